/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.aso.semantic.iface.ComplexASO: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.aso.semantic.iface;

import com.valmeto.sdk.adapter.metadata.patternblocks.catalog.semantic.iface.Catalog;

public interface ComplexASO extends ASO {
	Catalog getCatalog();
}
