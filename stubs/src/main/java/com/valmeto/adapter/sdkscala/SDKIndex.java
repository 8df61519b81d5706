/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKIndex: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import java.util.ArrayList;
import java.util.List;

public class SDKIndex implements java.io.Serializable {
	private String name;
	private String nativeName;
	private boolean unique;
	private int indexOrder;
	private SDKExtension extensions;
	private final List<SDKIndexField> indexFields = new ArrayList<SDKIndexField>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNativeName() {
		return nativeName;
	}

	public void setNativeName(String nativeName) {
		this.nativeName = nativeName;
	}

	public boolean isUnique() {
		return unique;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	public int getIndexOrder() {
		return indexOrder;
	}

	public void setIndexOrder(int indexOrder) {
		this.indexOrder = indexOrder;
	}

	public SDKExtension getExtensions() {
		return extensions;
	}

	public void setExtensions(SDKExtension extensions) {
		this.extensions = extensions;
	}

	public List<SDKIndexField> getIndexFields() {
		return indexFields;
	}

	public void addIndexField(SDKIndexField indexField) {
		indexFields.add(indexField);
	}
}
