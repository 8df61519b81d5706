/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.aso.semantic.iface.ASO: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.aso.semantic.iface;

import java.util.List;

public interface ASO {
	String getName();

	String getCreatedBy();

	String getPatternName();

	String getNmoType();

	/** The catalogs the operation's records come from. */
	List<?> getRefCatalogs();
}
