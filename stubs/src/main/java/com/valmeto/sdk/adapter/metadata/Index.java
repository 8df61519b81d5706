/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.Index: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.adapter.common.impl.NamedMetadataObjectImpl;

import java.util.ArrayList;
import java.util.List;

public class Index extends NamedMetadataObjectImpl implements CatalogObject {
	private boolean unique;
	private int indexOrder;
	private final List<IndexField> indexFields = new ArrayList<IndexField>();

	public Index(String name, String nativeName, boolean unique) {
		super(name, nativeName, null);
		this.unique = unique;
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
