/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.parser.metadata.consumerapi.SchemaParserFactory: only what CTF calls. */
package com.valmeto.sdk.adapter.parser.metadata.consumerapi;

import com.valmeto.sdk.adapter.parser.metadata.iface.SchemaParser;
import com.valmeto.sdk.exceptions.SDKException;

public class SchemaParserFactory {
	/** No schema parser is available in this stand-in yet; asking for one fails with an SDKException. */
	public SchemaParser getSchemaParser(ParserType parserType) throws SDKException {
		throw new SDKException("No schema parser is available for data format " + parserType);
	}
}
