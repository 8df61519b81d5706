/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto.SAIntValue: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto;

import com.valmeto.basemodel.utils.metadata.genericextension.IntValue;

public class SAIntValue extends SAValueType implements IntValue {
	private int dataValue;

	/** root is the model object the value belongs to; it is not kept. */
	public static SAIntValue newObj(Object root) {
		return new SAIntValue();
	}

	public int getDataValue() {
		return dataValue;
	}

	public void setDataValue(int dataValue) {
		this.dataValue = dataValue;
	}
}
