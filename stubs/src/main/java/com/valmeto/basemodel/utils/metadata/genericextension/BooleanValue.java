/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.BooleanValue: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension;

public interface BooleanValue extends ValueType {
	boolean isDataValue();
}
