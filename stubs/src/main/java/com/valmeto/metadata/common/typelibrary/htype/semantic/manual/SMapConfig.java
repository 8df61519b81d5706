/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.typelibrary.htype.semantic.manual.SMapConfig: only what CTF calls. */
package com.valmeto.metadata.common.typelibrary.htype.semantic.manual;

import com.valmeto.metadata.common.typelibrary.htype.impl.MapConfigImpl;
import com.valmeto.metadata.common.typelibrary.htype.semantic.iface.MapConfig;
import com.valmeto.metadata.common.typesystem.typelibrary.semantic.auto.SAStructuralFeature;
import com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.StructuralFeature;

public class SMapConfig implements MapConfig {
	private final MapConfigImpl adaptee;

	public SMapConfig(MapConfigImpl adaptee) {
		this.adaptee = adaptee;
	}

	public MapConfigImpl getAdaptee() {
		return adaptee;
	}

	public SAStructuralFeature getKeyDefinition() {
		return adaptee.getKeyDefinition() == null ? null : new SAStructuralFeature(adaptee.getKeyDefinition());
	}

	public SAStructuralFeature getValueDefinition() {
		return adaptee.getValueDefinition() == null ? null : new SAStructuralFeature(adaptee.getValueDefinition());
	}

	public StructuralFeature getKey() {
		return getKeyDefinition();
	}

	public StructuralFeature getValue() {
		return getValueDefinition();
	}
}
