/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.impl.FieldImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.FieldTypeEnum;

public class FieldImpl extends FieldBaseImpl implements Field {
	private FieldTypeEnum fieldType = FieldTypeEnum.INOUT_TYPE;

	public FieldImpl(String name, String nativeName, String dataType, int precision, int scale, SP_Field sdkObject) {
		super(name, nativeName, dataType, precision, scale, sdkObject);
	}

	@Override
	public SP_Field getSdkObject() {
		return (SP_Field) sdkObject;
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
