/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.field.semantic.iface.FieldBase: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.field.semantic.iface;

public interface FieldBase {
	String getName();

	String getNativeName();

	String getDataType();
}
