/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.impl.ProcedureImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.manual.SP_Procedure;
import com.valmeto.sdk.adapter.common.impl.NamedMetadataObjectImpl;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.FieldModelEnum;
import com.valmeto.sdk.adapter.metadata.Package;
import com.valmeto.sdk.adapter.metadata.Procedure;
import com.valmeto.sdk.adapter.metadata.ReferenceRelationship;
import com.valmeto.sdk.metadata.common.Property;

import java.util.ArrayList;
import java.util.List;

public class ProcedureImpl extends NamedMetadataObjectImpl implements Procedure {
	private String nmoType;
	private FieldModelEnum fieldModel = FieldModelEnum.STATIC;
	private final List<FieldBase> fields = new ArrayList<FieldBase>();
	private final List<Property> extensionProperties = new ArrayList<Property>();
	private final List<Package> parentPackages = new ArrayList<Package>();
	private final List<ReferenceRelationship> childRelationships = new ArrayList<ReferenceRelationship>();
	private final List<ReferenceRelationship> parentRelationships = new ArrayList<ReferenceRelationship>();

	public ProcedureImpl(String name, String nativeName, SP_Procedure sdkObject) {
		super(sdkObject);
		this.name = name;
		this.nativeName = nativeName;
	}

	@Override
	public SP_Procedure getSdkObject() {
		return (SP_Procedure) sdkObject;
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

	/** The procedure's parameters. */
	public List<FieldBase> getFieldList() {
		return fields;
	}

	public List<Property> getExtensionProperties() {
		return extensionProperties;
	}

	public List<Package> getParentPackages() {
		return parentPackages;
	}

	public List<ReferenceRelationship> getChildRelationships() {
		return childRelationships;
	}

	public List<ReferenceRelationship> getParentRelationships() {
		return parentRelationships;
	}

	@Override
	public String toString() {
		return getName();
	}
}
