/* Stand-in for the vendor connector SDK: base of its named metadata objects (name, native name, description). */
package com.valmeto.sdk.adapter.common.impl;

public abstract class NamedMetadataObjectImpl extends AdapterMetadataObjectImpl {
	protected String name;
	protected String nativeName;
	protected String description;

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

	protected NamedMetadataObjectImpl(Object sdkObject) {
		super(sdkObject);
	}

	protected NamedMetadataObjectImpl(String name, String nativeName, Object sdkObject) {
		super(sdkObject);
		this.name = name;
		this.nativeName = nativeName;
	}
}
