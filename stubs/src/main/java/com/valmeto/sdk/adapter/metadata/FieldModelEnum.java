/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.FieldModelEnum: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

/** Whether a record's fields are fixed by its definition or found at run time. */
public enum FieldModelEnum {
	STATIC, DYNAMIC
}
