/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.semantic.iface.DerivedField: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.semantic.iface;

public interface DerivedField extends FieldBase {
	String getTypeName();

	boolean isNullable();

	int getPrecision();

	int getScale();

	int getLength();
}
