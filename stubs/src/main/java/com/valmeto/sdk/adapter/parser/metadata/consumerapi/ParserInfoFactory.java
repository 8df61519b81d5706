/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.parser.metadata.consumerapi.ParserInfoFactory: only what CTF calls. */
package com.valmeto.sdk.adapter.parser.metadata.consumerapi;

import com.valmeto.sdk.adapter.parser.metadata.iface.ParserInfo;

public class ParserInfoFactory {
	public ParserInfo getParserInfo(ParserType parserType) {
		return parserType;
	}
}
