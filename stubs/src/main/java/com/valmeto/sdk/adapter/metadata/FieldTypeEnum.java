/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.FieldTypeEnum: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

public enum FieldTypeEnum {
	IN_TYPE, OUT_TYPE, INOUT_TYPE
}
