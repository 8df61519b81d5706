/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.semantic.auto;

import com.valmeto.adapter.sdkadapter.projection.D_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.D_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_DerivedField;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationBase;
import java.util.AbstractList;
import java.util.List;

/** An operation with fields and one input operation. getFields() is a live view of the imf field list. */
public class SAD_Operation extends SD_OperationBase implements Operation {
	private SAD_Operation inputOperation;

	public SAD_Operation() {
	}

	public SAD_Operation(D_Operation imf) {
		super(imf);
	}

	/** A live view of the imf field list (made per call, so the operation itself holds no view object). */
	public List<SAD_FieldBase> getFields() {
		return new FieldView();
	}

	public void setFields(List<SAD_FieldBase> newFields) {
		imf.getFields().clear();
		for (SAD_FieldBase f : newFields) {
			f.setContainingOperation(this);
			imf.getFields().add(f._get_imfObject());
		}
	}

	public void addField(SAD_FieldBase field) {
		getFields().add(field);
	}

	public SAD_FieldBase removeField(int index) {
		return getFields().remove(index);
	}

	public SAD_FieldBase getField(int index) {
		return getFields().get(index);
	}

	public int getFieldSize() {
		return getFields().size();
	}

	public SAD_FieldBase getFieldUsingName(String name) {
		for (SAD_FieldBase f : getFields())
			if (name != null && name.equals(f.getName()))
				return f;
		return null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<FieldBase> getOperationFields() {
		return (List) getFields();
	}

	public FieldBase getFieldWithName(String name) {
		return getFieldUsingName(name);
	}

	public void addOperationField(FieldBase field) {
		addField((SAD_FieldBase) field);
	}

	@Override
	public OperationBase getInputBaseOperation() {
		return inputOperation;
	}

	public SAD_Operation getInputOperation() {
		return inputOperation;
	}

	public void setInputOperation(SAD_Operation inputOperation) {
		this.inputOperation = inputOperation;
	}

	private static SAD_FieldBase semanticOf(D_FieldBase d) {
		return d.getSemanticObject() != null ? d.getSemanticObject() : new SD_DerivedField(d);
	}

	private class FieldView extends AbstractList<SAD_FieldBase> implements java.io.Serializable {
		@Override
		public SAD_FieldBase get(int index) {
			return semanticOf(imf.getFields().get(index));
		}

		@Override
		public int size() {
			return imf.getFields().size();
		}

		@Override
		public SAD_FieldBase set(int index, SAD_FieldBase element) {
			element.setContainingOperation(SAD_Operation.this);
			return semanticOf(imf.getFields().set(index, element._get_imfObject()));
		}

		@Override
		public void add(int index, SAD_FieldBase element) {
			element.setContainingOperation(SAD_Operation.this);
			imf.getFields().add(index, element._get_imfObject());
		}

		@Override
		public SAD_FieldBase remove(int index) {
			return semanticOf(imf.getFields().remove(index));
		}
	}
}
