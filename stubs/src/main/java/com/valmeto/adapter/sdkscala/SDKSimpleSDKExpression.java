/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKSimpleSDKExpression: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.simpleexpression.semantic.iface.SimpleBinaryExpression;
import com.valmeto.sdk.adapter.metadata.projection.simpleexpression.semantic.iface.SimpleSDKExpression;

import java.util.ArrayList;
import java.util.List;

public class SDKSimpleSDKExpression implements SimpleSDKExpression, java.io.Serializable {
	private final String expressionString;
	private final List<SimpleBinaryExpression> simpleBinaryExpressions;
	private final String logicalOperator;

	public SDKSimpleSDKExpression(String expressionString, List<SimpleBinaryExpression> simpleBinaryExpressions,
			String logicalOperator) {
		this.expressionString = expressionString;
		this.simpleBinaryExpressions = new ArrayList<SimpleBinaryExpression>(simpleBinaryExpressions);
		this.logicalOperator = logicalOperator;
	}

	public String getExpressionString() {
		return expressionString;
	}

	public List<SimpleBinaryExpression> getSimpleBinaryExpressions() {
		return simpleBinaryExpressions;
	}

	public String getLogicalOperator() {
		return logicalOperator;
	}
}
