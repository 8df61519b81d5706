/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.runtime.semantic.manual.SD_PushdownRuntimeMetadata: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.runtime.semantic.manual;

import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_PushdownRuntimeMetadataImpl;
import com.valmeto.adapter.sdkadapter.aso.runtime.semantic.auto.SAD_PushdownRuntimeMetadata;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;

import java.util.ArrayList;
import java.util.List;

public class SD_PushdownRuntimeMetadata extends SAD_PushdownRuntimeMetadata {
	private final List<SD_ASOOperation> lookupASOOperations = new ArrayList<SD_ASOOperation>();

	public SD_PushdownRuntimeMetadata(D_PushdownRuntimeMetadataImpl imf) {
		super(imf);
	}

	public List<DataSourceOperation> getLkpDsoList() {
		return imf.getLkpDsoList();
	}

	public List<SD_ASOOperation> getLookupASOOperations() {
		return lookupASOOperations;
	}
}
