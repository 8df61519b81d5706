/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKMap: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.patternblocks.field.semantic.iface.Field;
import com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface.CompoundField;
import com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface.Map;
import com.valmeto.sdk.adapter.metadata.field.semantic.iface.FieldBase;

/** A map record: its key field and value field are each a plain or a compound field. */
public class SDKMap extends SDKRecord implements Map {
	private FieldBase keyField;
	private FieldBase valueField;

	public SDKMap(String name, SDKCatalog catalog) {
		super(name, catalog);
	}

	public FieldBase getKeyField() {
		return keyField;
	}

	public void setKeyField(Field keyField) {
		this.keyField = keyField;
	}

	public void setKeyField(CompoundField keyField) {
		this.keyField = keyField;
	}

	public FieldBase getValueField() {
		return valueField;
	}

	public void setValueField(Field valueField) {
		this.valueField = valueField;
	}

	public void setValueField(CompoundField valueField) {
		this.valueField = valueField;
	}
}
