/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKMapConfig: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.metadata.common.typelibrary.htype.semantic.iface.MapConfig;

public class SDKMapConfig implements MapConfig, java.io.Serializable {
	private final SDKStructuralFeature key;
	private final SDKStructuralFeature value;

	public SDKMapConfig(SDKStructuralFeature key, SDKStructuralFeature value) {
		this.key = key;
		this.value = value;
	}

	public SDKStructuralFeature getKey() {
		return key;
	}

	public SDKStructuralFeature getValue() {
		return value;
	}
}
