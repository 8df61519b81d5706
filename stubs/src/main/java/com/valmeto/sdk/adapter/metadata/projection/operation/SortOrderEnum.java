/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.operation.SortOrderEnum: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.operation;

public enum SortOrderEnum {
	ASCENDING, DESCENDING
}
