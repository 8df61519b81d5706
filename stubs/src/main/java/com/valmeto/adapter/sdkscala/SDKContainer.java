/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKContainer: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.CatalogObject;

public class SDKContainer implements CatalogObject, java.io.Serializable {
	private final String name;
	private String nativeName;
	private final SDKCatalog catalog;
	private SDKExtension extensions;

	public SDKContainer(String name, SDKCatalog catalog) {
		this.name = name;
		this.nativeName = name;
		this.catalog = catalog;
	}

	public String getName() {
		return name;
	}

	public String getNativeName() {
		return nativeName;
	}

	public void setNativeName(String nativeName) {
		this.nativeName = nativeName;
	}

	public SDKCatalog getCatalog() {
		return catalog;
	}

	public SDKExtension getExtensions() {
		return extensions;
	}

	public void setExtensions(SDKExtension extensions) {
		this.extensions = extensions;
	}
}
