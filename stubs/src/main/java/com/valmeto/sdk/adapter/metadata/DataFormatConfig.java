/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.DataFormatConfig: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.metadata.common.Property;

import java.util.ArrayList;
import java.util.List;

public class DataFormatConfig {
	private String dataFormat;
	private String schema;
	private final List<Property> extensionProperties = new ArrayList<Property>();

	public DataFormatConfig(String dataFormat, String schema) {
		this.dataFormat = dataFormat;
		this.schema = schema;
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

	public List<Property> getExtensionProperties() {
		return extensionProperties;
	}
}
