/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.hierrecord.semantic.manual.SP_CompositionRelationship: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.hierrecord.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Arc;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;

/** A hierarchical record composing a child record, with a maximum cardinality. */
public class SP_CompositionRelationship extends SAL_Arc {
	private int maxCardinality = 1;

	public SP_CompositionRelationship() {
	}

	public SP_CompositionRelationship(String name, SAL_Node parent, SAL_Node child) {
		super(name, parent, child);
	}

	public int getMaxCardinality() {
		return maxCardinality;
	}

	public void setMaxCardinality(int maxCardinality) {
		this.maxCardinality = maxCardinality;
	}
}
