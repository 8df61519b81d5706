/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.typelibrary.htype.impl.MapConfigImpl: only what CTF calls. */
package com.valmeto.metadata.common.typelibrary.htype.impl;

import com.valmeto.metadata.common.types.TypeConfig;
import com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature;

public class MapConfigImpl implements TypeConfig, java.io.Serializable {
	private StructuralFeature keyDefinition;
	private StructuralFeature valueDefinition;

	public MapConfigImpl(StructuralFeature keyDefinition, StructuralFeature valueDefinition) {
		this.keyDefinition = keyDefinition;
		this.valueDefinition = valueDefinition;
	}

	public StructuralFeature getKeyDefinition() {
		return keyDefinition;
	}

	public StructuralFeature getValueDefinition() {
		return valueDefinition;
	}
}
