/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.manual.SP_ContainerRelationship: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Arc;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;

/** Parent container/package holding a child node. */
public class SP_ContainerRelationship extends SAL_Arc {
	public SP_ContainerRelationship() {
	}

	public SP_ContainerRelationship(String name, SAL_Node parent, SAL_Node child) {
		super(name, parent, child);
	}

	public SAL_Node getParentObject() {
		return getParent();
	}

	public SAL_Node getChildObject() {
		return getChild();
	}
}
