/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.Field: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

public interface Field extends FieldBase {
	int getPrecision();

	int getScale();

	FieldTypeEnum getFieldType();
}
