/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_FilterTypeImpl: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.runtime.impl;

public class D_FilterTypeImpl implements java.io.Serializable {
	private boolean sourceFilter;

	public boolean isSourceFilter() {
		return sourceFilter;
	}

	public void setSourceFilter(boolean sourceFilter) {
		this.sourceFilter = sourceFilter;
	}
}
