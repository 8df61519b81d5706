/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.auto.SAP_Procedure: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.auto;

import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;

public class SAP_Procedure extends SL_StructuredNode {
	private String query;

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}
}
