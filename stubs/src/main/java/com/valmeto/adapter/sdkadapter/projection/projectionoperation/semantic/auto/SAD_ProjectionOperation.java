/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.auto.SAD_ProjectionOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;
import com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.manual.SD_ProjectionOperation;
import com.valmeto.sdk.adapter.metadata.projection.operation.SelectTypeEnum;
import com.valmeto.sdk.adapter.metadata.projection.projectionoperation.semantic.iface.ProjectionOperation;


public class SAD_ProjectionOperation extends SD_Operation implements ProjectionOperation {
	private int skipRows;
	private int maxRows = -1;
	private SelectTypeEnum selectTypeEnum = SelectTypeEnum.ALL;

	public static SAD_ProjectionOperation newObj(SD_ASOOperation owner) {
		return new SD_ProjectionOperation();
	}

	public int getSkipRows() {
		return skipRows;
	}

	public void setSkipRows(int skipRows) {
		this.skipRows = skipRows;
	}

	/** The most rows to pass on; -1 for no limit. */
	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	public SelectTypeEnum getSelectTypeEnum() {
		return selectTypeEnum;
	}

	public void setSelectTypeEnum(SelectTypeEnum selectTypeEnum) {
		this.selectTypeEnum = selectTypeEnum;
	}

}
