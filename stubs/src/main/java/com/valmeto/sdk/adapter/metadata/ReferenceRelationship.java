/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.ReferenceRelationship: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.adapter.common.impl.NamedMetadataObjectImpl;

/** A reference from a procedure or structure to the record that describes a compound value. */
public class ReferenceRelationship extends NamedMetadataObjectImpl implements Relationship {
	private Record parentRecord;
	private Record childRecord;
	private int minCardinality;
	private int maxCardinality;

	public ReferenceRelationship(String name, String nativeName, Record parentRecord, Record childRecord) {
		super(name, nativeName, null);
		this.parentRecord = parentRecord;
		this.childRecord = childRecord;
	}

	public Record getParentRecord() {
		return parentRecord;
	}

	public void setParentRecord(Record parentRecord) {
		this.parentRecord = parentRecord;
	}

	public Record getChildRecord() {
		return childRecord;
	}

	public void setChildRecord(Record childRecord) {
		this.childRecord = childRecord;
	}

	public int getMinCardinality() {
		return minCardinality;
	}

	public void setMinCardinality(int minCardinality) {
		this.minCardinality = minCardinality;
	}

	public int getMaxCardinality() {
		return maxCardinality;
	}

	public void setMaxCardinality(int maxCardinality) {
		this.maxCardinality = maxCardinality;
	}
}
