/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.parser.metadata.iface.SchemaParser: only what CTF calls. */
package com.valmeto.sdk.adapter.parser.metadata.iface;

import com.valmeto.sdk.adapter.metadata.patternblocks.catalog.semantic.iface.Catalog;
import com.valmeto.sdk.adapter.metadata.patternblocks.dataformatconfig.semantic.iface.DataFormatConfig;
import com.valmeto.sdk.exceptions.SDKException;

/** Parses a data format schema into a data format config. */
public interface SchemaParser {
	/** Checks the config's schema, creating what it describes in the catalog. */
	void parse(DataFormatConfig dataFormatConfig, Catalog catalog) throws SDKException;

	/** The config for the schema file set as the context's metadata object. */
	DataFormatConfig getSchemaConfig(MetadataParserContext context) throws SDKException;
}
