/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKCompoundField: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.adapter.sdkscala.field.SDKFieldBase;
import com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface.CompoundField;

public class SDKCompoundField extends SDKFieldBase implements CompoundField {
	private SDKCompositionRelationship compositionRelationship;

	public SDKCompoundField(String name, String nativeName, String dataType) {
		super(name, nativeName, dataType);
	}

	public SDKCompositionRelationship getCompositionRelationship() {
		return compositionRelationship;
	}

	public void setCompositionRelationship(SDKCompositionRelationship compositionRelationship) {
		this.compositionRelationship = compositionRelationship;
	}
}
