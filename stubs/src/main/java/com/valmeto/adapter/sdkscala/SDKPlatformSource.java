/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKPlatformSource: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;
import com.valmeto.sdk.adapter.metadata.projection.sourceoperation.semantic.iface.PlatformSource;

public class SDKPlatformSource extends SDKOperationBase implements PlatformSource, Operation {
	private ASOComplexType complexType;

	public SDKPlatformSource(String name, boolean adapterOperation, int id) {
		super(name, adapterOperation, id);
	}

	public ASOComplexType getComplexType() {
		return complexType;
	}

	public void setComplexType(ASOComplexType complexType) {
		this.complexType = complexType;
	}
}
