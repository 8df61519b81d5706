/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKMergeOperation: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.mergeoperation.semantic.iface.MergeOperation;

import java.util.ArrayList;
import java.util.List;

public class SDKMergeOperation extends SDKOperationBase implements MergeOperation {
	private final String mergeTypeEnum;
	private final List<SDKDataFormatConfig> dataFormatConfigs;

	public SDKMergeOperation(String name, boolean adapterOperation, int id, String mergeTypeEnum, List<SDKDataFormatConfig> dataFormatConfigs) {
		super(name, adapterOperation, id);
		this.mergeTypeEnum = mergeTypeEnum;
		this.dataFormatConfigs = new ArrayList<SDKDataFormatConfig>(dataFormatConfigs);
	}

	public String getMergeTypeEnum() {
		return mergeTypeEnum;
	}

	public List<SDKDataFormatConfig> getDataFormatConfigs() {
		return dataFormatConfigs;
	}
}
