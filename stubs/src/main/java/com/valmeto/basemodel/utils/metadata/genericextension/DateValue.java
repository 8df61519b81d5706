/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.DateValue: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension;

public interface DateValue extends ValueType {
	java.util.Date getDataValue();
}
