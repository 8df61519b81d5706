/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.WriteCapabilityAttributes: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface;

public interface WriteCapabilityAttributes {
}
