/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.simpleexpression.semantic.iface.SimpleSDKExpression: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.simpleexpression.semantic.iface;

import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.SDKExpression;

import java.util.List;

/** A list of simple binary expressions joined by one logical operator. */
public interface SimpleSDKExpression extends SDKExpression {
	List<SimpleBinaryExpression> getSimpleBinaryExpressions();

	String getLogicalOperator();
}
