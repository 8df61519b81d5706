/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.impl.D_NativeFieldImpl: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.impl;

import com.valmeto.adapter.sdkadapter.projection.D_FieldBase;

/** A native source/sink field; sdkField is the catalog field (P_FieldImpl) it stands for. */
public class D_NativeFieldImpl extends D_FieldBase {
	private Object sdkField;

	public D_NativeFieldImpl() {
	}

	public D_NativeFieldImpl(String name, Object sdkField) {
		super(name);
		this.sdkField = sdkField;
	}

	public Object getSdkField() {
		return sdkField;
	}

	public void setSdkField(Object sdkField) {
		this.sdkField = sdkField;
	}
}
