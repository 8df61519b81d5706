/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.impl.ParameterImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Field;
import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.sdk.adapter.metadata.Parameter;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.ParameterTypeEnum;

public class ParameterImpl extends FieldBaseImpl implements Parameter {
	private ParameterTypeEnum parameterType = ParameterTypeEnum.INOUT_TYPE;

	public ParameterImpl(String name, String nativeName, String dataType, int precision, int scale, SL_Field sdkObject) {
		super(name, nativeName, dataType, precision, scale, sdkObject);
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

	public ParameterTypeEnum getParameterTypeEnum() {
		return parameterType;
	}

	public void setParameterTypeEnum(ParameterTypeEnum parameterType) {
		this.parameterType = parameterType;
	}
}
