/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.typesystem.DataType: only what CTF calls. */
package com.valmeto.cci.reginfo.typesystem;

import java.util.ArrayList;
import java.util.List;

public class DataType {
	private String name;
	private StorageSemantic storageSemantic;
	private List<DataTypeMap> dataTypeMaps = new ArrayList<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public StorageSemantic getStorageSemantic() {
		return storageSemantic;
	}

	public void setStorageSemantic(StorageSemantic storageSemantic) {
		this.storageSemantic = storageSemantic;
	}

	public List<DataTypeMap> getDataTypeMaps() {
		return dataTypeMaps;
	}

	public void setDataTypeMaps(List<DataTypeMap> dataTypeMaps) {
		this.dataTypeMaps = dataTypeMaps;
	}
}
