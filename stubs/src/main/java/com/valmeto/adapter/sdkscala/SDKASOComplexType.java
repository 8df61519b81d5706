/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKASOComplexType: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.ComplexType;
import com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.StructuralFeature;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Projection;

import java.util.ArrayList;
import java.util.List;

public class SDKASOComplexType implements ASOComplexType, ComplexType, java.io.Serializable {
	private final ASOComplexType parent;
	private final String name;
	private final List<StructuralFeature> structuralFeatures;
	private List<Projection> projections = new ArrayList<Projection>();

	public SDKASOComplexType(ASOComplexType parent, String name, List<StructuralFeature> structuralFeatures) {
		this.parent = parent;
		this.name = name;
		this.structuralFeatures = new ArrayList<StructuralFeature>(structuralFeatures);
	}

	public ASOComplexType getParent() {
		return parent;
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

	public void setProjections(List<Projection> projections) {
		this.projections = new ArrayList<Projection>(projections);
	}
}
