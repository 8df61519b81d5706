/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.operation.sort.Sort: only what CTF calls. */
package com.valmeto.cci.client.model.operation.sort;

import com.valmeto.cci.client.model.metadata.field.FieldBase;
import java.util.List;

public class Sort {
	private boolean closeToSource;
	private List<FieldBase> sortFields;
	private List<SortOrder> sortOrder;
	private List<String> parentRecordNames;

	public boolean isCloseToSource() {
		return closeToSource;
	}

	public void setCloseToSource(boolean closeToSource) {
		this.closeToSource = closeToSource;
	}

	public List<FieldBase> getSortFields() {
		return sortFields;
	}

	public void setSortFields(List<FieldBase> sortFields) {
		this.sortFields = sortFields;
	}

	public List<SortOrder> getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(List<SortOrder> sortOrder) {
		this.sortOrder = sortOrder;
	}

	public List<String> getParentRecordNames() {
		return parentRecordNames;
	}

	public void setParentRecordNames(List<String> parentRecordNames) {
		this.parentRecordNames = parentRecordNames;
	}
}
