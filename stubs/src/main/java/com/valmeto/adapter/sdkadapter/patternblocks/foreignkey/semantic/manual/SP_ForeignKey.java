/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.foreignkey.semantic.manual.SP_ForeignKey: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.foreignkey.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Arc;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;

public class SP_ForeignKey extends SAL_Arc {
	public SP_ForeignKey() {
	}

	public SP_ForeignKey(String name, SAL_Node parent, SAL_Node child) {
		super(name, parent, child);
	}
}
