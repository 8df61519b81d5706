/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.patternblocks.index.semantic.iface.Index: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.patternblocks.index.semantic.iface;

import com.valmeto.sdk.adapter.metadata.extension.semantic.iface.Extension;

import java.util.List;

public interface Index {
	String getName();

	String getNativeName();

	boolean isUnique();

	int getIndexOrder();

	List<IndexField> getIndexFields();

	Extension getExtensions();
}
