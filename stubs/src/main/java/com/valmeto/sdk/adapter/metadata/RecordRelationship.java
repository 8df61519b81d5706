/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.RecordRelationship: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.adapter.common.impl.NamedMetadataObjectImpl;

/** A key relationship between two flat records, e.g. a foreign key. */
public class RecordRelationship extends NamedMetadataObjectImpl implements Relationship {
	private FlatRecord parentRecord;
	private FlatRecord childRecord;

	public RecordRelationship(String name, String nativeName, FlatRecord parentRecord, FlatRecord childRecord) {
		super(name, nativeName, null);
		this.parentRecord = parentRecord;
		this.childRecord = childRecord;
	}

	public FlatRecord getParentRecord() {
		return parentRecord;
	}

	public void setParentRecord(FlatRecord parentRecord) {
		this.parentRecord = parentRecord;
	}

	public FlatRecord getChildRecord() {
		return childRecord;
	}

	public void setChildRecord(FlatRecord childRecord) {
		this.childRecord = childRecord;
	}

	@Override
	public String toString() {
		return getName() + "(" + (parentRecord == null ? null : parentRecord.getName()) + "->"
				+ (childRecord == null ? null : childRecord.getName()) + ")";
	}
}
