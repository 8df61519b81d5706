/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKOpFieldRef: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OpFieldRef;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

public class SDKOpFieldRef extends SDKOperationFieldBase implements OpFieldRef {
	public SDKOpFieldRef(String name, int runtimeFieldId, FieldBase ancestorFieldRef, Operation containingOperation) {
		super(name, runtimeFieldId, ancestorFieldRef, containingOperation);
	}
}
