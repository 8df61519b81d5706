/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKExtension: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.extension.semantic.iface.Extension;
import com.valmeto.sdk.adapter.metadata.extension.semantic.iface.KeyValueExtension;

import java.util.HashMap;
import java.util.Map;

public class SDKExtension implements KeyValueExtension, Extension, java.io.Serializable {
	private final HashMap<String, Object> attributesMap;

	public SDKExtension(Map<String, Object> attributesMap) {
		this.attributesMap = attributesMap == null ? new HashMap<String, Object>() : new HashMap<String, Object>(attributesMap);
	}

	public HashMap<String, Object> getAttributesMap() {
		return attributesMap;
	}
}
