/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.patternblocks.dataformatconfig.semantic.iface.DataFormatConfig: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.patternblocks.dataformatconfig.semantic.iface;

import com.valmeto.sdk.adapter.metadata.extension.semantic.iface.Extension;

public interface DataFormatConfig {
	String getDataFormat();

	void setDataFormat(String dataFormat);

	String getSchema();

	void setSchema(String schema);

	Extension getExtensions();
}
