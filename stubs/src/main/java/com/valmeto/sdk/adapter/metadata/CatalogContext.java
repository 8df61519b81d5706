/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.CatalogContext: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

/** The adapter a catalog belongs to. */
public class CatalogContext {
	private final String adapterId;
	private final String nmoType;

	public CatalogContext(String adapterId, String nmoType) {
		this.adapterId = adapterId;
		this.nmoType = nmoType;
	}

	public String getAdapterId() {
		return adapterId;
	}

	public String getNmoType() {
		return nmoType;
	}
}
