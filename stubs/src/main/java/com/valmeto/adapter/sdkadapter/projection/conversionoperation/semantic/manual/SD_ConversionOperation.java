/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.conversionoperation.semantic.manual.SD_ConversionOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.conversionoperation.semantic.manual;

import com.valmeto.adapter.sdkadapter.projection.conversionoperation.semantic.auto.SAD_ConversionOperation;

public class SD_ConversionOperation extends SAD_ConversionOperation {
}
