/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKFlatRecord: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.patternblocks.flatrecord.semantic.iface.FlatRecord;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.RecordTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class SDKFlatRecord extends SDKRecord implements FlatRecord {
	private final List<SDKPrimaryKey> primaryKeys = new ArrayList<SDKPrimaryKey>();
	private final List<SDKUniqueKey> uniqueKeys = new ArrayList<SDKUniqueKey>();
	private Object fieldModel;
	private RecordTypeEnum recordTypeEnum;
	private String nmoType;
	private String query;

	public SDKFlatRecord(String name, SDKCatalog catalog) {
		super(name, catalog);
	}

	public List<SDKPrimaryKey> getPrimaryKeys() {
		return primaryKeys;
	}

	public void addPrimaryKey(SDKPrimaryKey primaryKey) {
		primaryKeys.add(primaryKey);
	}

	public List<SDKUniqueKey> getUniqueKeys() {
		return uniqueKeys;
	}

	public void addUniqueKey(SDKUniqueKey uniqueKey) {
		uniqueKeys.add(uniqueKey);
	}

	public Object getFieldModel() {
		return fieldModel;
	}

	public void setFieldModel(Object fieldModel) {
		this.fieldModel = fieldModel;
	}

	public RecordTypeEnum getRecordTypeEnum() {
		return recordTypeEnum;
	}

	public void setRecordTypeEnum(RecordTypeEnum recordTypeEnum) {
		this.recordTypeEnum = recordTypeEnum;
	}

	public String getNmoType() {
		return nmoType;
	}

	public void setNmoType(String nmoType) {
		this.nmoType = nmoType;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}
}
