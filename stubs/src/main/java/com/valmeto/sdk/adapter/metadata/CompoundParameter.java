/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.CompoundParameter: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.ParameterTypeEnum;
import com.valmeto.sdk.metadata.common.Property;

import java.util.List;

public interface CompoundParameter extends FieldBase {
	ParameterTypeEnum getParameterTypeEnum();

	DataFormatConfig getDataFormatConfig();

	APICompositionRelationship getCompositionRelationship();

	ReferenceRelationship getReferenceRelationship();

	List<Property> getExtensionProperties();
}
