/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.JoinOperation: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr;

import com.valmeto.adapter.sdkadapter.aso.utils.ExpressionInfo;

public class JoinOperation {
	private boolean pushdownSupported;
	private boolean implicitJoin;
	private boolean nativeJoinExpression;
	private ExpressionInfo expressionInfo;

	public boolean isPushdownSupported() {
		return pushdownSupported;
	}

	public void setPushdownSupported(boolean pushdownSupported) {
		this.pushdownSupported = pushdownSupported;
	}

	public boolean isImplicitJoin() {
		return implicitJoin;
	}

	public void setImplicitJoin(boolean implicitJoin) {
		this.implicitJoin = implicitJoin;
	}

	public boolean isNativeJoinExpression() {
		return nativeJoinExpression;
	}

	public void setNativeJoinExpression(boolean nativeJoinExpression) {
		this.nativeJoinExpression = nativeJoinExpression;
	}

	public ExpressionInfo getExpressionInfo() {
		return expressionInfo;
	}

	public void setExpressionInfo(ExpressionInfo expressionInfo) {
		this.expressionInfo = expressionInfo;
	}
}
