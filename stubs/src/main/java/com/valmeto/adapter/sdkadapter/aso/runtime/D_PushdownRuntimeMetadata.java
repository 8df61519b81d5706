/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.runtime.D_PushdownRuntimeMetadata: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.runtime;

public interface D_PushdownRuntimeMetadata {
	boolean isSourcePDO();

	void setSourcePDO(boolean sourcePDO);
}
