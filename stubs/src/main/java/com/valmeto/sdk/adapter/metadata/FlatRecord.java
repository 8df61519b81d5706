/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.FlatRecord: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.metadata.common.Property;

import java.util.List;

public interface FlatRecord extends Record {
	String getNmoType();

	FieldModelEnum getFieldModel();

	List<Property> getExtensionProperties();

	List<Package> getParentPackages();

	List<Index> getIndexList();

	PrimaryKey getPrimaryKey();

	List<FlatRecord> getRelatedRecords();

	List<RecordRelationship> getChildRelationships();

	List<RecordRelationship> getParentRelationships();
}
