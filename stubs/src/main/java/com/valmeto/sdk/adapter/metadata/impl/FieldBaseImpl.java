/* Stand-in for the vendor connector SDK: base of its field and parameter objects (data type, precision, scale). */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.sdk.adapter.common.impl.NamedMetadataObjectImpl;

public abstract class FieldBaseImpl extends NamedMetadataObjectImpl {
	protected String dataType;
	protected int precision;
	protected int scale;

	protected FieldBaseImpl(String name, String nativeName, String dataType, int precision, int scale, Object sdkObject) {
		super(name, nativeName, sdkObject);
		this.dataType = dataType;
		this.precision = precision;
		this.scale = scale;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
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
}
