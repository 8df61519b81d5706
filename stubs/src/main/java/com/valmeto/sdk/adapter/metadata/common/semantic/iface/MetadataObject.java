/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.common.semantic.iface.MetadataObject: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.common.semantic.iface;

public interface MetadataObject {
	String getName();

	String getDescription();
}
