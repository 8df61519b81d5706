/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.auto.SAD_ProjectionOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;
import com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.manual.SD_ProjectionOperation;


public class SAD_ProjectionOperation extends SD_Operation {
	public static SAD_ProjectionOperation newObj(SD_ASOOperation owner) {
		return new SD_ProjectionOperation();
	}

}
