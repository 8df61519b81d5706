/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase;

import java.util.ArrayList;
import java.util.List;

/** A node with fields (record, procedure, sub-record ...). */
public class SL_StructuredNode extends SL_Node {
	private final List<SAL_FieldBase> fields = new ArrayList<SAL_FieldBase>();

	public List<SAL_FieldBase> getFields() {
		return fields;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T> List<T> getFieldList() {
		return (List) fields;
	}

	public void addField(SAL_FieldBase field) {
		fields.add(field);
	}

	public void removeAllFields() {
		fields.clear();
	}
}
