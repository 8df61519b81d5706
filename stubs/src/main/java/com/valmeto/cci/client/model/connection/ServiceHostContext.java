/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.connection.ServiceHostContext: only what CTF calls. */
package com.valmeto.cci.client.model.connection;

public class ServiceHostContext {
	private String remoteHostName;
	private int remotePort;

	public String getRemoteHostName() {
		return remoteHostName;
	}

	public void setRemoteHostName(String remoteHostName) {
		this.remoteHostName = remoteHostName;
	}

	public int getRemotePort() {
		return remotePort;
	}

	public void setRemotePort(int remotePort) {
		this.remotePort = remotePort;
	}
}
