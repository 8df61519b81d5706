/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.impl.StructureImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.sdk.adapter.common.impl.AdapterMetadataObjectImpl;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.Structure;

import java.util.ArrayList;
import java.util.List;

public class StructureImpl extends AdapterMetadataObjectImpl implements Structure {
	private final List<FieldBase> fields = new ArrayList<FieldBase>();

	public StructureImpl(String name, String nativeName, Object sdkObject) {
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

	/** The structure's members. */
	public List<FieldBase> getFieldList() {
		return fields;
	}
}
