/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.hierrecord.semantic.manual.SP_Map: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.hierrecord.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;

/** A map node with a key field and a value field. */
public class SP_Map extends SL_StructuredNode {
	private Object keyField;
	private Object valueField;

	@SuppressWarnings("unchecked")
	public <T> T getKeyField() {
		return (T) keyField;
	}

	public void setKeyField(Object keyField) {
		this.keyField = keyField;
	}

	@SuppressWarnings("unchecked")
	public <T> T getValueField() {
		return (T) valueField;
	}

	public void setValueField(Object valueField) {
		this.valueField = valueField;
	}
}
