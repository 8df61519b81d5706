/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKFilterOperation: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.SDKExpression;
import com.valmeto.sdk.adapter.metadata.projection.filteroperation.semantic.iface.FilterOperation;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

import java.util.ArrayList;
import java.util.List;

public class SDKFilterOperation extends SDKOperationBase implements FilterOperation, Operation {
	private final String filterExpression;
	private final boolean nativeFilter;
	private final List<SDKExpression> infaSDKExpressions;

	public SDKFilterOperation(String filterExpression, boolean nativeFilter, List<SDKExpression> infaSDKExpressions, String name,
			boolean adapterOperation, int id, SDKOperationBase inputBaseOperation) {
		super(name, adapterOperation, id);
		this.filterExpression = filterExpression;
		this.nativeFilter = nativeFilter;
		this.infaSDKExpressions = infaSDKExpressions == null ? new ArrayList<SDKExpression>() : new ArrayList<SDKExpression>(infaSDKExpressions);
		setInputBaseOperation(inputBaseOperation);
	}

	public String getFilterExpression() {
		return filterExpression;
	}

	public boolean isNativeFilter() {
		return nativeFilter;
	}

	public List<SDKExpression> getInfaSDKExpressions() {
		return infaSDKExpressions;
	}

	/** The first expression, or null when there is none. */
	public SDKExpression getInfaSDKExpression() {
		return infaSDKExpressions.isEmpty() ? null : infaSDKExpressions.get(0);
	}
}
