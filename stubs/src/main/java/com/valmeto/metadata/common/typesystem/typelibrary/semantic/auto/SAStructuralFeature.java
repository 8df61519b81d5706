/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.typesystem.typelibrary.semantic.auto.SAStructuralFeature: only what CTF calls. */
package com.valmeto.metadata.common.typesystem.typelibrary.semantic.auto;

import com.valmeto.metadata.common.typelibrary.htype.impl.ArrayConfigImpl;
import com.valmeto.metadata.common.typelibrary.htype.impl.ComplexTypeStructConfigImpl;
import com.valmeto.metadata.common.typelibrary.htype.impl.MapConfigImpl;
import com.valmeto.metadata.common.typelibrary.htype.semantic.auto.SAComplexTypeStructConfig;
import com.valmeto.metadata.common.typelibrary.htype.semantic.manual.SArrayConfig;
import com.valmeto.metadata.common.typelibrary.htype.semantic.manual.SMapConfig;
import com.valmeto.metadata.common.types.semantic.auto.SAType;
import com.valmeto.metadata.common.types.semantic.iface.TypeConfig;
import com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature;

/** Semantic view of a model structural feature; type configs are seen through their semantic classes. */
public class SAStructuralFeature implements com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.StructuralFeature {
	private final StructuralFeature adaptee;

	public SAStructuralFeature(StructuralFeature adaptee) {
		this.adaptee = adaptee;
	}

	public StructuralFeature getAdaptee() {
		return adaptee;
	}

	public String getName() {
		return adaptee.getName();
	}

	public SAType getType() {
		return adaptee.getType();
	}

	public String getDataType() {
		return adaptee.getType() == null ? null : adaptee.getType().getName();
	}

	public int getPrecision() {
		return adaptee.getPrecision();
	}

	public int getScale() {
		return adaptee.getScale();
	}

	public TypeConfig getTypeConfig() {
		com.valmeto.metadata.common.types.TypeConfig tc = adaptee.getTypeConfig();
		if (tc instanceof ArrayConfigImpl)
			return new SArrayConfig((ArrayConfigImpl) tc);
		if (tc instanceof MapConfigImpl)
			return new SMapConfig((MapConfigImpl) tc);
		if (tc instanceof ComplexTypeStructConfigImpl)
			return new SAComplexTypeStructConfig((ComplexTypeStructConfigImpl) tc);
		return null;
	}

	public TypeConfig getTypeconfig() {
		return getTypeConfig();
	}
}
