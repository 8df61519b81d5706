/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeDataAdapterClient: only what CTF calls. */
package com.valmeto.cci.cloud.client.runtime.iface;

public class CCIRuntimeDataAdapterClient {
	private final CCIRuntimeClient client;
	private final CCIRuntimeConnectionClient connection;
	private final CCIRuntimeContext runtimeContext;
	private final CCIRuntimeDSOAdapterClient dsoAdapter;
	private CCIExecutionContext executionContext;

	public CCIRuntimeDataAdapterClient(CCIRuntimeClient client, CCIRuntimeConnectionClient connection,
			CCIRuntimeContext runtimeContext, CCIRuntimeDSOAdapterClient dsoAdapter) {
		this.client = client;
		this.connection = connection;
		this.runtimeContext = runtimeContext;
		this.dsoAdapter = dsoAdapter;
	}

	public CCIRuntimeClient getClient() {
		return client;
	}

	public CCIRuntimeConnectionClient getConnection() {
		return connection;
	}

	public CCIRuntimeContext getRuntimeContext() {
		return runtimeContext;
	}

	public CCIRuntimeDSOAdapterClient getDsoAdapter() {
		return dsoAdapter;
	}

	public CCIExecutionContext getExecutionContext() {
		return executionContext;
	}

	public void initDataAdapter(CCIExecutionContext executionContext) {
		if (!connection.isConnected() || !dsoAdapter.isInitialized()) {
			throw new IllegalStateException("The connection must be connected and the DSO adapter initialised first");
		}
		this.executionContext = executionContext;
	}

	// Not implemented yet: the stand-in runtime has no row source, so reading fails instead of returning no rows.
	public CCIRowBuffer readData(int rowCount) {
		if (executionContext == null) {
			throw new IllegalStateException("initDataAdapter was not called");
		}
		throw new IllegalStateException("The stand-in CCI runtime cannot read rows yet");
	}

	public void deinitDataAdapter() {
		executionContext = null;
	}
}
