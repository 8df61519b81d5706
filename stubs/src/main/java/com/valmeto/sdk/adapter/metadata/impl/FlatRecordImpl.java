/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.impl.FlatRecordImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.Index;
import com.valmeto.sdk.adapter.metadata.PrimaryKey;
import com.valmeto.sdk.adapter.metadata.RecordRelationship;

import java.util.ArrayList;
import java.util.List;

public class FlatRecordImpl extends RecordImpl implements FlatRecord {
	private PrimaryKey primaryKey;
	private final List<Index> indexList = new ArrayList<Index>();
	private final List<FlatRecord> relatedRecords = new ArrayList<FlatRecord>();
	private final List<RecordRelationship> childRelationships = new ArrayList<RecordRelationship>();
	private final List<RecordRelationship> parentRelationships = new ArrayList<RecordRelationship>();

	public FlatRecordImpl(String name, String nativeName, SP_FlatRecord sdkObject) {
		super(name, nativeName, sdkObject);
	}

	@Override
	public SP_FlatRecord getSdkObject() {
		return (SP_FlatRecord) sdkObject;
	}

	public List<Index> getIndexList() {
		return indexList;
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}

	public List<FlatRecord> getRelatedRecords() {
		return relatedRecords;
	}

	public List<RecordRelationship> getChildRelationships() {
		return childRelationships;
	}

	public List<RecordRelationship> getParentRelationships() {
		return parentRelationships;
	}
}
