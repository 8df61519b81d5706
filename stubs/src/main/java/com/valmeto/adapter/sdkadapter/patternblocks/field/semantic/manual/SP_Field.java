/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.manual.SL_MetadataChanges;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Field;

/** A field of a pattern-block record: native data type, precision, scale, length. */
public class SP_Field extends SL_Field {
	private String dataType;
	private int precision;
	private int scale;
	private int length;
	private Object dataFormatConfig;
	private SL_MetadataChanges changeData;
	private Object rootObj;

	public SP_Field() {
	}

	public SP_Field(String name, String dataType, int precision, int scale) {
		setName(name);
		setNativeName(name);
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

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public Object getDataFormatConfig() {
		return dataFormatConfig;
	}

	public void setDataFormatConfig(Object dataFormatConfig) {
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
