/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKDecimalConstant: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.DecimalConstant;

public class SDKDecimalConstant extends SDKLeafExpression implements DecimalConstant {
	private final String stringDataValue;
	private final java.math.BigDecimal value;

	public SDKDecimalConstant(String expressionString, String stringDataValue, java.math.BigDecimal value) {
		super(expressionString);
		this.stringDataValue = stringDataValue;
		this.value = value;
	}

	public String getStringDataValue() {
		return stringDataValue;
	}

	public java.math.BigDecimal getDecimalDataValue() {
		return value;
	}
}
