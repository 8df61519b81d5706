/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.typelibrary.htype.semantic.iface.MapConfig: only what CTF calls. */
package com.valmeto.metadata.common.typelibrary.htype.semantic.iface;

import com.valmeto.metadata.common.types.semantic.iface.TypeConfig;
import com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.StructuralFeature;

public interface MapConfig extends TypeConfig {
	StructuralFeature getKey();

	StructuralFeature getValue();
}
