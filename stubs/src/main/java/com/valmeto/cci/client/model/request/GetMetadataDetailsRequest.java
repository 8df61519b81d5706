/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.request.GetMetadataDetailsRequest: only what CTF calls. */
package com.valmeto.cci.client.model.request;

import com.valmeto.cci.client.model.connection.Connection;
import com.valmeto.cci.client.model.connection.ServiceHostContext;
import com.valmeto.cci.client.model.metadata.dataobject.DataObject;
import java.util.List;

public class GetMetadataDetailsRequest {
	private RequestDetailOptions options;
	private List<DataObject> dataObjects;
	private String sessionID;
	private ServiceHostContext serviceHost;
	private Connection connection;

	public RequestDetailOptions getOptions() {
		return options;
	}

	public void setOptions(RequestDetailOptions options) {
		this.options = options;
	}

	public List<DataObject> getDataObjects() {
		return dataObjects;
	}

	public void setDataObjects(List<DataObject> dataObjects) {
		this.dataObjects = dataObjects;
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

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
}
