/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.simpleexpression.semantic.iface.SimpleBinaryExpression: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.simpleexpression.semantic.iface;

import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.SDKExpression;

public interface SimpleBinaryExpression extends SDKExpression {
	String getBinaryOperator();

	SDKExpression getLeftOperand();

	SDKExpression getRightOperand();
}
