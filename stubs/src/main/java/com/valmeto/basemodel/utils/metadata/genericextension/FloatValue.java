/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.FloatValue: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension;

public interface FloatValue extends ValueType {
	float getDataValue();
}
