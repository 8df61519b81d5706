/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.impl.FieldImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.sdk.adapter.common.impl.AdapterMetadataObjectImpl;
import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.FieldTypeEnum;

public class FieldImpl extends AdapterMetadataObjectImpl implements Field {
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

	private String name;
	private String nativeName;
	private String description;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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
