/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.Procedure: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.metadata.common.Property;

import java.util.List;

public interface Procedure extends Record {
	String getNmoType();

	FieldModelEnum getFieldModel();

	List<Property> getExtensionProperties();

	List<Package> getParentPackages();

	List<ReferenceRelationship> getChildRelationships();

	List<ReferenceRelationship> getParentRelationships();
}
