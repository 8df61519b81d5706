/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.joinoperation.D_JoinOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.joinoperation;

import com.valmeto.adapter.sdkadapter.projection.D_Operation;

public class D_JoinOperation extends D_Operation {
	private String joinCondition;

	public String getJoinCondition() {
		return joinCondition;
	}

	public void setJoinCondition(String joinCondition) {
		this.joinCondition = joinCondition;
	}
}
