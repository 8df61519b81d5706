/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.impl.CatalogContextImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;

/** A catalog built offline from a semantic-model catalog, without a connection. */
public class CatalogContextImpl extends CatalogImpl {
	public CatalogContextImpl(SP_Catalog sdkObject) {
		super(sdkObject);
	}
}
