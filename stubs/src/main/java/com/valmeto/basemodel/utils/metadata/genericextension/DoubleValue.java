/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.DoubleValue: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension;

public interface DoubleValue extends ValueType {
	double getDataValue();
}
