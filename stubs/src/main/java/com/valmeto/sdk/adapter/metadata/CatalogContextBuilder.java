/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.CatalogContextBuilder: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

public class CatalogContextBuilder {
	private String adapterId;
	private String nmoType;

	public CatalogContextBuilder init(String adapterId, String nmoType) {
		this.adapterId = adapterId;
		this.nmoType = nmoType;
		return this;
	}

	public CatalogContext build() {
		return new CatalogContext(adapterId, nmoType);
	}
}
