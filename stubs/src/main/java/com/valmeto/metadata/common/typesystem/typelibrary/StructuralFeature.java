/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature: only what CTF calls. */
package com.valmeto.metadata.common.typesystem.typelibrary;

import com.valmeto.metadata.common.types.TypeConfig;
import com.valmeto.metadata.common.types.semantic.auto.SAType;

public interface StructuralFeature {
	String getName();

	SAType getType();

	int getPrecision();

	int getScale();

	TypeConfig getTypeConfig();
}
