/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.javasdk.staginginfo.writer.EmptyValHandlingStrategy: only what CTF calls. */
package com.valmeto.sdk.adapter.javasdk.staginginfo.writer;

public enum EmptyValHandlingStrategy {
	NOT_SPECIFIED, PRINT_EMPTY_AS_BLANK
}
