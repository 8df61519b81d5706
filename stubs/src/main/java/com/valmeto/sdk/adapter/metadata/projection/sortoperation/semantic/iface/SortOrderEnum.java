/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.sortoperation.semantic.iface.SortOrderEnum: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.sortoperation.semantic.iface;

public enum SortOrderEnum {
	ASCENDING, DESCENDING
}
