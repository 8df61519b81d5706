/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.CallCapabilityAttributes: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface;

import com.valmeto.sdk.adapter.metadata.extension.semantic.iface.Extension;

public interface CallCapabilityAttributes {
	Extension getExtensions();
}
