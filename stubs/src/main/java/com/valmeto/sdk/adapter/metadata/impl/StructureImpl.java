/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.impl.StructureImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.sdk.adapter.common.impl.NamedMetadataObjectImpl;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.Structure;

import java.util.ArrayList;
import java.util.List;

public class StructureImpl extends NamedMetadataObjectImpl implements Structure {
	private final List<FieldBase> fields = new ArrayList<FieldBase>();

	public StructureImpl(String name, String nativeName, Object sdkObject) {
		super(name, nativeName, sdkObject);
	}

	/** The structure's members. */
	public List<FieldBase> getFieldList() {
		return fields;
	}
}
