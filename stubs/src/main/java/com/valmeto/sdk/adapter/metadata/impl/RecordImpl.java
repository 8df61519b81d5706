/* Stand-in for the vendor connector SDK: base of its flat record and procedure objects (NMO type, field model,
 * fields, extension properties, parent packages). */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.sdk.adapter.common.impl.NamedMetadataObjectImpl;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.FieldModelEnum;
import com.valmeto.sdk.adapter.metadata.Package;
import com.valmeto.sdk.metadata.common.Property;

import java.util.ArrayList;
import java.util.List;

public abstract class RecordImpl extends NamedMetadataObjectImpl {
	private String nmoType;
	private FieldModelEnum fieldModel = FieldModelEnum.STATIC;
	private final List<FieldBase> fields = new ArrayList<FieldBase>();
	private final List<Property> extensionProperties = new ArrayList<Property>();
	private final List<Package> parentPackages = new ArrayList<Package>();

	protected RecordImpl(String name, String nativeName, Object sdkObject) {
		super(name, nativeName, sdkObject);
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

	/** The record's fields; a procedure's parameters. */
	public List<FieldBase> getFieldList() {
		return fields;
	}

	public List<Property> getExtensionProperties() {
		return extensionProperties;
	}

	public List<Package> getParentPackages() {
		return parentPackages;
	}

	@Override
	public String toString() {
		return getName();
	}
}
