/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.semantic.manual.SP_Factory: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.semantic.manual;

import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.semantic.auto.SAP_Factory;

/** Pattern-block metadata factory of one adapter / NMO type. */
public class SP_Factory extends SAP_Factory {
	public SP_Factory() {
	}

	public SP_Factory(String adapterId, String nmoType) {
		super(adapterId, nmoType);
	}

	public SP_Catalog newCatalog() {
		SP_Catalog catalog = new SP_Catalog();
		catalog.set_factory(this);
		catalog.setExtensionId(getAdapterId());
		catalog.setNmoType(getNmoType());
		return catalog;
	}
}
