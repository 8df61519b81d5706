/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeDSOAdapterClient: only what CTF calls. */
package com.valmeto.cci.cloud.client.runtime.iface;

import java.util.Map;

public class CCIRuntimeDSOAdapterClient {
	private final Map<String, Object> attributes;
	private boolean initialized;

	public CCIRuntimeDSOAdapterClient(Map<String, Object> attributes) {
		this.attributes = attributes;
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}

	public void init() {
		initialized = true;
	}

	public void deinit() {
		initialized = false;
	}

	public boolean isInitialized() {
		return initialized;
	}
}
