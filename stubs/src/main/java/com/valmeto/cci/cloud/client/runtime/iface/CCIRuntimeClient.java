/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeClient: only what CTF calls. */
package com.valmeto.cci.cloud.client.runtime.iface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CCIRuntimeClient {
	private final List<String> paths;
	private String serializeString;
	private CCIClientLogger logger;
	// Number of fields of the serialized operation; stays 0 until the operation's fields are read from it.
	private int operationFieldCount;

	public CCIRuntimeClient(List<String> paths) {
		this.paths = new ArrayList<>(paths);
	}

	public List<String> getPaths() {
		return paths;
	}

	public void init(String serializeString, CCIClientLogger logger) {
		this.serializeString = serializeString;
		this.logger = logger;
	}

	public String getSerializeString() {
		return serializeString;
	}

	public CCIClientLogger getLogger() {
		return logger;
	}

	public CCIRuntimeDSOAdapterClient createDSOAdapter(Map<String, Object> attributes) {
		return new CCIRuntimeDSOAdapterClient(attributes);
	}

	public CCIRuntimeConnectionClient createConnection(Map<String, Object> attributes) {
		return new CCIRuntimeConnectionClient(attributes);
	}

	public CCIRuntimeDataAdapterClient createDataAdapter(CCIRuntimeConnectionClient connection,
			CCIRuntimeContext runtimeContext, CCIRuntimeDSOAdapterClient dsoAdapter) {
		return new CCIRuntimeDataAdapterClient(this, connection, runtimeContext, dsoAdapter);
	}

	public CCIRuntimeMetadataClient getRuntimeMetadata() {
		return new CCIRuntimeMetadataClient(operationFieldCount);
	}
}
