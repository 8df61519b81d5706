/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.impl.ASOComplexTypeImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.manual.SD_ComplexType;
import com.valmeto.sdk.adapter.common.impl.AdapterMetadataObjectImpl;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.StructuralFeature;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Projection;

import java.util.ArrayList;
import java.util.List;

/** The complex type (the row shape) of an operation, with the projections bound to it. */
public class ASOComplexTypeImpl extends AdapterMetadataObjectImpl implements ASOComplexType {
	private final String name;
	private final List<StructuralFeature> structuralFeatures = new ArrayList<StructuralFeature>();
	private final List<Projection> projections = new ArrayList<Projection>();

	public ASOComplexTypeImpl(String name, SD_ComplexType sdkObject) {
		super(sdkObject);
		this.name = name;
	}

	@Override
	public SD_ComplexType getSdkObject() {
		return (SD_ComplexType) sdkObject;
	}

	public String getName() {
		return name;
	}

	public List<StructuralFeature> getStructuralFeatures() {
		return structuralFeatures;
	}

	public List<Projection> getProjections() {
		return projections;
	}
}
