/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.operation.filter.Filter: only what CTF calls. */
package com.valmeto.cci.client.model.operation.filter;

public class Filter {
	private String filterCondition;
	private boolean isNative;

	public String getFilterCondition() {
		return filterCondition;
	}

	public void setFilterCondition(String filterCondition) {
		this.filterCondition = filterCondition;
	}

	public boolean getNative() {
		return isNative;
	}

	public void setNative(boolean isNative) {
		this.isNative = isNative;
	}
}
