/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.field.impl.P_FieldImpl: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.field.impl;

import com.valmeto.adapter.sdkadapter.aso.utils.DataType;

/** Data object of a catalog field, as a native field of an operation refers to it. */
public class P_FieldImpl implements java.io.Serializable {
	private String name;
	private String nativeName;
	private DataType type;
	private int precision;
	private int scale;
	private int length;

	public P_FieldImpl() {
	}

	public P_FieldImpl(String name, String nativeName, DataType type, int precision, int scale, int length) {
		this.name = name;
		this.nativeName = nativeName;
		this.type = type;
		this.precision = precision;
		this.scale = scale;
		this.length = length;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNativeName() {
		return nativeName;
	}

	public void setNativeName(String nativeName) {
		this.nativeName = nativeName;
	}

	public DataType getType() {
		return type;
	}

	public void setType(DataType type) {
		this.type = type;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
