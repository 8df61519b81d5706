/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.auto.SAL_ChangedProperty: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.auto;

import com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.manual.SL_ChangedProperty;

/** One changed property of a field (name and old value). The stand-in keeps the data in the semantic object itself. */
public class SAL_ChangedProperty implements java.io.Serializable {
	private final Object rootObj;
	private String changedProperty;
	private String oldValue;

	protected SAL_ChangedProperty(Object rootObj) {
		this.rootObj = rootObj;
	}

	public static SAL_ChangedProperty newObj(Object rootObj) {
		return new SL_ChangedProperty(rootObj);
	}

	public static SL_ChangedProperty getSemanticObject(Object imf) {
		return (SL_ChangedProperty) imf;
	}

	public Object _get_imfObject() {
		return this;
	}

	public Object getRootObj() {
		return rootObj;
	}

	public String getChangedProperty() {
		return changedProperty;
	}

	public void setChangedProperty(String changedProperty) {
		this.changedProperty = changedProperty;
	}

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}
}
