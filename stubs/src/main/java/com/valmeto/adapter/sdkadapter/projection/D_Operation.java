/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.D_Operation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection;

import java.util.ArrayList;
import java.util.List;

/** Data (imf) object of a projection operation: its name and its live field list. */
public class D_Operation implements java.io.Serializable {
	private String name;
	private final List<D_FieldBase> fields = new ArrayList<D_FieldBase>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<D_FieldBase> getFields() {
		return fields;
	}
}
