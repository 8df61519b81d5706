/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.conversionoperation.semantic.auto.SAD_ConversionOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.conversionoperation.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;
import com.valmeto.adapter.sdkadapter.projection.conversionoperation.semantic.manual.SD_ConversionOperation;
import com.valmeto.sdk.adapter.metadata.projection.conversionoperation.semantic.iface.ConversionOperation;


/** Converts its input's fields to other types (the TypeConvert between native and platform fields). */
public class SAD_ConversionOperation extends SD_Operation implements ConversionOperation {
	public static SAD_ConversionOperation newObj(SD_ASOOperation owner) {
		return new SD_ConversionOperation();
	}

}
