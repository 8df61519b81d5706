/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.Relationship: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface;

public interface Relationship {
}
