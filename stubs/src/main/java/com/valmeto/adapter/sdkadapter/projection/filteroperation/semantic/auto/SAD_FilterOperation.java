/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.auto.SAD_FilterOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;
import com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.manual.SD_FilterOperation;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_FilterTypeImpl;
import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.SDKExpression;
import com.valmeto.sdk.adapter.metadata.projection.filteroperation.semantic.iface.FilterOperation;
import java.util.ArrayList;
import java.util.List;

public class SAD_FilterOperation extends SD_Operation implements FilterOperation {
	public static SAD_FilterOperation newObj(SD_ASOOperation owner) {
		return new SD_FilterOperation();
	}

	private String filterExpression;
	private boolean nativeFilter;
	private Object filterExpressionModel;
	private D_FilterTypeImpl filterType;
	private int partitionIdx = -1;

	public String getFilterExpression() {
		return filterExpression;
	}

	public void setFilterExpression(String filterExpression) {
		this.filterExpression = filterExpression;
	}

	public boolean isNativeFilter() {
		return nativeFilter;
	}

	public void setNativeFilter(boolean nativeFilter) {
		this.nativeFilter = nativeFilter;
	}

	public Object getFilterExpressionModel() {
		return filterExpressionModel;
	}

	public void setFilterExpressionModel(Object filterExpressionModel) {
		this.filterExpressionModel = filterExpressionModel;
	}

	/** The parsed filter expression model, or null when the filter is only given as text. */
	public SDKExpression getInfaSDKExpression() {
		return filterExpressionModel instanceof SDKExpression ? (SDKExpression) filterExpressionModel : null;
	}

	public List<SDKExpression> getInfaSDKExpressions() {
		List<SDKExpression> result = new ArrayList<SDKExpression>();
		if (getInfaSDKExpression() != null)
			result.add(getInfaSDKExpression());
		return result;
	}

	@Override
	public boolean isAdapterOperation() {
		return nativeFilter;
	}

	public D_FilterTypeImpl getFilterType() {
		return filterType;
	}

	public void setFilterType(D_FilterTypeImpl filterType) {
		this.filterType = filterType;
	}

	public int getPartitionIdx() {
		return partitionIdx;
	}

	public void setPartitionIdx(int partitionIdx) {
		this.partitionIdx = partitionIdx;
	}
}
