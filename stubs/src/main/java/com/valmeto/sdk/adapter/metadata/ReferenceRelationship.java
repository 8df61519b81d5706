/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.ReferenceRelationship: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

/** A reference from a procedure or structure to the record that describes a compound value. */
public class ReferenceRelationship implements Relationship {
	private Record parentRecord;
	private Record childRecord;
	private int minCardinality;
	private int maxCardinality;

	public ReferenceRelationship(String name, String nativeName, Record parentRecord, Record childRecord) {
		this.name = name;
		this.nativeName = nativeName;
		this.parentRecord = parentRecord;
		this.childRecord = childRecord;
	}

	private String name;
	private String nativeName;
	private String description;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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
