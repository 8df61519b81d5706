/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeDSOAdapterClient: only what CTF calls. */
package com.valmeto.cci.cloud.client.runtime.iface;

import com.valmeto.cci.runtime.CDataSourceOperationAdapter;

import java.util.Map;

/** The connector's set-up of the operation (its data source operation adapter, for the whole operation). */
public class CCIRuntimeDSOAdapterClient {
	private final CCIRuntimeClient client;
	private final Map<String, Object> attributes;
	private CDataSourceOperationAdapter adapter;

	public CCIRuntimeDSOAdapterClient(CCIRuntimeClient client, Map<String, Object> attributes) {
		this.client = client;
		this.attributes = attributes;
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}

	public void init() {
		adapter = client.runtime().createDataSourceOperationAdapter(client.operation(), attributes, 0, 1);
		client.check(adapter.init(), "Initialising the operation");
	}

	public void deinit() {
		if (adapter != null)
			client.check(adapter.deinit(), "Ending the operation");
		adapter = null;
	}

	public boolean isInitialized() {
		return adapter != null;
	}

	CDataSourceOperationAdapter getAdapter() {
		return adapter;
	}
}
