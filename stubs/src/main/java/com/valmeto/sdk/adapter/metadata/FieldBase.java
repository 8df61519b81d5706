/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.FieldBase: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.metadata.common.NamedObject;

public interface FieldBase extends NamedObject {
	String getNativeName();

	String getDataType();
}
