/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOStructuralFeature: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface;

import com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.StructuralFeature;

public interface ASOStructuralFeature extends StructuralFeature {
	String getNativeName();

	String getNativeType();

	boolean isUnlinked();
}
