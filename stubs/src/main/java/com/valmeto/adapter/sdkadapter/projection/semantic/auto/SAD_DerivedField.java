/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_DerivedField: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.D_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_DerivedField;

/** A field that carries its own precision, scale and type. */
public class SAD_DerivedField extends SAD_FieldBase implements com.valmeto.sdk.adapter.metadata.projection.semantic.iface.DerivedField {
	public SAD_DerivedField() {
	}

	public SAD_DerivedField(D_FieldBase imf) {
		super(imf);
	}

	public static SAD_DerivedField newObj(SD_ASOOperation owner) {
		return new SD_DerivedField();
	}

	public String getTypeName() {
		return getDataType();
	}

	public int getLength() {
		return getEffectivePrecision();
	}
}
