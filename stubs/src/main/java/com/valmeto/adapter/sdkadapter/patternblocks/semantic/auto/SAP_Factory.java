/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.semantic.auto.SAP_Factory: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.semantic.auto;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Factory;

public class SAP_Factory extends SAL_Factory {
	public SAP_Factory() {
	}

	public SAP_Factory(String adapterId, String nmoType) {
		super(adapterId, nmoType);
	}
}
