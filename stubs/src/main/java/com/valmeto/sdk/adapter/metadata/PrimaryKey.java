/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.PrimaryKey: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import java.util.ArrayList;
import java.util.List;

public class PrimaryKey implements CatalogObject {
	private final List<Field> fields = new ArrayList<Field>();

	public PrimaryKey(String name, String nativeName, List<Field> fields) {
		this.name = name;
		this.nativeName = nativeName;
		if (fields != null)
			this.fields.addAll(fields);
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

	public List<Field> getFieldList() {
		return fields;
	}
}
