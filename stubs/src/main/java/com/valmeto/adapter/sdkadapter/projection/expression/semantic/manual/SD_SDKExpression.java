/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.expression.semantic.manual.SD_SDKExpression: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.expression.semantic.manual;

import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.SDKExpression;

/** An expression node of a filter or join expression. The stand-in keeps the data in the semantic object itself. */
public class SD_SDKExpression implements SDKExpression, java.io.Serializable {
	private String expressionString;

	public SD_SDKExpression() {
	}

	public SD_SDKExpression(String expressionString) {
		this.expressionString = expressionString;
	}

	public SDKExpression _get_imfObject() {
		return this;
	}

	@Override
	public String getExpressionString() {
		return expressionString;
	}

	public void setExpressionString(String expressionString) {
		this.expressionString = expressionString;
	}

	@Override
	public String toString() {
		return getExpressionString();
	}
}
