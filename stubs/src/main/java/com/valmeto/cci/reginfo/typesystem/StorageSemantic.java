/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.typesystem.StorageSemantic: only what CTF calls. */
package com.valmeto.cci.reginfo.typesystem;

public abstract class StorageSemantic {

	/** The kind of semantic, e.g. "LengthStorageSemantic". */
	public String getType() {
		return getClass().getSimpleName();
	}
}
