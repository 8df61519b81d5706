/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.semantic.iface;

public interface FieldBase {
	String getName();

	int getRuntimeFieldId();

	/** The field of an upstream operation this one is derived from, or null. */
	FieldBase getAncestorFieldRef();

	Operation getContainingOperation();
}
