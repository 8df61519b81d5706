/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKComplexTypeStructConfig: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.metadata.common.typelibrary.htype.semantic.iface.ComplexTypeStructConfig;

public class SDKComplexTypeStructConfig implements ComplexTypeStructConfig, java.io.Serializable {
	private final SDKASOComplexType structureDefinition;

	public SDKComplexTypeStructConfig(SDKASOComplexType structureDefinition) {
		this.structureDefinition = structureDefinition;
	}

	public SDKASOComplexType getStructureDefinition() {
		return structureDefinition;
	}
}
