/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.joinoperation.semantic.iface.JoinOperation: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.joinoperation.semantic.iface;

import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.SDKExpression;
import com.valmeto.sdk.adapter.metadata.projection.operation.JoinPolicyEnum;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

public interface JoinOperation extends Operation {
	String getJoinCondition();

	boolean isNativeJoin();

	JoinPolicyEnum getJoinPolicyEnum();

	String getJoinModifier();

	SDKExpression getInfaSDKExpression();
}
