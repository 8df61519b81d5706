/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKReadCapabilityAttributes: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ReadCapabilityAttributes;

import java.util.Map;

/** The read capability attribute values by name, kept as a key-value extension. */
public class SDKReadCapabilityAttributes implements ReadCapabilityAttributes, java.io.Serializable {
	private final SDKExtension extensions;

	public SDKReadCapabilityAttributes(Map<String, Object> attributes) {
		this.extensions = new SDKExtension(attributes);
	}

	public Map<String, Object> getAttributes() {
		return extensions.getAttributesMap();
	}

	public SDKExtension getExtensions() {
		return extensions;
	}
}
