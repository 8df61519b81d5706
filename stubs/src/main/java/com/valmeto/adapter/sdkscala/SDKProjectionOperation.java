/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKProjectionOperation: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.operation.SelectTypeEnum;
import com.valmeto.sdk.adapter.metadata.projection.projectionoperation.semantic.iface.ProjectionOperation;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

public class SDKProjectionOperation extends SDKOperationBase implements ProjectionOperation, Operation {
	private final int skipRows;
	private final int maxRows;
	private final SelectTypeEnum selectTypeEnum;

	public SDKProjectionOperation(int skipRows, int maxRows, SelectTypeEnum selectTypeEnum, SDKOperationBase inputBaseOperation,
			String name, boolean adapterOperation, int id) {
		super(name, adapterOperation, id);
		this.skipRows = skipRows;
		this.maxRows = maxRows;
		this.selectTypeEnum = selectTypeEnum;
		setInputBaseOperation(inputBaseOperation);
	}

	public int getSkipRows() {
		return skipRows;
	}

	public int getMaxRows() {
		return maxRows;
	}

	public SelectTypeEnum getSelectTypeEnum() {
		return selectTypeEnum;
	}
}
