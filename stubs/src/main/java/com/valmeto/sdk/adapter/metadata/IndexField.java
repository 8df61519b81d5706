/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.IndexField: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.adapter.metadata.projection.operation.SortOrderEnum;

public class IndexField implements CatalogObject {
	private Field indexBaseField;
	private SortOrderEnum indexFieldOrder = SortOrderEnum.ASCENDING;
	private int startOffset;
	private int endOffset;

	public IndexField(Field indexBaseField) {
		this.indexBaseField = indexBaseField;
		if (indexBaseField != null) {
			this.name = indexBaseField.getName();
			this.nativeName = indexBaseField.getNativeName();
		}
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

	public Field getIndexBaseField() {
		return indexBaseField;
	}

	public void setIndexBaseField(Field indexBaseField) {
		this.indexBaseField = indexBaseField;
	}

	public SortOrderEnum getIndexFieldOrder() {
		return indexFieldOrder;
	}

	public void setIndexFieldOrder(SortOrderEnum indexFieldOrder) {
		this.indexFieldOrder = indexFieldOrder;
	}

	public int getStartOffset() {
		return startOffset;
	}

	public void setStartOffset(int startOffset) {
		this.startOffset = startOffset;
	}

	public int getEndOffset() {
		return endOffset;
	}

	public void setEndOffset(int endOffset) {
		this.endOffset = endOffset;
	}
}
