/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Constraint;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase;
import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.sdk.adapter.metadata.impl.FieldImpl;
import com.valmeto.sdk.adapter.metadata.impl.FlatRecordImpl;
import com.valmeto.sdk.adapter.metadata.extension.semantic.iface.Extension;
import com.valmeto.sdk.adapter.metadata.patternblocks.flatrecord.semantic.iface.FlatRecord;
import java.util.ArrayList;
import java.util.List;

/** A flat record (table) of a catalog: fields, key constraints and an optional query. */
public class SP_FlatRecord extends SL_StructuredNode implements FlatRecord {
	private String query;
	private Object fieldModel;
	private Object recordTypeEnum;
	private Object rootObj;
	private final List<SAL_Constraint> constraints = new ArrayList<SAL_Constraint>();

	@Override
	public Extension getExtensions() {
		Object ext = super.getExtensions();
		return ext instanceof Extension ? (Extension) ext : null;
	}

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

	/** Adds the field, to the connector-side FlatRecord too once there is one (a field added by a schema change). */
	@Override
	public void addField(SAL_FieldBase field) {
		super.addField(field);
		if (super.getSdkWrapper() instanceof FlatRecordImpl) {
			SP_Field spf = field instanceof SP_Field ? (SP_Field) field : null;
			((FlatRecordImpl) super.getSdkWrapper()).getFieldList().add(new FieldImpl(field.getName(), field.getNativeName(),
					field.getDataType(), spf == null ? 0 : spf.getPrecision(), spf == null ? 0 : spf.getScale(), spf));
		}
	}

	/** The connector-side FlatRecord of this record; made from the record's fields when there is none yet. */
	@Override
	public Object getSdkWrapper() {
		if (super.getSdkWrapper() == null) {
			FlatRecordImpl record = new FlatRecordImpl(getName(), getNativeName(), this);
			record.setNmoType(getNmoType());
			record.setDescription(getDescription());
			for (SAL_FieldBase f : getFields()) {
				SP_Field spf = f instanceof SP_Field ? (SP_Field) f : null;
				record.getFieldList().add(new FieldImpl(f.getName(), f.getNativeName(), f.getDataType(),
						spf == null ? 0 : spf.getPrecision(), spf == null ? 0 : spf.getScale(), spf));
			}
			setSdkWrapper(record);
		}
		return super.getSdkWrapper();
	}
}
