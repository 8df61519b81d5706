/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.semantic.auto;

import com.valmeto.adapter.sdkadapter.projection.D_FieldBase;
import com.valmeto.metadata.common.types.semantic.auto.SAType;
import com.valmeto.sdk.adapter.metadata.projection.helper.semantic.iface.BasicProjectionField;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

/** Semantic view of a projection field; the data lives in its D_FieldBase. */
public class SAD_FieldBase implements FieldBase, BasicProjectionField, java.io.Serializable {
	protected final D_FieldBase imf;
	private SAD_FieldBase ancestorField;
	private SAD_Operation containingOperation;
	private String description;

	public SAD_FieldBase() {
		this(new D_FieldBase());
	}

	public SAD_FieldBase(D_FieldBase imf) {
		this.imf = imf;
		imf.setSemanticObject(this);
	}

	public D_FieldBase _get_imfObject() {
		return imf;
	}

	public String getName() {
		return imf.getName();
	}

	public void setName(String name) {
		imf.setName(name);
	}

	public int getFieldType() {
		return imf.getFieldType();
	}

	public void setFieldType(int fieldType) {
		imf.setFieldType(fieldType);
	}

	public int getPrecision() {
		return imf.getPrecision();
	}

	public void setPrecision(int precision) {
		imf.setPrecision(precision);
	}

	public int getScale() {
		return imf.getScale();
	}

	public void setScale(int scale) {
		imf.setScale(scale);
	}

	public SAType getType() {
		return imf.getType();
	}

	public void setType(SAType type) {
		imf.setType(type);
	}

	public boolean isNullable() {
		return imf.isNullable();
	}

	public void setNullable(boolean nullable) {
		imf.setNullable(nullable);
	}

	public SAD_FieldBase getAncestorField() {
		return ancestorField;
	}

	public void setAncestorField(SAD_FieldBase ancestorField) {
		this.ancestorField = ancestorField;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** The platform type name, else the name of the field's type. */
	public String getDataType() {
		SAType type = getEffectiveType();
		return imf.getTypeName() != null ? imf.getTypeName() : (type == null ? null : type.getName());
	}

	public int getPrec() {
		return getEffectivePrecision();
	}

	public FieldBase getAncestorFieldRef() {
		return ancestorField;
	}

	public Operation getContainingOperation() {
		return containingOperation;
	}

	public void setContainingOperation(SAD_Operation containingOperation) {
		this.containingOperation = containingOperation;
	}

	/** The field's position in its operation, or -1 outside an operation. */
	public int getRuntimeFieldId() {
		return containingOperation == null ? -1 : containingOperation.getFields().indexOf(this);
	}

	public int getEffectivePrecision() {
		return getPrecision();
	}

	public int getEffectiveScale() {
		return getScale();
	}

	public SAType getEffectiveType() {
		if (getType() == null && ancestorField != null)
			return ancestorField.getEffectiveType();
		return getType();
	}

	@Override
	public String toString() {
		return getName();
	}
}
