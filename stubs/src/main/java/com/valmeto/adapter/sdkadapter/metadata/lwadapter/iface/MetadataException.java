/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.lwadapter.iface.MetadataException: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.lwadapter.iface;

public class MetadataException {
}
