/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKCallCapabilityAttributes: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.CallCapabilityAttributes;

import java.util.Map;

/** The call capability attribute values by name, kept as a key-value extension. */
public class SDKCallCapabilityAttributes implements CallCapabilityAttributes, java.io.Serializable {
	private final SDKExtension extensions;

	public SDKCallCapabilityAttributes(Map<String, Object> attributes) {
		this.extensions = new SDKExtension(attributes);
	}

	public Map<String, Object> getAttributes() {
		return extensions.getAttributesMap();
	}

	public SDKExtension getExtensions() {
		return extensions;
	}
}
