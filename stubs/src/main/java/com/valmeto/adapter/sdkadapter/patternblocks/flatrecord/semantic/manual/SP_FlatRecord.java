/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Constraint;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;

import java.util.ArrayList;
import java.util.List;

/** A flat record (table) of a catalog: fields, key constraints and an optional query. */
public class SP_FlatRecord extends SL_StructuredNode {
	private String query;
	private Object fieldModel;
	private Object recordTypeEnum;
	private Object rootObj;
	private final List<SAL_Constraint> constraints = new ArrayList<SAL_Constraint>();

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	@SuppressWarnings("unchecked")
	public <T> T getFieldModel() {
		return (T) fieldModel;
	}

	public void setFieldModel(Object fieldModel) {
		this.fieldModel = fieldModel;
	}

	@SuppressWarnings("unchecked")
	public <T> T getRecordTypeEnum() {
		return (T) recordTypeEnum;
	}

	public void setRecordTypeEnum(Object recordTypeEnum) {
		this.recordTypeEnum = recordTypeEnum;
	}

	public List<SAL_Constraint> getConstraints() {
		return constraints;
	}

	/** The root model object (the catalog) this record belongs to. */
	public Object getRootObj() {
		return rootObj;
	}

	public void setRootObj(Object rootObj) {
		this.rootObj = rootObj;
	}
}
