/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.filteroperation.semantic.iface.FilterOperation: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.filteroperation.semantic.iface;

import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.SDKExpression;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

import java.util.List;

public interface FilterOperation extends Operation {
	String getFilterExpression();

	boolean isNativeFilter();

	SDKExpression getInfaSDKExpression();

	List<SDKExpression> getInfaSDKExpressions();
}
