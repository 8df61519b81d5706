/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.typelibrary.htype.impl.ComplexTypeStructConfigImpl: only what CTF calls. */
package com.valmeto.metadata.common.typelibrary.htype.impl;

import com.valmeto.metadata.common.typelibrary.htype.ComplexTypeStructConfig;
import com.valmeto.metadata.common.typesystem.typelibrary.ComplexType;

public class ComplexTypeStructConfigImpl implements ComplexTypeStructConfig, java.io.Serializable {
	private ComplexType structure;

	public ComplexTypeStructConfigImpl(ComplexType structure) {
		this.structure = structure;
	}

	public ComplexType getStructure() {
		return structure;
	}

	public void setStructure(ComplexType structure) {
		this.structure = structure;
	}
}
