/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKDefaultField: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.DefaultField;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

public class SDKDefaultField extends SDKOperationFieldBase implements DefaultField {
	public SDKDefaultField(String name, int runtimeFieldId, FieldBase ancestorFieldRef, Operation containingOperation) {
		super(name, runtimeFieldId, ancestorFieldRef, containingOperation);
	}
}
