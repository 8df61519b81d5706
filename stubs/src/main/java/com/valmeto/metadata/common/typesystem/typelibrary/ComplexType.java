/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.typesystem.typelibrary.ComplexType: only what CTF calls. */
package com.valmeto.metadata.common.typesystem.typelibrary;

import java.util.List;

public interface ComplexType {
	String getName();

	List<StructuralFeature> getFeatures();
}
