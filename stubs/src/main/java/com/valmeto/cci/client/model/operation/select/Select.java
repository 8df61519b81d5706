/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.operation.select.Select: only what CTF calls. */
package com.valmeto.cci.client.model.operation.select;

public class Select {
	private boolean closeToSource;
	private SelectType selectType;

	public boolean isCloseToSource() {
		return closeToSource;
	}

	public void setCloseToSource(boolean closeToSource) {
		this.closeToSource = closeToSource;
	}

	public SelectType getSelectType() {
		return selectType;
	}

	public void setSelectType(SelectType selectType) {
		this.selectType = selectType;
	}
}
