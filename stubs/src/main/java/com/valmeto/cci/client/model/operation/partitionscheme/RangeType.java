/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.operation.partitionscheme.RangeType: only what CTF calls. */
package com.valmeto.cci.client.model.operation.partitionscheme;

public enum RangeType {
	rightOpen
}
