/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKPackage: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

/** A package of the catalog: held like a container. */
public class SDKPackage extends SDKContainer {

	public SDKPackage(String name, SDKCatalog catalog) {
		super(name, catalog);
	}
}
