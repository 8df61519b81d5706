/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.helper.semantic.iface.BasicProjectionField: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.helper.semantic.iface;

import com.valmeto.sdk.adapter.metadata.common.semantic.iface.MetadataObject;

public interface BasicProjectionField extends MetadataObject {
	String getDataType();

	int getPrec();

	int getScale();
}
