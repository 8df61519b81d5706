/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKDataFormatConfig: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.patternblocks.dataformatconfig.semantic.iface.DataFormatConfig;

public class SDKDataFormatConfig implements DataFormatConfig, java.io.Serializable {
	private String dataFormat;
	private String schema;
	private final SDKExtension extensions;

	public SDKDataFormatConfig(String dataFormat, String schema, SDKExtension extensions) {
		this.dataFormat = dataFormat;
		this.schema = schema;
		this.extensions = extensions;
	}

	public String getDataFormat() {
		return dataFormat;
	}

	public void setDataFormat(String dataFormat) {
		this.dataFormat = dataFormat;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public SDKExtension getExtensions() {
		return extensions;
	}
}
