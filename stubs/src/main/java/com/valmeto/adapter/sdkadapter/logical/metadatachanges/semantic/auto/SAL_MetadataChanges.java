/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.auto.SAL_MetadataChanges: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.auto;

import com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.manual.SL_ChangedProperty;
import com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.manual.SL_MetadataChanges;

import java.util.ArrayList;
import java.util.List;

/** Change record of a field for metadata write-back: added, or the properties changed. The stand-in keeps the data in the semantic object itself. */
public class SAL_MetadataChanges implements java.io.Serializable {
	private final Object rootObj;
	private boolean added;
	private boolean deleted;
	private final List<SL_ChangedProperty> changedProperties = new ArrayList<SL_ChangedProperty>();

	protected SAL_MetadataChanges(Object rootObj) {
		this.rootObj = rootObj;
	}

	public static SAL_MetadataChanges newObj(Object rootObj) {
		return new SL_MetadataChanges(rootObj);
	}

	public static SL_MetadataChanges getSemanticObject(Object imf) {
		return (SL_MetadataChanges) imf;
	}

	public Object _get_imfObject() {
		return this;
	}

	public Object getRootObj() {
		return rootObj;
	}

	public boolean isAdded() {
		return added;
	}

	public void setAdded(boolean added) {
		this.added = added;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public List<SL_ChangedProperty> getChangedProperties() {
		return changedProperties;
	}

	public void addChangedPropertiesToList(SL_ChangedProperty property) {
		changedProperties.add(property);
	}
}
