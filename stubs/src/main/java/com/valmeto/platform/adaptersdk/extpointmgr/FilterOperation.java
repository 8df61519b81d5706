/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.FilterOperation: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr;

import com.valmeto.adapter.sdkadapter.aso.utils.ExpressionInfo;

public class FilterOperation {
	private boolean pushdownSupported;
	private boolean nativeFilterExpression;
	private ExpressionInfo expressionInfo;

	public boolean isPushdownSupported() {
		return pushdownSupported;
	}

	public void setPushdownSupported(boolean pushdownSupported) {
		this.pushdownSupported = pushdownSupported;
	}

	public boolean isNativeFilterExpression() {
		return nativeFilterExpression;
	}

	public void setNativeFilterExpression(boolean nativeFilterExpression) {
		this.nativeFilterExpression = nativeFilterExpression;
	}

	public ExpressionInfo getExpressionInfo() {
		return expressionInfo;
	}

	public void setExpressionInfo(ExpressionInfo expressionInfo) {
		this.expressionInfo = expressionInfo;
	}
}
