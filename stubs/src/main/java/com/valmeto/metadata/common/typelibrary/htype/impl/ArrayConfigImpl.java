/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.typelibrary.htype.impl.ArrayConfigImpl: only what CTF calls. */
package com.valmeto.metadata.common.typelibrary.htype.impl;

import com.valmeto.metadata.common.types.TypeConfig;
import com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature;

public class ArrayConfigImpl implements TypeConfig, java.io.Serializable {
	private StructuralFeature arrayDefinition;

	public ArrayConfigImpl(StructuralFeature arrayDefinition) {
		this.arrayDefinition = arrayDefinition;
	}

	public StructuralFeature getArrayDefinition() {
		return arrayDefinition;
	}

	public void setArrayDefinition(StructuralFeature arrayDefinition) {
		this.arrayDefinition = arrayDefinition;
	}
}
