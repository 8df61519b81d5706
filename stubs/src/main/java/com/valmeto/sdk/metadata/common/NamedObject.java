/* Stand-in for the vendor connector SDK type com.valmeto.sdk.metadata.common.NamedObject: only what CTF calls. */
package com.valmeto.sdk.metadata.common;

import com.valmeto.sdk.metadata.gen.common.MetadataObject;

public interface NamedObject extends MetadataObject {
	String getName();

	String getDescription();
}
