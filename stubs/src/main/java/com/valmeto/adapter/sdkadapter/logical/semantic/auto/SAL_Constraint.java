/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Constraint: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.auto;

import java.util.ArrayList;
import java.util.List;

/** A key constraint of a record: a name and its key fields. */
public class SAL_Constraint implements java.io.Serializable {
	private String name;
	private String nativeName;
	private Object extensions;
	private final List<Object> fields = new ArrayList<Object>();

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

	@SuppressWarnings("unchecked")
	public <T> T getExtensions() {
		return (T) extensions;
	}

	public void setExtensions(Object extensions) {
		this.extensions = extensions;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T> List<T> getFieldList() {
		return (List) fields;
	}
}
