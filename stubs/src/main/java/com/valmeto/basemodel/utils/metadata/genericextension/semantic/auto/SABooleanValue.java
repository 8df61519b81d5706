/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto.SABooleanValue: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto;

import com.valmeto.basemodel.utils.metadata.genericextension.BooleanValue;

public class SABooleanValue extends SAValueType implements BooleanValue {
	private boolean dataValue;

	/** root is the model object the value belongs to; it is not kept. */
	public static SABooleanValue newObj(Object root) {
		return new SABooleanValue();
	}

	public boolean isDataValue() {
		return dataValue;
	}

	public void setDataValue(boolean dataValue) {
		this.dataValue = dataValue;
	}
}
