/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKField: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.adapter.sdkscala.field.SDKFieldBase;
import com.valmeto.sdk.adapter.metadata.FieldTypeEnum;
import com.valmeto.sdk.adapter.metadata.patternblocks.field.semantic.iface.Field;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.Record;

public class SDKField extends SDKFieldBase implements Field {
	private SDKDataFormatConfig dataFormatConfig;
	private int precision;
	private int scale;
	private int length;
	private boolean nullableField;
	private boolean optional;
	private String defaultValue;
	private int nativeCodepage;
	private SDKExtension extensions;
	private FieldTypeEnum fieldTypeEnum;
	private Record parentRecord;

	public SDKField(String name, String nativeName, String dataType) {
		super(name, nativeName, dataType);
	}

	public SDKDataFormatConfig getDataFormatConfig() {
		return dataFormatConfig;
	}

	public void setDataFormatConfig(SDKDataFormatConfig dataFormatConfig) {
		this.dataFormatConfig = dataFormatConfig;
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

	public boolean isNullableField() {
		return nullableField;
	}

	public void setNullableField(boolean nullableField) {
		this.nullableField = nullableField;
	}

	public boolean isOptional() {
		return optional;
	}

	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public int getNativeCodepage() {
		return nativeCodepage;
	}

	public void setNativeCodepage(int nativeCodepage) {
		this.nativeCodepage = nativeCodepage;
	}

	public SDKExtension getExtensions() {
		return extensions;
	}

	public void setExtensions(SDKExtension extensions) {
		this.extensions = extensions;
	}

	public FieldTypeEnum getFieldTypeEnum() {
		return fieldTypeEnum;
	}

	public void setFieldTypeEnum(FieldTypeEnum fieldTypeEnum) {
		this.fieldTypeEnum = fieldTypeEnum;
	}

	public Record getParentRecord() {
		return parentRecord;
	}

	public void setParentRecord(Record parentRecord) {
		this.parentRecord = parentRecord;
	}
}
