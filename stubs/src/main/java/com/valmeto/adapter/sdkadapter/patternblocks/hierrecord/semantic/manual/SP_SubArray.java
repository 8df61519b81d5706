/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.hierrecord.semantic.manual.SP_SubArray: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.hierrecord.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;

/** An array node: either an array of a primitive field, or of a compound field. */
public class SP_SubArray extends SL_StructuredNode {
	private Object arrayField;
	private Object compoundField;

	public boolean isPrimitiveArray() {
		return compoundField == null;
	}

	@SuppressWarnings("unchecked")
	public <T> T getArrayField() {
		return (T) arrayField;
	}

	public void setArrayField(Object arrayField) {
		this.arrayField = arrayField;
	}

	@SuppressWarnings("unchecked")
	public <T> T getCompoundField() {
		return (T) compoundField;
	}

	public void setCompoundField(Object compoundField) {
		this.compoundField = compoundField;
	}
}
