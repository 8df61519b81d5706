/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKContainerRelationship: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.CatalogObject;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.Relationship;

public class SDKContainerRelationship implements Relationship, java.io.Serializable {
	private String name;
	private String nativeName;
	private CatalogObject childObject;
	private CatalogObject parentObject;
	private SDKExtension extensions;

	public SDKContainerRelationship(String name, String nativeName) {
		this.name = name;
		this.nativeName = nativeName;
	}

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

	public CatalogObject getChildObject() {
		return childObject;
	}

	public void setChildObject(CatalogObject childObject) {
		this.childObject = childObject;
	}

	public CatalogObject getParentObject() {
		return parentObject;
	}

	public void setParentObject(CatalogObject parentObject) {
		this.parentObject = parentObject;
	}

	public SDKExtension getExtensions() {
		return extensions;
	}

	public void setExtensions(SDKExtension extensions) {
		this.extensions = extensions;
	}
}
