/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKOperationRuntimeOptions: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.StructuralFeature;

import java.util.ArrayList;
import java.util.List;

/** The connected features of the operation and the Spark class-loading flag. */
public class SDKOperationRuntimeOptions implements java.io.Serializable {
	private final List<StructuralFeature> structuralFeatures;
	private final boolean disableCustomClassloadingForSpark;

	public SDKOperationRuntimeOptions(List<StructuralFeature> structuralFeatures, boolean disableCustomClassloadingForSpark) {
		this.structuralFeatures = new ArrayList<StructuralFeature>(structuralFeatures);
		this.disableCustomClassloadingForSpark = disableCustomClassloadingForSpark;
	}

	public List<StructuralFeature> getStructuralFeatures() {
		return structuralFeatures;
	}

	public boolean isDisableCustomClassloadingForSpark() {
		return disableCustomClassloadingForSpark;
	}
}
