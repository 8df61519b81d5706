/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.PrimaryKey: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.adapter.common.impl.NamedMetadataObjectImpl;

import java.util.ArrayList;
import java.util.List;

public class PrimaryKey extends NamedMetadataObjectImpl implements CatalogObject {
	private final List<Field> fields = new ArrayList<Field>();

	public PrimaryKey(String name, String nativeName, List<Field> fields) {
		super(name, nativeName, null);
		if (fields != null)
			this.fields.addAll(fields);
	}

	public List<Field> getFieldList() {
		return fields;
	}
}
