/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKPlatformSink: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;
import com.valmeto.sdk.adapter.metadata.projection.sinkoperation.semantic.iface.PlatformSink;

public class SDKPlatformSink extends SDKOperationBase implements PlatformSink, Operation {
	private ASOComplexType complexType;

	public SDKPlatformSink(String name, boolean adapterOperation, int id) {
		super(name, adapterOperation, id);
	}

	public ASOComplexType getComplexType() {
		return complexType;
	}

	public void setComplexType(ASOComplexType complexType) {
		this.complexType = complexType;
	}
}
