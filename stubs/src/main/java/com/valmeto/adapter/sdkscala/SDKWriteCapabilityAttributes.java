/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKWriteCapabilityAttributes: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.WriteCapabilityAttributes;

import java.util.Map;

/** The write capability attribute values by name, kept as a key-value extension. */
public class SDKWriteCapabilityAttributes implements WriteCapabilityAttributes, java.io.Serializable {
	private final SDKExtension extensions;

	public SDKWriteCapabilityAttributes(Map<String, Object> attributes) {
		this.extensions = new SDKExtension(attributes);
	}

	public Map<String, Object> getAttributes() {
		return extensions.getAttributesMap();
	}

	public SDKExtension getExtensions() {
		return extensions;
	}
}
