/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.extension.semantic.iface.Extension: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.extension.semantic.iface;

public interface Extension {
}
