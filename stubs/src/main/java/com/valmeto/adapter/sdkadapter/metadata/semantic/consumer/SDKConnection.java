/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.SDKConnection: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.semantic.consumer;

import com.valmeto.sdk.adapter.common.Status;
import com.valmeto.sdk.adapter.metadata.Connection;
import com.valmeto.sdk.adapter.metadata.ConnectionInfo;
import com.valmeto.sdk.exceptions.SDKException;

/** The semantic layer's handle on a connector's metadata connection. */
public class SDKConnection {
	private final Connection connection;
	private final ConnectionInfo connectionInfo;

	public SDKConnection(Connection connection, ConnectionInfo connectionInfo) {
		this.connection = connection;
		this.connectionInfo = connectionInfo;
	}

	/** The connector's metadata connection. */
	public Connection getConnection() {
		return connection;
	}

	public ConnectionInfo getConnectionInfo() {
		return connectionInfo;
	}

	public Status openConnection() throws SDKException {
		return connection.openConnection();
	}

	public Status closeConnection() throws SDKException {
		return connection.closeConnection();
	}
}
