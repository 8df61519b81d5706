/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_PlatformField: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.semantic.auto;

import com.valmeto.adapter.sdkadapter.projection.D_FieldBase;

/** A field of the platform side (platform source/sink), typed by a platform type name. */
public class SAD_PlatformField extends SAD_FieldBase {
	public SAD_PlatformField() {
	}

	public SAD_PlatformField(D_FieldBase imf) {
		super(imf);
	}

	public SAD_PlatformField(String name, String typeName, int precision, int scale) {
		setName(name);
		setTypeName(typeName);
		setPrecision(precision);
		setScale(scale);
	}

	public String getTypeName() {
		return imf.getTypeName();
	}

	public void setTypeName(String typeName) {
		imf.setTypeName(typeName);
	}
}
