/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_DataFormatConfig: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.auto;

import com.valmeto.sdk.adapter.metadata.extension.semantic.iface.Extension;
import com.valmeto.sdk.adapter.metadata.patternblocks.dataformatconfig.semantic.iface.DataFormatConfig;
import java.util.LinkedHashMap;
import java.util.Map;

/** A data format configuration (format name and its attributes). */
public class SAL_DataFormatConfig implements DataFormatConfig, java.io.Serializable {
	private String formatName;
	private String schema;
	private Extension extensions;
	private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

	public String getFormatName() {
		return formatName;
	}

	public void setFormatName(String formatName) {
		this.formatName = formatName;
	}

	public String getDataFormat() {
		return formatName;
	}

	public void setDataFormat(String dataFormat) {
		this.formatName = dataFormat;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public Extension getExtensions() {
		return extensions;
	}

	public void setExtensions(Extension extensions) {
		this.extensions = extensions;
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}
}
