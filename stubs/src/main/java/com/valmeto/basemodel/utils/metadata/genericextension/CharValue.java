/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.CharValue: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension;

public interface CharValue extends ValueType {
	char getDataValue();
}
