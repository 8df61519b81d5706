/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.ByteValue: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension;

public interface ByteValue extends ValueType {
	byte getDataValue();
}
