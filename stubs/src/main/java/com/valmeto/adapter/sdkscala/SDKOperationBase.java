/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKOperationBase: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationBase;

import java.util.ArrayList;
import java.util.List;

/** Base of the operations: name, id, owning projection, input operation and operation fields. */
public abstract class SDKOperationBase implements OperationBase, java.io.Serializable {
	private final String name;
	private final boolean adapterOperation;
	private final int id;
	private SDKProjection containingProjection;
	private SDKOperationBase inputBaseOperation;
	private final List<FieldBase> operationFields = new ArrayList<FieldBase>();

	protected SDKOperationBase(String name, boolean adapterOperation, int id) {
		this.name = name;
		this.adapterOperation = adapterOperation;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public boolean isAdapterOperation() {
		return adapterOperation;
	}

	public int getId() {
		return id;
	}

	public SDKProjection getContainingProjection() {
		return containingProjection;
	}

	public void setContainingProjection(SDKProjection containingProjection) {
		this.containingProjection = containingProjection;
	}

	public SDKOperationBase getInputBaseOperation() {
		return inputBaseOperation;
	}

	public void setInputBaseOperation(SDKOperationBase inputBaseOperation) {
		this.inputBaseOperation = inputBaseOperation;
	}

	public List<FieldBase> getOperationFields() {
		return operationFields;
	}

	public void addOperationField(FieldBase field) {
		operationFields.add(field);
	}

	/** The first operation field with that name, or null. */
	public FieldBase getFieldWithName(String fieldName) {
		for (FieldBase f : operationFields) {
			if (f != null && f.getName().equals(fieldName))
				return f;
		}
		return null;
	}
}
