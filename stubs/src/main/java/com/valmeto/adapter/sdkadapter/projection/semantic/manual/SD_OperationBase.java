/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.semantic.manual;

import com.valmeto.adapter.sdkadapter.projection.D_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OperationBase;

public class SD_OperationBase extends SAD_OperationBase {
	public SD_OperationBase() {
	}

	public SD_OperationBase(D_Operation imf) {
		super(imf);
	}
}
