/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeConnectionClient: only what CTF calls. */
package com.valmeto.cci.cloud.client.runtime.iface;

import com.valmeto.cci.runtime.CConnection;

import java.util.Map;

/** The connector's runtime connection. */
public class CCIRuntimeConnectionClient {
	private final CCIRuntimeClient client;
	private final Map<String, Object> attributes;
	private CConnection connection;

	public CCIRuntimeConnectionClient(CCIRuntimeClient client, Map<String, Object> attributes) {
		this.client = client;
		this.attributes = attributes;
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}

	public void connect() {
		connection = client.runtime().createConnection(attributes);
		client.check(connection.connect(), "Connect");
	}

	public void disconnect() {
		if (connection != null)
			client.check(connection.disconnect(), "Disconnect");
		connection = null;
	}

	public boolean isConnected() {
		return connection != null;
	}

	CConnection getConnection() {
		return connection;
	}
}
