/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.patternblocks.index.semantic.iface.IndexField: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.patternblocks.index.semantic.iface;

import com.valmeto.sdk.adapter.metadata.extension.semantic.iface.Extension;
import com.valmeto.sdk.adapter.metadata.patternblocks.field.semantic.iface.Field;
import com.valmeto.sdk.adapter.metadata.projection.operation.SortOrderEnum;

public interface IndexField {
	String getName();

	Field getIndexBaseField();

	SortOrderEnum getIndexFieldOrder();

	int getStartOffset();

	int getEndOffset();

	Extension getExtensions();
}
