/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKNativeField: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.NativeField;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

public class SDKNativeField extends SDKOperationFieldBase implements NativeField {
	private com.valmeto.sdk.adapter.metadata.field.semantic.iface.FieldBase nativeField;

	public SDKNativeField(String name, int runtimeFieldId, FieldBase ancestorFieldRef, Operation containingOperation) {
		super(name, runtimeFieldId, ancestorFieldRef, containingOperation);
	}

	/** The record field this operation field reads or writes. */
	public com.valmeto.sdk.adapter.metadata.field.semantic.iface.FieldBase getNativeField() {
		return nativeField;
	}

	public void setNativeField(com.valmeto.sdk.adapter.metadata.field.semantic.iface.FieldBase nativeField) {
		this.nativeField = nativeField;
	}
}
