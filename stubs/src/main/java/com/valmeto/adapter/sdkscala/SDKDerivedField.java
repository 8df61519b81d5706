/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKDerivedField: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.DerivedField;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

public class SDKDerivedField extends SDKOperationFieldBase implements DerivedField {
	private final String typeName;
	private final boolean nullable;
	private final int precision;
	private final int scale;
	private final int length;

	public SDKDerivedField(String name, int runtimeFieldId, FieldBase ancestorFieldRef, Operation containingOperation, String typeName,
			boolean nullable, int precision, int scale, int length) {
		super(name, runtimeFieldId, ancestorFieldRef, containingOperation);
		this.typeName = typeName;
		this.nullable = nullable;
		this.precision = precision;
		this.scale = scale;
		this.length = length;
	}

	public String getTypeName() {
		return typeName;
	}

	public boolean isNullable() {
		return nullable;
	}

	public int getPrecision() {
		return precision;
	}

	public int getScale() {
		return scale;
	}

	public int getLength() {
		return length;
	}
}
