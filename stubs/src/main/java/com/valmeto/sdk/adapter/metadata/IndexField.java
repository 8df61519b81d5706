/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.IndexField: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.adapter.common.impl.NamedMetadataObjectImpl;
import com.valmeto.sdk.adapter.metadata.projection.operation.SortOrderEnum;

public class IndexField extends NamedMetadataObjectImpl implements CatalogObject {
	private Field indexBaseField;
	private SortOrderEnum indexFieldOrder = SortOrderEnum.ASCENDING;
	private int startOffset;
	private int endOffset;

	public IndexField(Field indexBaseField) {
		super(null);
		this.indexBaseField = indexBaseField;
		if (indexBaseField != null) {
			this.name = indexBaseField.getName();
			this.nativeName = indexBaseField.getNativeName();
		}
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
