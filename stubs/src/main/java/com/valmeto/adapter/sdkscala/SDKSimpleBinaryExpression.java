/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKSimpleBinaryExpression: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.simpleexpression.semantic.iface.SimpleBinaryExpression;

public class SDKSimpleBinaryExpression implements SimpleBinaryExpression, java.io.Serializable {
	private final String expressionString;
	private final String binaryOperator;
	private final SDKLeafExpression leftOperand;
	private final SDKLeafExpression rightOperand;

	public SDKSimpleBinaryExpression(String expressionString, String binaryOperator, SDKLeafExpression leftOperand,
			SDKLeafExpression rightOperand) {
		this.expressionString = expressionString;
		this.binaryOperator = binaryOperator;
		this.leftOperand = leftOperand;
		this.rightOperand = rightOperand;
	}

	public String getExpressionString() {
		return expressionString;
	}

	public String getBinaryOperator() {
		return binaryOperator;
	}

	public SDKLeafExpression getLeftOperand() {
		return leftOperand;
	}

	public SDKLeafExpression getRightOperand() {
		return rightOperand;
	}
}
