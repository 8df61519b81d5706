/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.operation.join.Join: only what CTF calls. */
package com.valmeto.cci.client.model.operation.join;

import java.util.List;

public class Join {
	private String nativeJoinCondition;
	private List<SimpleInfaJoinCondition> simpleJoinConditions;
	private List<ImplicitJoinCondition> implicitJoinConditions;

	public String getNativeJoinCondition() {
		return nativeJoinCondition;
	}

	public void setNativeJoinCondition(String nativeJoinCondition) {
		this.nativeJoinCondition = nativeJoinCondition;
	}

	public List<SimpleInfaJoinCondition> getSimpleJoinConditions() {
		return simpleJoinConditions;
	}

	public void setSimpleJoinConditions(List<SimpleInfaJoinCondition> simpleJoinConditions) {
		this.simpleJoinConditions = simpleJoinConditions;
	}

	public List<ImplicitJoinCondition> getImplicitJoinConditions() {
		return implicitJoinConditions;
	}

	public void setImplicitJoinConditions(List<ImplicitJoinCondition> implicitJoinConditions) {
		this.implicitJoinConditions = implicitJoinConditions;
	}
}
