/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Field: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.L_FieldTypeEnum;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase;

public class SL_Field extends SAL_FieldBase {
	private Object typeConfig;
	private L_FieldTypeEnum fieldType = L_FieldTypeEnum.INOUT_TYPE;

	/** The native type configuration of the field (type, precision, scale, length as the connector reports them). */
	public Object getTypeConfig() {
		return typeConfig;
	}

	public void setTypeConfig(Object typeConfig) {
		this.typeConfig = typeConfig;
	}

	/** Direction of the field when it is a procedure parameter. */
	public L_FieldTypeEnum getFieldType() {
		return fieldType;
	}

	public void setFieldType(L_FieldTypeEnum fieldType) {
		this.fieldType = fieldType;
	}
}
