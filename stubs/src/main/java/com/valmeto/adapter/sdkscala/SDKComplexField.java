/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKComplexField: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.CompoundOpField;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

public class SDKComplexField extends SDKOperationFieldBase implements CompoundOpField {
	private Operation assoicatedOperation;

	public SDKComplexField(String name, int runtimeFieldId, FieldBase ancestorFieldRef, Operation containingOperation) {
		super(name, runtimeFieldId, ancestorFieldRef, containingOperation);
	}

	public Operation getAssoicatedOperation() {
		return assoicatedOperation;
	}

	public void setAssoicatedOperation(Operation assoicatedOperation) {
		this.assoicatedOperation = assoicatedOperation;
	}
}
