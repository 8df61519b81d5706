/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.request.CreateOperationRequest: only what CTF calls. */
package com.valmeto.cci.client.model.request;

import com.valmeto.cci.client.model.connection.Connection;
import com.valmeto.cci.client.model.connection.ServiceHostContext;
import com.valmeto.cci.client.model.operation.DataOperation;

public class CreateOperationRequest {
	private ServiceHostContext serviceHost;
	private Connection connection;
	private DataOperation dataOperation;

	public ServiceHostContext getServiceHost() {
		return serviceHost;
	}

	public void setServiceHost(ServiceHostContext serviceHost) {
		this.serviceHost = serviceHost;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public DataOperation getDataOperation() {
		return dataOperation;
	}

	public void setDataOperation(DataOperation dataOperation) {
		this.dataOperation = dataOperation;
	}
}
