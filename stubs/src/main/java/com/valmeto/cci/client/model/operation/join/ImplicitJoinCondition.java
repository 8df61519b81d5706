/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.operation.join.ImplicitJoinCondition: only what CTF calls. */
package com.valmeto.cci.client.model.operation.join;

import com.valmeto.cci.client.model.metadata.relationship.Relationship;

public class ImplicitJoinCondition {
	private Relationship relationship;
	private JoinPolicy joinPolicy;

	public Relationship getRelationship() {
		return relationship;
	}

	public void setRelationship(Relationship relationship) {
		this.relationship = relationship;
	}

	public JoinPolicy getJoinPolicy() {
		return joinPolicy;
	}

	public void setJoinPolicy(JoinPolicy joinPolicy) {
		this.joinPolicy = joinPolicy;
	}
}
