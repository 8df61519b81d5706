/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.typelibrary.htype.ComplexTypeStructConfig: only what CTF calls. */
package com.valmeto.metadata.common.typelibrary.htype;

import com.valmeto.metadata.common.types.TypeConfig;
import com.valmeto.metadata.common.typesystem.typelibrary.ComplexType;

public interface ComplexTypeStructConfig extends TypeConfig {
	ComplexType getStructure();
}
