/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.CompoundMember: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

public interface CompoundMember extends FieldBase {
	APICompositionRelationship getCompositionRelationship();

	ReferenceRelationship getReferenceRelationship();
}
