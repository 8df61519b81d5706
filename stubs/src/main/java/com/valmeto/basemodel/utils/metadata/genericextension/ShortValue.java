/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.ShortValue: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension;

public interface ShortValue extends ValueType {
	short getDataValue();
}
