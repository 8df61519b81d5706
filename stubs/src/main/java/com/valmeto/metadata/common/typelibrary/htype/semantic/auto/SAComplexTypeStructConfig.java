/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.typelibrary.htype.semantic.auto.SAComplexTypeStructConfig: only what CTF calls. */
package com.valmeto.metadata.common.typelibrary.htype.semantic.auto;

import com.valmeto.metadata.common.typelibrary.htype.impl.ComplexTypeStructConfigImpl;
import com.valmeto.metadata.common.types.semantic.iface.TypeConfig;
import com.valmeto.metadata.common.typesystem.typelibrary.semantic.auto.SAComplexType;

public class SAComplexTypeStructConfig implements TypeConfig {
	private final ComplexTypeStructConfigImpl adaptee;

	public SAComplexTypeStructConfig(ComplexTypeStructConfigImpl adaptee) {
		this.adaptee = adaptee;
	}

	public ComplexTypeStructConfigImpl getAdaptee() {
		return adaptee;
	}

	public SAComplexType getStructure() {
		return adaptee.getStructure() == null ? null : new SAComplexType(adaptee.getStructure());
	}
}
