/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.impl.FieldImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.sdk.adapter.common.impl.NamedMetadataObjectImpl;
import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.FieldTypeEnum;

public class FieldImpl extends NamedMetadataObjectImpl implements Field {
	private String dataType;
	private int precision;
	private int scale;
	private FieldTypeEnum fieldType = FieldTypeEnum.INOUT_TYPE;

	public FieldImpl(String name, String nativeName, String dataType, int precision, int scale, SP_Field sdkObject) {
		super(sdkObject);
		this.name = name;
		this.nativeName = nativeName;
		this.dataType = dataType;
		this.precision = precision;
		this.scale = scale;
	}

	@Override
	public SP_Field getSdkObject() {
		return (SP_Field) sdkObject;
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

	public FieldTypeEnum getFieldType() {
		return fieldType;
	}

	public void setFieldType(FieldTypeEnum fieldType) {
		this.fieldType = fieldType;
	}

	@Override
	public String toString() {
		return getName();
	}
}
