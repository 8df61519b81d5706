/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface.CompoundField: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface;

import com.valmeto.sdk.adapter.metadata.field.semantic.iface.FieldBase;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.Relationship;

public interface CompoundField extends FieldBase {
	Relationship getCompositionRelationship();
}
