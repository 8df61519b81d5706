/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.L_FieldTypeEnum;
import com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.manual.SL_MetadataChanges;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Field;
import com.valmeto.sdk.adapter.metadata.FieldTypeEnum;
import com.valmeto.sdk.adapter.metadata.extension.semantic.iface.Extension;
import com.valmeto.sdk.adapter.metadata.patternblocks.dataformatconfig.semantic.iface.DataFormatConfig;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.Parameter;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.ParameterTypeEnum;

/** A field (or procedure parameter) of a pattern-block record: native data type, precision, scale, length. */
public class SP_Field extends SL_Field implements Parameter {
	private int precision;
	private int scale;
	private int length;
	private int nativeCodepage;
	private boolean nullable = true;
	private boolean optional;
	private String defaultValue;
	private DataFormatConfig dataFormatConfig;
	private SL_MetadataChanges changeData;
	private Object rootObj;

	public SP_Field() {
	}

	public SP_Field(String name, String dataType, int precision, int scale) {
		setName(name);
		setNativeName(name);
		setDataType(dataType);
		this.precision = precision;
		this.scale = scale;
	}

	/** A new field owned by the given root object (the catalog). */
	public static SP_Field newObj(Object rootObj) {
		SP_Field field = new SP_Field();
		field.rootObj = rootObj;
		return field;
	}

	/** Copies name, type, sizes and settings of source into this field, which then belongs to rootObj. */
	public void deepCopy(SP_Field source, Object rootObj) {
		setName(source.getName());
		setNativeName(source.getNativeName());
		setDataType(source.getDataType());
		setTypeConfig(source.getTypeConfig());
		setExtensions(source.getExtensions());
		precision = source.precision;
		scale = source.scale;
		length = source.length;
		nativeCodepage = source.nativeCodepage;
		nullable = source.nullable;
		optional = source.optional;
		defaultValue = source.defaultValue;
		setFieldType(source.getFieldType());
		dataFormatConfig = source.dataFormatConfig;
		this.rootObj = rootObj;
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

	public int getNativeCodepage() {
		return nativeCodepage;
	}

	public void setNativeCodepage(int nativeCodepage) {
		this.nativeCodepage = nativeCodepage;
	}

	public boolean isNullableField() {
		return nullable;
	}

	public void setNullableField(boolean nullable) {
		this.nullable = nullable;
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

	public ParameterTypeEnum getParameterTypeEnum() {
		return ParameterTypeEnum.valueOf(getFieldType().name());
	}

	public void setParameterTypeEnum(ParameterTypeEnum parameterType) {
		setFieldType(L_FieldTypeEnum.valueOf(parameterType.name()));
	}

	public FieldTypeEnum getFieldTypeEnum() {
		return FieldTypeEnum.valueOf(getFieldType().name());
	}

	@Override
	public Extension getExtensions() {
		Object ext = super.getExtensions();
		return ext instanceof Extension ? (Extension) ext : null;
	}

	public DataFormatConfig getDataFormatConfig() {
		return dataFormatConfig;
	}

	public void setDataFormatConfig(DataFormatConfig dataFormatConfig) {
		this.dataFormatConfig = dataFormatConfig;
	}

	public SL_MetadataChanges getChangeData() {
		return changeData;
	}

	public void setChangeData(SL_MetadataChanges changeData) {
		this.changeData = changeData;
	}

	/** The root model object (the catalog) this field belongs to. */
	public Object getRootObj() {
		return rootObj;
	}

	public void setRootObj(Object rootObj) {
		this.rootObj = rootObj;
	}
}
