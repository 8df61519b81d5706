/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto.SAStringValue: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto;

import com.valmeto.basemodel.utils.metadata.genericextension.StringValue;

public class SAStringValue extends SAValueType implements StringValue {
	private String dataValue;

	/** root is the model object the value belongs to; it is not kept. */
	public static SAStringValue newObj(Object root) {
		return new SAStringValue();
	}

	public String getDataValue() {
		return dataValue;
	}

	public void setDataValue(String dataValue) {
		this.dataValue = dataValue;
	}
}
