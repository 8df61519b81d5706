/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.StringValue: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension;

public interface StringValue extends ValueType {
	String getDataValue();
}
