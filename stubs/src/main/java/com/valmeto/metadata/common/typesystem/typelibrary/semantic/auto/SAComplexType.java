/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.typesystem.typelibrary.semantic.auto.SAComplexType (not imported by CTF; return type of SAComplexTypeStructConfig.getStructure): only what CTF calls. */
package com.valmeto.metadata.common.typesystem.typelibrary.semantic.auto;

import com.valmeto.metadata.common.typesystem.typelibrary.ComplexType;
import com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature;

import java.util.ArrayList;
import java.util.List;

public class SAComplexType {
	private final ComplexType adaptee;

	public SAComplexType(ComplexType adaptee) {
		this.adaptee = adaptee;
	}

	public ComplexType getAdaptee() {
		return adaptee;
	}

	public String getName() {
		return adaptee.getName();
	}

	public List<SAStructuralFeature> getFeatures() {
		List<SAStructuralFeature> list = new ArrayList<SAStructuralFeature>();
		for (StructuralFeature sf : adaptee.getFeatures())
			list.add(new SAStructuralFeature(sf));
		return list;
	}
}
