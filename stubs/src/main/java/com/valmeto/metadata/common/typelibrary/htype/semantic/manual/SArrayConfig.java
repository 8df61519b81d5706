/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.typelibrary.htype.semantic.manual.SArrayConfig: only what CTF calls. */
package com.valmeto.metadata.common.typelibrary.htype.semantic.manual;

import com.valmeto.metadata.common.typelibrary.htype.impl.ArrayConfigImpl;
import com.valmeto.metadata.common.typelibrary.htype.semantic.auto.SAArrayConfig;
import com.valmeto.metadata.common.typelibrary.htype.semantic.iface.ArrayConfig;
import com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.StructuralFeature;

public class SArrayConfig extends SAArrayConfig implements ArrayConfig {
	public SArrayConfig(ArrayConfigImpl adaptee) {
		super(adaptee);
	}

	public StructuralFeature getArrayStructDefinition() {
		return getArrayDefinition();
	}
}
