/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.ComplexType: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface;

import java.util.List;

public interface ComplexType {
	String getName();

	List<StructuralFeature> getStructuralFeatures();
}
