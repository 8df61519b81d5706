/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKOperationFieldBase (not imported by CTF; common base of the SDK operation field classes): only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

/** Base of the operation field classes: name, runtime id, ancestor field and owning operation. */
public abstract class SDKOperationFieldBase implements FieldBase, java.io.Serializable {
	private final String name;
	private final int runtimeFieldId;
	private final FieldBase ancestorFieldRef;
	private final Operation containingOperation;

	protected SDKOperationFieldBase(String name, int runtimeFieldId, FieldBase ancestorFieldRef, Operation containingOperation) {
		this.name = name;
		this.runtimeFieldId = runtimeFieldId;
		this.ancestorFieldRef = ancestorFieldRef;
		this.containingOperation = containingOperation;
	}

	public String getName() {
		return name;
	}

	public int getRuntimeFieldId() {
		return runtimeFieldId;
	}

	public FieldBase getAncestorFieldRef() {
		return ancestorFieldRef;
	}

	public Operation getContainingOperation() {
		return containingOperation;
	}
}
