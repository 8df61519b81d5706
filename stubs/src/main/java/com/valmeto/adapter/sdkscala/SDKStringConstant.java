/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKStringConstant: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.StringConstant;

public class SDKStringConstant extends SDKLeafExpression implements StringConstant {
	private final String stringDataValue;

	public SDKStringConstant(String expressionString, String stringDataValue) {
		super(expressionString);
		this.stringDataValue = stringDataValue;
	}

	public String getStringDataValue() {
		return stringDataValue;
	}
}
