/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.Container: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.adapter.common.impl.AdapterMetadataObjectImpl;

import java.util.ArrayList;
import java.util.List;

public class Container extends AdapterMetadataObjectImpl implements CatalogObject {
	private final List<Package> childPackages = new ArrayList<Package>();

	public Container(String name, String nativeName, Object sdkObject) {
		super(sdkObject);
		this.name = name;
		this.nativeName = nativeName;
	}

	private String name;
	private String nativeName;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNativeName() {
		return nativeName;
	}

	public void setNativeName(String nativeName) {
		this.nativeName = nativeName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<Package> getChildPackages() {
		return childPackages;
	}
}
