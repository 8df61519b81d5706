/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKIntegerConstant: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.IntegerConstant;

public class SDKIntegerConstant extends SDKLeafExpression implements IntegerConstant {
	private final String stringDataValue;
	private final long value;

	public SDKIntegerConstant(String expressionString, String stringDataValue, long value) {
		super(expressionString);
		this.stringDataValue = stringDataValue;
		this.value = value;
	}

	public String getStringDataValue() {
		return stringDataValue;
	}

	public long getIntegerDataValue() {
		return value;
	}
}
