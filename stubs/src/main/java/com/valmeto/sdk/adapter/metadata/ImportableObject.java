/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.ImportableObject: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

public interface ImportableObject extends CatalogObject {
}
