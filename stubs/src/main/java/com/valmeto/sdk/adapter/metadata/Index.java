/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.Index: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import java.util.ArrayList;
import java.util.List;

public class Index implements CatalogObject {
	private boolean unique;
	private int indexOrder;
	private final List<IndexField> indexFields = new ArrayList<IndexField>();

	public Index(String name, String nativeName, boolean unique) {
		this.name = name;
		this.nativeName = nativeName;
		this.unique = unique;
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

	public boolean isUnique() {
		return unique;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	public int getIndexOrder() {
		return indexOrder;
	}

	public void setIndexOrder(int indexOrder) {
		this.indexOrder = indexOrder;
	}

	public List<IndexField> getIndexFields() {
		return indexFields;
	}
}
