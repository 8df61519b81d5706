/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKDefaultOperation: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;
import com.valmeto.sdk.adapter.metadata.projection.defaultoperation.semantic.iface.DefaultOperation;

public class SDKDefaultOperation extends SDKOperationBase implements DefaultOperation, Operation {
	public SDKDefaultOperation(SDKOperationBase inputBaseOperation, String name, boolean adapterOperation, int id) {
		super(name, adapterOperation, id);
		setInputBaseOperation(inputBaseOperation);
	}
}
