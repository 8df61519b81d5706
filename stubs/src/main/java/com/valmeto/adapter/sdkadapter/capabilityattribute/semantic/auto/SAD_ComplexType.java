/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto;

import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_PlatformField;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.metadata.common.typesystem.typelibrary.ComplexType;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.StructuralFeature;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Projection;

import java.util.ArrayList;
import java.util.List;

/**
 * A capability complex type of an ASO operation (the row shape): its features are the platform fields
 * of the row, and its projection bindings are a live list.
 */
public class SAD_ComplexType implements ASOComplexType, ComplexType, java.io.Serializable {
	private String name;
	private final List<SAD_Projection> projectionBindings = new ArrayList<SAD_Projection>();
	private final List<SAD_PlatformField> features = new ArrayList<SAD_PlatformField>();

	public SAD_ComplexType() {
	}

	public SAD_ComplexType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<SAD_Projection> getProjectionBindings() {
		return projectionBindings;
	}

	public List<Projection> getProjections() {
		return new ArrayList<Projection>(projectionBindings);
	}

	/** The row's platform fields, in column order; a live list. */
	public List<SAD_PlatformField> getPlatformFields() {
		return features;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<StructuralFeature> getStructuralFeatures() {
		return (List) features;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature> getFeatures() {
		return (List) features;
	}
}
