/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.patternblocks.semantic.iface.Factory: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.patternblocks.semantic.iface;

import com.valmeto.sdk.adapter.metadata.patternblocks.catalog.semantic.iface.Catalog;
import com.valmeto.sdk.adapter.metadata.patternblocks.dataformatconfig.semantic.iface.DataFormatConfig;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.Parameter;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.Procedure;

/** Creates pattern-block objects owned by a catalog. */
public interface Factory {
	Procedure newProcedure(Catalog catalog);

	Parameter newParameter(Catalog catalog);

	DataFormatConfig newDataFormatConfig(Catalog catalog);
}
