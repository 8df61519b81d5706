/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.recordrelationship.semantic.manual.SP_RecordRelationship: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.recordrelationship.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Arc;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;

public class SP_RecordRelationship extends SAL_Arc {
	public SP_RecordRelationship() {
	}

	public SP_RecordRelationship(String name, SAL_Node parent, SAL_Node child) {
		super(name, parent, child);
	}
}
