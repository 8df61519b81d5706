/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.typelibrary.htype.semantic.auto.SAArrayConfig: only what CTF calls. */
package com.valmeto.metadata.common.typelibrary.htype.semantic.auto;

import com.valmeto.metadata.common.typelibrary.htype.impl.ArrayConfigImpl;
import com.valmeto.metadata.common.types.semantic.iface.TypeConfig;
import com.valmeto.metadata.common.typesystem.typelibrary.semantic.auto.SAStructuralFeature;

public class SAArrayConfig implements TypeConfig {
	private final ArrayConfigImpl adaptee;

	public SAArrayConfig(ArrayConfigImpl adaptee) {
		this.adaptee = adaptee;
	}

	public ArrayConfigImpl getAdaptee() {
		return adaptee;
	}

	public SAStructuralFeature getArrayDefinition() {
		return adaptee.getArrayDefinition() == null ? null : new SAStructuralFeature(adaptee.getArrayDefinition());
	}
}
