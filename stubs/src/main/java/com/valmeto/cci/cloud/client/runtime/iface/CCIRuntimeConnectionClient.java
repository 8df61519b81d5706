/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeConnectionClient: only what CTF calls. */
package com.valmeto.cci.cloud.client.runtime.iface;

import java.util.Map;

public class CCIRuntimeConnectionClient {
	private final Map<String, Object> attributes;
	private boolean connected;

	public CCIRuntimeConnectionClient(Map<String, Object> attributes) {
		this.attributes = attributes;
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
