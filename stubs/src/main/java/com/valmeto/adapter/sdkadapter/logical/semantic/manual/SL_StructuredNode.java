/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase;

import com.valmeto.sdk.adapter.metadata.field.semantic.iface.FieldBase;
import java.util.ArrayList;
import java.util.List;

/** A node with fields (record, procedure, sub-record ...). */
public class SL_StructuredNode extends SL_Node {
	private final List<SAL_FieldBase> fields = new ArrayList<SAL_FieldBase>();

	public List<SAL_FieldBase> getFields() {
		return fields;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<FieldBase> getFieldList() {
		return (List) fields;
	}

	/** The field with exactly this name, or null. */
	public FieldBase getFieldByName(String name) {
		for (SAL_FieldBase f : fields)
			if (name != null && name.equals(f.getName()))
				return f;
		return null;
	}

	public void setFields(List<SAL_FieldBase> newFields) {
		fields.clear();
		fields.addAll(newFields);
	}

	public void addField(SAL_FieldBase field) {
		fields.add(field);
	}

	public void removeAllFields() {
		fields.clear();
	}
}
