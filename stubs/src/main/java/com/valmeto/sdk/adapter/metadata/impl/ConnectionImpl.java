/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.impl.ConnectionImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.SDKConnection;
import com.valmeto.sdk.adapter.metadata.Connection;
import com.valmeto.sdk.adapter.metadata.ConnectionInfo;

/** Base of connector metadata connections: keeps the connection info and the semantic-layer connection. */
public abstract class ConnectionImpl implements Connection {
	private final ConnectionInfo connectionInfo;
	private SDKConnection sdkConnection;

	protected ConnectionImpl(ConnectionInfo connectionInfo) {
		this.connectionInfo = connectionInfo;
	}

	public ConnectionInfo getConnectionInfo() {
		return connectionInfo;
	}

	public SDKConnection getSDKConnectionObject() {
		if (sdkConnection == null)
			sdkConnection = new SDKConnection(this, connectionInfo);
		return sdkConnection;
	}

	public void setSDKConnectionObject(SDKConnection sdkConnection) {
		this.sdkConnection = sdkConnection;
	}
}
