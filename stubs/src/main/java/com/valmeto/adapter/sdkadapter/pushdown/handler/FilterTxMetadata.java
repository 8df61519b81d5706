/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.pushdown.handler.FilterTxMetadata: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.pushdown.handler;

import com.valmeto.adapter.sdkadapter.aso.utils.SDKColInfoImpl;
import com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.auto.SAD_FilterOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;

/** A filter transformation: passes the rows for which its condition holds. */
public class FilterTxMetadata extends PushdownMetadata.TxMetadata {
	private final String filterExpression;

	public FilterTxMetadata(SDKColInfoImpl[] colInfo, String filterExpression, int txId, int branchId, boolean reusable) {
		super(colInfo, txId, branchId, reusable);
		this.filterExpression = filterExpression;
	}

	public String getFilterExpression() {
		return filterExpression;
	}

	/** Adds a (non-native) filter operation with the ports as fields. */
	public SAD_FilterOperation analyzeFilter(PushdownMetadata pushdown) {
		SAD_Operation input = input();
		SAD_FilterOperation op = SAD_FilterOperation.newObj(sourceOperation());
		op.setNativeFilter(false);
		op.setFilterExpression(filterExpression);
		for (SDKColInfoImpl col : colInfo)
			if (col != null)
				op.addField(field(col, input));
		return add(op, nameFor("Filter"), input);
	}
}
