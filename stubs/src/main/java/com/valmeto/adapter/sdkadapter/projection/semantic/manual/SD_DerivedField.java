/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_DerivedField: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.semantic.manual;

import com.valmeto.adapter.sdkadapter.projection.D_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_DerivedField;

public class SD_DerivedField extends SAD_DerivedField {
	public SD_DerivedField() {
	}

	public SD_DerivedField(D_FieldBase imf) {
		super(imf);
	}

	public SD_DerivedField(String name, com.valmeto.metadata.common.types.semantic.auto.SAType type, int precision, int scale) {
		setName(name);
		setType(type);
		setPrecision(precision);
		setScale(scale);
	}
}
