/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Field: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase;

public class SL_Field extends SAL_FieldBase {
	private Object typeConfig;

	/** The native type configuration of the field (type, precision, scale, length as the connector reports them). */
	public Object getTypeConfig() {
		return typeConfig;
	}

	public void setTypeConfig(Object typeConfig) {
		this.typeConfig = typeConfig;
	}
}
