/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.semantic.manual.SP_Factory: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_DataFormatConfig;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.manual.SP_Procedure;
import com.valmeto.adapter.sdkadapter.patternblocks.semantic.auto.SAP_Factory;
import com.valmeto.sdk.adapter.metadata.patternblocks.catalog.semantic.iface.Catalog;
import com.valmeto.sdk.adapter.metadata.patternblocks.dataformatconfig.semantic.iface.DataFormatConfig;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.Parameter;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.Procedure;

/** Pattern-block metadata factory of one adapter / NMO type. */
public class SP_Factory extends SAP_Factory implements com.valmeto.sdk.adapter.metadata.patternblocks.semantic.iface.Factory {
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

	/** A new procedure of the catalog; the caller adds it to the catalog. */
	public Procedure newProcedure(Catalog catalog) {
		SP_Procedure procedure = new SP_Procedure();
		procedure.setNmoType(getNmoType());
		return procedure;
	}

	public Parameter newParameter(Catalog catalog) {
		return SP_Field.newObj(catalog);
	}

	public DataFormatConfig newDataFormatConfig(Catalog catalog) {
		return new SAL_DataFormatConfig();
	}
}
