/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.mergeoperation.semantic.auto.SAD_MergeOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.mergeoperation.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_DataFormatConfig;
import java.util.ArrayList;
import java.util.List;

public class SAD_MergeOperation extends SD_Operation {
	public static SAD_MergeOperation newObj(SD_ASOOperation owner) {
		return new SAD_MergeOperation();
	}

	private final List<SAL_DataFormatConfig> dataFormatConfigs = new ArrayList<SAL_DataFormatConfig>();

	public List<SAL_DataFormatConfig> getDataFormatConfigs() {
		return dataFormatConfigs;
	}
}
