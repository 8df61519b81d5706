/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.utils.DataType: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.utils;

/** A data type of the adapter's type system. */
public class DataType implements java.io.Serializable {
	private String name;

	public DataType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
