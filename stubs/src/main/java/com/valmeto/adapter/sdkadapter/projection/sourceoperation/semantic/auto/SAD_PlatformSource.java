/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_PlatformSource: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;
import com.valmeto.sdk.adapter.metadata.projection.sourceoperation.semantic.iface.PlatformSource;



public class SAD_PlatformSource extends SD_Operation implements PlatformSource {
	public static SAD_PlatformSource newObj(SD_ASOOperation owner) {
		return new SAD_PlatformSource();
	}

}
