/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKJoinOperation: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.SDKExpression;
import com.valmeto.sdk.adapter.metadata.projection.joinoperation.semantic.iface.JoinOperation;
import com.valmeto.sdk.adapter.metadata.projection.operation.JoinPolicyEnum;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

public class SDKJoinOperation extends SDKOperationBase implements JoinOperation, Operation {
	private final String joinCondition;
	private final boolean nativeJoin;
	private final JoinPolicyEnum joinPolicyEnum;
	private final String joinModifier;
	private final SDKExpression infaSDKExpression;

	public SDKJoinOperation(String name, boolean adapterOperation, int id, String joinCondition, boolean nativeJoin,
			JoinPolicyEnum joinPolicyEnum, String joinModifier, SDKExpression infaSDKExpression) {
		super(name, adapterOperation, id);
		this.joinCondition = joinCondition;
		this.nativeJoin = nativeJoin;
		this.joinPolicyEnum = joinPolicyEnum;
		this.joinModifier = joinModifier;
		this.infaSDKExpression = infaSDKExpression;
	}

	public String getJoinCondition() {
		return joinCondition;
	}

	public boolean isNativeJoin() {
		return nativeJoin;
	}

	public JoinPolicyEnum getJoinPolicyEnum() {
		return joinPolicyEnum;
	}

	public String getJoinModifier() {
		return joinModifier;
	}

	public SDKExpression getInfaSDKExpression() {
		return infaSDKExpression;
	}
}
