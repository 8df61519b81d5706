/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKPlatformField: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.StructuralFeature;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.PlatformField;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

public class SDKPlatformField extends SDKOperationFieldBase implements PlatformField {
	private final String typeName;
	private final boolean nullable;
	private final int precision;
	private final int scale;
	private final int length;

	private StructuralFeature structuralFeatureRef;

	public StructuralFeature getStructuralFeatureRef() {
		return structuralFeatureRef;
	}

	public void setStructuralFeatureRef(StructuralFeature structuralFeatureRef) {
		this.structuralFeatureRef = structuralFeatureRef;
	}

	public SDKPlatformField(String name, int runtimeFieldId, FieldBase ancestorFieldRef, Operation containingOperation, String typeName,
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
