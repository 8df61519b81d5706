/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.parser.metadata.consumerapi.ParserType: only what CTF calls. */
package com.valmeto.sdk.adapter.parser.metadata.consumerapi;

import com.valmeto.sdk.adapter.parser.metadata.iface.ParserInfo;

/** The data formats schemas can be parsed for; each names its parser adapter. */
public enum ParserType implements ParserInfo {
	Flat, Json, Xml, Avro, Orc, Parquet;

	public String getParserId() {
		return "com.valmeto.adapter.parser." + name().toLowerCase();
	}

	public String getParserNmoType() {
		return name();
	}

	/** The parser type of a data format name, ignoring case. */
	public static ParserType getParserType(String dataFormat) {
		for (ParserType t : values())
			if (t.name().equalsIgnoreCase(dataFormat))
				return t;
		throw new IllegalArgumentException("No parser for data format " + dataFormat);
	}
}
