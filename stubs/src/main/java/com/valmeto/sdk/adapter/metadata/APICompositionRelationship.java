/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.APICompositionRelationship: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.adapter.common.impl.NamedMetadataObjectImpl;
import com.valmeto.sdk.metadata.common.Property;

import java.util.ArrayList;
import java.util.List;

/** Composes an array into a procedure or structure. */
public class APICompositionRelationship extends NamedMetadataObjectImpl implements Relationship {
	private Procedure parentProcedure;
	private Structure parentStructure;
	private Array childArray;
	private int minCardinality;
	private int maxCardinality;
	private final List<Property> extensionProperties = new ArrayList<Property>();

	public APICompositionRelationship(String name, String nativeName, Array childArray) {
		super(name, nativeName, null);
		this.childArray = childArray;
	}

	public Procedure getParentProcedure() {
		return parentProcedure;
	}

	public void setParentProcedure(Procedure parentProcedure) {
		this.parentProcedure = parentProcedure;
	}

	public Structure getParentStructure() {
		return parentStructure;
	}

	public void setParentStructure(Structure parentStructure) {
		this.parentStructure = parentStructure;
	}

	public Array getChildArray() {
		return childArray;
	}

	public void setChildArray(Array childArray) {
		this.childArray = childArray;
	}

	public int getMinCardinality() {
		return minCardinality;
	}

	public void setMinCardinality(int minCardinality) {
		this.minCardinality = minCardinality;
	}

	public int getMaxCardinality() {
		return maxCardinality;
	}

	public void setMaxCardinality(int maxCardinality) {
		this.maxCardinality = maxCardinality;
	}

	public List<Property> getExtensionProperties() {
		return extensionProperties;
	}
}
