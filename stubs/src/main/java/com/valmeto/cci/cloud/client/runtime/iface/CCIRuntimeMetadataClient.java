/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeMetadataClient: only what CTF calls. */
package com.valmeto.cci.cloud.client.runtime.iface;

public class CCIRuntimeMetadataClient {
	private final int operationFieldCount;

	public CCIRuntimeMetadataClient(int operationFieldCount) {
		this.operationFieldCount = operationFieldCount;
	}

	public int getOpertionFieldCount() {
		return operationFieldCount;
	}
}
