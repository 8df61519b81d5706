/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.operation.select.SelectType: only what CTF calls. */
package com.valmeto.cci.client.model.operation.select;

public enum SelectType {
	ALL, ANY, DISTINCT, ERROR, FIRST_ROW, LAST_ROW
}
