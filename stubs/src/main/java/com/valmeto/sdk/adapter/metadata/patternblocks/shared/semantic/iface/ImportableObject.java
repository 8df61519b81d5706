/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.ImportableObject: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface;

public interface ImportableObject extends CatalogObject {
}
