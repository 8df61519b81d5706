/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.IntValue: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension;

public interface IntValue extends ValueType {
	int getDataValue();
}
