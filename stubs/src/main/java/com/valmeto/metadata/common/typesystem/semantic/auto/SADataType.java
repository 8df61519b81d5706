/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.typesystem.semantic.auto.SADataType: only what CTF calls. */
package com.valmeto.metadata.common.typesystem.semantic.auto;

import com.valmeto.metadata.common.types.semantic.auto.SAType;

public class SADataType extends SAType {
	public SADataType(String name) {
		super(name);
	}
}
