/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.impl.FlatRecordImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.sdk.adapter.common.impl.NamedMetadataObjectImpl;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.FieldModelEnum;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.Index;
import com.valmeto.sdk.adapter.metadata.Package;
import com.valmeto.sdk.adapter.metadata.PrimaryKey;
import com.valmeto.sdk.adapter.metadata.RecordRelationship;
import com.valmeto.sdk.metadata.common.Property;

import java.util.ArrayList;
import java.util.List;

public class FlatRecordImpl extends NamedMetadataObjectImpl implements FlatRecord {
	private String nmoType;
	private FieldModelEnum fieldModel = FieldModelEnum.STATIC;
	private PrimaryKey primaryKey;
	private final List<FieldBase> fields = new ArrayList<FieldBase>();
	private final List<Property> extensionProperties = new ArrayList<Property>();
	private final List<Package> parentPackages = new ArrayList<Package>();
	private final List<Index> indexList = new ArrayList<Index>();
	private final List<FlatRecord> relatedRecords = new ArrayList<FlatRecord>();
	private final List<RecordRelationship> childRelationships = new ArrayList<RecordRelationship>();
	private final List<RecordRelationship> parentRelationships = new ArrayList<RecordRelationship>();

	public FlatRecordImpl(String name, String nativeName, SP_FlatRecord sdkObject) {
		super(sdkObject);
		this.name = name;
		this.nativeName = nativeName;
	}

	@Override
	public SP_FlatRecord getSdkObject() {
		return (SP_FlatRecord) sdkObject;
	}

	public String getNmoType() {
		return nmoType;
	}

	public void setNmoType(String nmoType) {
		this.nmoType = nmoType;
	}

	public FieldModelEnum getFieldModel() {
		return fieldModel;
	}

	public void setFieldModel(FieldModelEnum fieldModel) {
		this.fieldModel = fieldModel;
	}

	public List<FieldBase> getFieldList() {
		return fields;
	}

	public List<Property> getExtensionProperties() {
		return extensionProperties;
	}

	public List<Package> getParentPackages() {
		return parentPackages;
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

	@Override
	public String toString() {
		return getName();
	}
}
