/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.semantic.manual;

import com.valmeto.adapter.sdkadapter.projection.D_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;

public class SD_Operation extends SAD_Operation {
	public SD_Operation() {
	}

	public SD_Operation(D_Operation imf) {
		super(imf);
	}
}
