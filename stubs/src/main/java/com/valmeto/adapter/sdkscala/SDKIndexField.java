/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKIndexField: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.operation.SortOrderEnum;

public class SDKIndexField implements java.io.Serializable {
	private String name;
	private SortOrderEnum order;
	private int startOffset;
	private int endOffset;
	private SDKExtension extensions;
	private SDKField indexBaseField;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SortOrderEnum getOrder() {
		return order;
	}

	public void setOrder(SortOrderEnum order) {
		this.order = order;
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

	public SDKExtension getExtensions() {
		return extensions;
	}

	public void setExtensions(SDKExtension extensions) {
		this.extensions = extensions;
	}

	public SDKField getIndexBaseField() {
		return indexBaseField;
	}

	public void setIndexBaseField(SDKField indexBaseField) {
		this.indexBaseField = indexBaseField;
	}
}
