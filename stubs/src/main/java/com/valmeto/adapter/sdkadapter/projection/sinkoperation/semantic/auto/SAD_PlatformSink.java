/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;
import com.valmeto.sdk.adapter.metadata.projection.sinkoperation.semantic.iface.PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.manual.SD_PlatformSink;


public class SAD_PlatformSink extends SD_Operation implements PlatformSink {
	public static SAD_PlatformSink newObj(SD_ASOOperation owner) {
		return new SD_PlatformSink();
	}

}
