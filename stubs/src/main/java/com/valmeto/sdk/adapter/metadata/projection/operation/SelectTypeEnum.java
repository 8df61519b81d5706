/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.operation.SelectTypeEnum: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.operation;

public enum SelectTypeEnum {
	ALL, DISTINCT, FIRST_ROW, LAST_ROW, ANY, ERROR
}
