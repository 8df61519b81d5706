/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.LongValue: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension;

public interface LongValue extends ValueType {
	long getDataValue();
}
