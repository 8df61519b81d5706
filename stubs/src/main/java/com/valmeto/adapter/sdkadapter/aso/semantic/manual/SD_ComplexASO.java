/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ComplexASO: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.semantic.manual;

import com.valmeto.adapter.sdkadapter.aso.D_ComplexASO;
import com.valmeto.adapter.sdkadapter.aso.semantic.auto.SAD_ASO;
import com.valmeto.adapter.sdkadapter.aso.semantic.auto.SAD_Factory;

public class SD_ComplexASO extends SAD_ASO {
	public SD_ComplexASO(D_ComplexASO imf) {
		super(imf);
	}

	/** The semantic object already built over this data object, or null. */
	public static SD_ComplexASO getSemanticObject(D_ComplexASO dso) {
		return dso.getSemanticObject() instanceof SD_ComplexASO ? (SD_ComplexASO) dso.getSemanticObject() : null;
	}

	public static SD_ComplexASO buildCompleteSemanticLayer(D_ComplexASO dso, SAD_Factory factory, boolean recursive) {
		SD_ComplexASO existing = getSemanticObject(dso);
		return existing != null ? existing : new SD_ComplexASO(dso);
	}
}
