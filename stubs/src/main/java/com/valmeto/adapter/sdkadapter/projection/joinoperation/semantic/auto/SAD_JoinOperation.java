/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.joinoperation.semantic.auto.SAD_JoinOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.joinoperation.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;
import com.valmeto.adapter.sdkadapter.projection.joinoperation.semantic.manual.SD_JoinOperation;
import com.valmeto.adapter.sdkadapter.projection.joinoperation.D_JoinOperation;
import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.SDKExpression;
import com.valmeto.sdk.adapter.metadata.projection.joinoperation.semantic.iface.JoinOperation;
import com.valmeto.sdk.adapter.metadata.projection.operation.JoinPolicyEnum;

public class SAD_JoinOperation extends SD_Operation implements JoinOperation {
	public static SAD_JoinOperation newObj(SD_ASOOperation owner) {
		return new SD_JoinOperation();
	}

	private boolean nativeJoin;
	private JoinPolicyEnum joinPolicy;
	private String joinModifier;
	private SDKExpression joinExpressionModel;

	public SAD_JoinOperation() {
		super(new D_JoinOperation());
	}

	@Override
	public D_JoinOperation _get_imfObject() {
		return (D_JoinOperation) imf;
	}

	public String getJoinCondition() {
		return _get_imfObject().getJoinCondition();
	}

	public void setJoinCondition(String joinCondition) {
		_get_imfObject().setJoinCondition(joinCondition);
	}

	public JoinPolicyEnum getJoinPolicyEnum() {
		return joinPolicy;
	}

	public void setJoinPolicyEnum(JoinPolicyEnum joinPolicy) {
		this.joinPolicy = joinPolicy;
	}

	public String getJoinModifier() {
		return joinModifier;
	}

	public void setJoinModifier(String joinModifier) {
		this.joinModifier = joinModifier;
	}

	/** The parsed join condition model, or null when the condition is only given as text. */
	public SDKExpression getInfaSDKExpression() {
		return joinExpressionModel;
	}

	public void setInfaSDKExpression(SDKExpression joinExpressionModel) {
		this.joinExpressionModel = joinExpressionModel;
	}

	@Override
	public boolean isAdapterOperation() {
		return nativeJoin;
	}

	public boolean isNativeJoin() {
		return nativeJoin;
	}

	public void setNativeJoin(boolean nativeJoin) {
		this.nativeJoin = nativeJoin;
	}
}
