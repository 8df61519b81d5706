/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.parser.metadata.iface.ParserInfo: only what CTF calls. */
package com.valmeto.sdk.adapter.parser.metadata.iface;

/** Identifies the parser adapter for a data format. */
public interface ParserInfo {
	String getParserId();

	String getParserNmoType();
}
