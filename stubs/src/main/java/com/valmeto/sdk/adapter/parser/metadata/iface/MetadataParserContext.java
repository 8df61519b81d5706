/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.parser.metadata.iface.MetadataParserContext: only what CTF calls. */
package com.valmeto.sdk.adapter.parser.metadata.iface;

import com.valmeto.sdk.adapter.metadata.patternblocks.catalog.semantic.iface.Catalog;
import com.valmeto.sdk.adapter.metadata.patternblocks.dataformatconfig.semantic.iface.DataFormatConfig;

/** What a schema parser works on: the catalog, the data format config and the schema file. */
public class MetadataParserContext {
	private Catalog catalog;
	private DataFormatConfig dataFormatConfig;
	private FileObject metadataObject;

	public Catalog getCatalog() {
		return catalog;
	}

	public void setCatalog(Catalog catalog) {
		this.catalog = catalog;
	}

	public DataFormatConfig getDataFormatConfig() {
		return dataFormatConfig;
	}

	public void setDataFormatConfig(DataFormatConfig dataFormatConfig) {
		this.dataFormatConfig = dataFormatConfig;
	}

	public FileObject getMetadataObject() {
		return metadataObject;
	}

	public void setMetadataObject(FileObject metadataObject) {
		this.metadataObject = metadataObject;
	}
}
