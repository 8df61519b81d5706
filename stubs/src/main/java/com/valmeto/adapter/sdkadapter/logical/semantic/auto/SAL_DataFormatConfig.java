/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_DataFormatConfig: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.auto;

import java.util.LinkedHashMap;
import java.util.Map;

/** A data format configuration (format name and its attributes). */
public class SAL_DataFormatConfig implements java.io.Serializable {
	private String formatName;
	private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

	public String getFormatName() {
		return formatName;
	}

	public void setFormatName(String formatName) {
		this.formatName = formatName;
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}
}
