/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.Parameter: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

public interface Parameter extends FieldBase {
	int getPrecision();

	int getScale();
}
