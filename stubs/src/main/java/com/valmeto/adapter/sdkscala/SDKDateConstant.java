/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKDateConstant: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.DateConstant;

public class SDKDateConstant extends SDKLeafExpression implements DateConstant {
	private final String stringDataValue;
	private final java.util.Date value;

	public SDKDateConstant(String expressionString, String stringDataValue, java.util.Date value) {
		super(expressionString);
		this.stringDataValue = stringDataValue;
		this.value = value;
	}

	public String getStringDataValue() {
		return stringDataValue;
	}

	public java.util.Date getDateValue() {
		return value;
	}
}
