/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKBinaryExpression: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.BinaryExpression;
import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.SDKExpression;

public class SDKBinaryExpression implements BinaryExpression, java.io.Serializable {
	private final String expressionString;
	private final String binaryOperator;
	private final SDKExpression leftOperand;
	private final SDKExpression rightOperand;

	public SDKBinaryExpression(String expressionString, String binaryOperator, SDKExpression leftOperand,
			SDKExpression rightOperand) {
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

	public SDKExpression getLeftOperand() {
		return leftOperand;
	}

	public SDKExpression getRightOperand() {
		return rightOperand;
	}
}
