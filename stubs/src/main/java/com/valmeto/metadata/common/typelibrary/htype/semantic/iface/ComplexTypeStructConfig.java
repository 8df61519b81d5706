/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.typelibrary.htype.semantic.iface.ComplexTypeStructConfig: only what CTF calls. */
package com.valmeto.metadata.common.typelibrary.htype.semantic.iface;

import com.valmeto.metadata.common.types.semantic.iface.TypeConfig;
import com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.ComplexType;

public interface ComplexTypeStructConfig extends TypeConfig {
	ComplexType getStructureDefinition();
}
