/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.BinaryExpression: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface;

public interface BinaryExpression extends SDKExpression {
	String getBinaryOperator();

	SDKExpression getLeftOperand();

	SDKExpression getRightOperand();
}
