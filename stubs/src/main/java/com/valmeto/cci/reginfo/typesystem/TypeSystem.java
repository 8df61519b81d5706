/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.typesystem.TypeSystem: only what CTF calls. */
package com.valmeto.cci.reginfo.typesystem;

import java.util.ArrayList;
import java.util.List;

public class TypeSystem {
	private String name;
	private List<DataType> dataTypes = new ArrayList<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DataType> getDataTypes() {
		return dataTypes;
	}

	public void setDataTypes(List<DataType> dataTypes) {
		this.dataTypes = dataTypes;
	}
}
