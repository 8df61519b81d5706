/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKPrimaryKey: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.patternblocks.field.semantic.iface.Field;

import java.util.ArrayList;
import java.util.List;

public class SDKPrimaryKey implements java.io.Serializable {
	private final String name;
	private final String nativeName;
	private final SDKExtension extensions;
	private final List<Field> fieldList = new ArrayList<Field>();

	public SDKPrimaryKey(String name, String nativeName, SDKExtension extensions) {
		this.name = name;
		this.nativeName = nativeName;
		this.extensions = extensions;
	}

	public String getName() {
		return name;
	}

	public String getNativeName() {
		return nativeName;
	}

	public SDKExtension getExtensions() {
		return extensions;
	}

	public List<Field> getFieldList() {
		return fieldList;
	}

	public void addField(Field field) {
		fieldList.add(field);
	}
}
