/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.RecordRelationship: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

/** A key relationship between two flat records, e.g. a foreign key. */
public class RecordRelationship implements Relationship {
	private FlatRecord parentRecord;
	private FlatRecord childRecord;

	public RecordRelationship(String name, String nativeName, FlatRecord parentRecord, FlatRecord childRecord) {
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
