/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKConversionOperation: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;
import com.valmeto.sdk.adapter.metadata.projection.conversionoperation.semantic.iface.ConversionOperation;

public class SDKConversionOperation extends SDKOperationBase implements ConversionOperation, Operation {
	public SDKConversionOperation(SDKOperationBase inputBaseOperation, String name, boolean adapterOperation, int id) {
		super(name, adapterOperation, id);
		setInputBaseOperation(inputBaseOperation);
	}
}
