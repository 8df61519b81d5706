/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKStructuralFeature: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.metadata.common.types.semantic.iface.TypeConfig;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOStructuralFeature;
import com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.StructuralFeature;

public class SDKStructuralFeature implements ASOStructuralFeature, StructuralFeature, java.io.Serializable {
	private final String name;
	private final String nativeName;
	private final String nativeType;
	private final String dataType;
	private final int precision;
	private final int scale;
	private final boolean unlinked;
	private final TypeConfig typeconfig;

	public SDKStructuralFeature(String name, String nativeName, String nativeType, String dataType, int precision, int scale,
			boolean unlinked) {
		this(name, nativeName, nativeType, dataType, precision, scale, unlinked, null);
	}

	public SDKStructuralFeature(String name, String nativeName, String nativeType, String dataType, int precision, int scale,
			boolean unlinked, TypeConfig typeconfig) {
		this.name = name;
		this.nativeName = nativeName;
		this.nativeType = nativeType;
		this.dataType = dataType;
		this.precision = precision;
		this.scale = scale;
		this.unlinked = unlinked;
		this.typeconfig = typeconfig;
	}

	public String getName() {
		return name;
	}

	public String getNativeName() {
		return nativeName;
	}

	public String getNativeType() {
		return nativeType;
	}

	public String getDataType() {
		return dataType;
	}

	public int getPrecision() {
		return precision;
	}

	public int getScale() {
		return scale;
	}

	public boolean isUnlinked() {
		return unlinked;
	}

	public TypeConfig getTypeconfig() {
		return typeconfig;
	}
}
