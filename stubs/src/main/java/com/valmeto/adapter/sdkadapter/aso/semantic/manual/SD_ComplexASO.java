/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ComplexASO: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.semantic.manual;

import com.valmeto.adapter.sdkadapter.aso.D_ComplexASO;
import com.valmeto.adapter.sdkadapter.aso.semantic.auto.SAD_ASO;
import com.valmeto.adapter.sdkadapter.aso.semantic.auto.SAD_Factory;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.P_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.sdk.adapter.metadata.aso.semantic.iface.ComplexASO;
import com.valmeto.sdk.adapter.metadata.patternblocks.catalog.semantic.iface.Catalog;
import java.util.ArrayList;
import java.util.List;

public class SD_ComplexASO extends SAD_ASO implements ComplexASO {
	public SD_ComplexASO(D_ComplexASO imf) {
		super(imf);
	}

	/** The semantic catalog the ASO was built from, or null. */
	public Catalog getCatalog() {
		Object graph = imf.getLGraph();
		Object semantic = graph instanceof P_Catalog ? ((P_Catalog) graph).getSemanticObject() : null;
		return semantic instanceof SP_Catalog ? (SP_Catalog) semantic : null;
	}

	public List<Catalog> getRefCatalogs() {
		List<Catalog> result = new ArrayList<Catalog>();
		if (getCatalog() != null)
			result.add(getCatalog());
		return result;
	}

	public String getCreatedBy() {
		return getExtensionId();
	}

	public String getPatternName() {
		Catalog catalog = getCatalog();
		return catalog instanceof SP_Catalog ? ((SP_Catalog) catalog).getPatternName() : null;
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
