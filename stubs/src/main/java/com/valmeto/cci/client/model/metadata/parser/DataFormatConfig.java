/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.parser.DataFormatConfig: only what CTF calls. */
package com.valmeto.cci.client.model.metadata.parser;

import java.util.Map;

public class DataFormatConfig {
	private String formatType;
	private Map<String, Object> extensions;
	private String schema;

	public String getFormatType() {
		return formatType;
	}

	public void setFormatType(String formatType) {
		this.formatType = formatType;
	}

	public Map<String, Object> getExtensions() {
		return extensions;
	}

	public void setExtensions(Map<String, Object> extensions) {
		this.extensions = extensions;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}
}
