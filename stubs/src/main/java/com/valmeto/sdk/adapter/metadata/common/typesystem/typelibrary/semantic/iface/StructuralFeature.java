/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.StructuralFeature: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface;

import com.valmeto.metadata.common.types.semantic.iface.TypeConfig;

public interface StructuralFeature {
	String getName();

	String getDataType();

	int getPrecision();

	int getScale();

	/** Type configuration of complex features (array, map, struct); null for plain ones. */
	TypeConfig getTypeconfig();
}
