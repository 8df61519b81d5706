/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.runtime.D_ExecutionModeEnum: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.runtime;

public enum D_ExecutionModeEnum {
	NATIVE, SPARK
}
