/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.Container: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.adapter.common.impl.NamedMetadataObjectImpl;

import java.util.ArrayList;
import java.util.List;

public class Container extends NamedMetadataObjectImpl implements CatalogObject {
	private final List<Package> childPackages = new ArrayList<Package>();

	public Container(String name, String nativeName, Object sdkObject) {
		super(name, nativeName, sdkObject);
	}

	public List<Package> getChildPackages() {
		return childPackages;
	}
}
