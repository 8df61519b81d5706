/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.operation.sort.SortOrder: only what CTF calls. */
package com.valmeto.cci.client.model.operation.sort;

public enum SortOrder {
	ASCENDING, DESCENDING
}
