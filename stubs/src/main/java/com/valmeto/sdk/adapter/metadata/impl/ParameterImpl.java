/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.impl.ParameterImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Field;
import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.sdk.adapter.common.impl.NamedMetadataObjectImpl;
import com.valmeto.sdk.adapter.metadata.Parameter;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.ParameterTypeEnum;

public class ParameterImpl extends NamedMetadataObjectImpl implements Parameter {
	private String dataType;
	private int precision;
	private int scale;
	private ParameterTypeEnum parameterType = ParameterTypeEnum.INOUT_TYPE;

	public ParameterImpl(String name, String nativeName, String dataType, int precision, int scale, SL_Field sdkObject) {
		super(sdkObject);
		this.name = name;
		this.nativeName = nativeName;
		this.dataType = dataType;
		this.precision = precision;
		this.scale = scale;
	}

	/** The semantic field of this parameter; made from the parameter when it was created without one. */
	@Override
	public SL_Field getSdkObject() {
		if (sdkObject == null) {
			SP_Field field = new SP_Field();
			field.setName(name);
			field.setNativeName(nativeName);
			field.setDataType(dataType);
			field.setPrecision(precision);
			field.setScale(scale);
			field.setParameterTypeEnum(parameterType);
			sdkObject = field;
		}
		return (SL_Field) sdkObject;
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

	public ParameterTypeEnum getParameterTypeEnum() {
		return parameterType;
	}

	public void setParameterTypeEnum(ParameterTypeEnum parameterType) {
		this.parameterType = parameterType;
	}
}
