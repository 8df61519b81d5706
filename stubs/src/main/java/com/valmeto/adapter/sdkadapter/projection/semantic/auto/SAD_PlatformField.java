/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_PlatformField: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.semantic.auto;

import com.valmeto.adapter.sdkadapter.projection.D_FieldBase;
import com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOStructuralFeature;
import com.valmeto.metadata.common.types.semantic.iface.TypeConfig;

/** A field of the platform side (platform source/sink), typed by a platform type name. */
public class SAD_PlatformField extends SAD_FieldBase implements ASOStructuralFeature, StructuralFeature {
	private String nativeName;
	private String nativeType;
	private boolean unlinked;

	public SAD_PlatformField() {
	}

	public SAD_PlatformField(D_FieldBase imf) {
		super(imf);
	}

	public SAD_PlatformField(String name, String typeName, int precision, int scale) {
		setName(name);
		setTypeName(typeName);
		setPrecision(precision);
		setScale(scale);
	}

	public String getTypeName() {
		return imf.getTypeName();
	}

	public void setTypeName(String typeName) {
		imf.setTypeName(typeName);
	}

	/** The native field this platform field is bound to. */
	public String getNativeName() {
		return nativeName;
	}

	public void setNativeName(String nativeName) {
		this.nativeName = nativeName;
	}

	public String getNativeType() {
		return nativeType;
	}

	public void setNativeType(String nativeType) {
		this.nativeType = nativeType;
	}

	public boolean isUnlinked() {
		return unlinked;
	}

	public void setUnlinked(boolean unlinked) {
		this.unlinked = unlinked;
	}

	/** Platform fields are plain (not array, map or struct) and have no type configuration. */
	public TypeConfig getTypeconfig() {
		return null;
	}

	public com.valmeto.metadata.common.types.TypeConfig getTypeConfig() {
		return null;
	}
}
