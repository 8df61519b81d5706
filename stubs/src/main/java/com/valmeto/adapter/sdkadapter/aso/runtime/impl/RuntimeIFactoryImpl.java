/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.runtime.impl.RuntimeIFactoryImpl: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.runtime.impl;

import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions;

public class RuntimeIFactoryImpl {
	public static final RuntimeIFactoryImpl I_INSTANCE = new RuntimeIFactoryImpl();

	public D_OperationRuntimeOptions createD_OperationRuntimeOptions() {
		return new D_OperationRuntimeOptionsImpl();
	}
}
