/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.connection.ConnectionRequest: only what CTF calls. */
package com.valmeto.cci.client.model.connection;

public class ConnectionRequest {
	private ServiceHostContext serviceHostContext;
	private Connection connection;

	public ServiceHostContext getServiceHostContext() {
		return serviceHostContext;
	}

	public void setServiceHostContext(ServiceHostContext serviceHostContext) {
		this.serviceHostContext = serviceHostContext;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}
}
