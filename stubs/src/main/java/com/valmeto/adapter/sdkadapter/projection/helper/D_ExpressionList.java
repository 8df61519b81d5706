/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.helper.D_ExpressionList: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.helper;

import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.SDKExpression;

/** Expression model of a filter operation: the parsed filter expression. */
public class D_ExpressionList implements java.io.Serializable {
	private SDKExpression filterExpression;

	public SDKExpression getFilterExpression() {
		return filterExpression;
	}

	public void setFilterExpression(SDKExpression filterExpression) {
		this.filterExpression = filterExpression;
	}
}
