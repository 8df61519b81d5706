/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.common.SQLTxOption: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.common;

public enum SQLTxOption {
	STORED_PROC
}
