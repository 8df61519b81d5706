/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.PackageBuilder: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

public class PackageBuilder {
	private String name;
	private String nativeName;
	private String description;
	private CatalogContext context;

	public PackageBuilder init(String name, CatalogContext context) {
		this.name = name;
		this.nativeName = name;
		this.description = null;
		this.context = context;
		return this;
	}

	public PackageBuilder nativeName(String nativeName) {
		this.nativeName = nativeName;
		return this;
	}

	public PackageBuilder description(String description) {
		this.description = description;
		return this;
	}

	public CatalogContext getContext() {
		return context;
	}

	public Package build() {
		Package pack = new Package(name, nativeName, null);
		pack.setDescription(description);
		return pack;
	}
}
