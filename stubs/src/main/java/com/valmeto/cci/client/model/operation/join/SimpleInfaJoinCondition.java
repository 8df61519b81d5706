/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.operation.join.SimpleInfaJoinCondition: only what CTF calls. */
package com.valmeto.cci.client.model.operation.join;

public class SimpleInfaJoinCondition {
	private String joinCondition;
	private JoinPolicy joinPolicy;

	public String getJoinCondition() {
		return joinCondition;
	}

	public void setJoinCondition(String joinCondition) {
		this.joinCondition = joinCondition;
	}

	public JoinPolicy getJoinPolicy() {
		return joinPolicy;
	}

	public void setJoinPolicy(JoinPolicy joinPolicy) {
		this.joinPolicy = joinPolicy;
	}
}
