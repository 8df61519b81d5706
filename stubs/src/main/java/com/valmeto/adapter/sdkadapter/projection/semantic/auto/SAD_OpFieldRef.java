/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OpFieldRef: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.metadata.common.types.semantic.auto.SAType;

/** A reference to a field of another operation: precision, scale and type come from the ancestor. */
public class SAD_OpFieldRef extends SAD_FieldBase implements com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OpFieldRef {
	public static SAD_OpFieldRef newObj(SD_ASOOperation owner) {
		return new SAD_OpFieldRef();
	}

	@Override
	public String getName() {
		if (super.getName() == null && getAncestorField() != null)
			return getAncestorField().getName();
		return super.getName();
	}

	@Override
	public int getEffectivePrecision() {
		return getAncestorField() != null ? getAncestorField().getEffectivePrecision() : getPrecision();
	}

	@Override
	public int getEffectiveScale() {
		return getAncestorField() != null ? getAncestorField().getEffectiveScale() : getScale();
	}

	@Override
	public SAType getEffectiveType() {
		return getAncestorField() != null ? getAncestorField().getEffectiveType() : getType();
	}
}
