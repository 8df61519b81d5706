/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKLeafExpression: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.SDKExpression;

/** Base of the expressions without operands: field identifiers and constants. */
public abstract class SDKLeafExpression implements SDKExpression, java.io.Serializable {
	private final String expressionString;

	protected SDKLeafExpression(String expressionString) {
		this.expressionString = expressionString;
	}

	public String getExpressionString() {
		return expressionString;
	}
}
