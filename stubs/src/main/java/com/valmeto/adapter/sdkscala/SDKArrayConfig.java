/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKArrayConfig: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.metadata.common.typelibrary.htype.semantic.iface.ArrayConfig;

public class SDKArrayConfig implements ArrayConfig, java.io.Serializable {
	private final SDKStructuralFeature arrayStructDefinition;

	public SDKArrayConfig(SDKStructuralFeature arrayStructDefinition) {
		this.arrayStructDefinition = arrayStructDefinition;
	}

	public SDKStructuralFeature getArrayStructDefinition() {
		return arrayStructDefinition;
	}
}
