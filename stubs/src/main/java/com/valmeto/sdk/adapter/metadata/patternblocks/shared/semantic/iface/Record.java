/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.Record: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface;

import com.valmeto.sdk.adapter.metadata.field.semantic.iface.FieldBase;

import java.util.List;

public interface Record extends ImportableObject {
	List<FieldBase> getFieldList();

	/** The field with exactly this name, or null. */
	FieldBase getFieldByName(String name);
}
