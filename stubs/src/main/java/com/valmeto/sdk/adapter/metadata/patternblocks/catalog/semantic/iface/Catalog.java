/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.patternblocks.catalog.semantic.iface.Catalog: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.patternblocks.catalog.semantic.iface;

import com.valmeto.sdk.adapter.metadata.extension.semantic.iface.Extension;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.Procedure;
import com.valmeto.sdk.adapter.metadata.patternblocks.semantic.iface.Factory;

public interface Catalog {
	Factory getFactory();

	void addRootProcedure(Procedure procedure);

	Extension getExtensions();

	int getDefaultNativeCodepage();

	String getMetadataObjectType();
}
