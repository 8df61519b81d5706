/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.request.GetMetadataRequest: only what CTF calls. */
package com.valmeto.cci.client.model.request;

import com.valmeto.cci.client.model.connection.ServiceHostContext;

public class GetMetadataRequest {
	private RequestOptions options;
	private String sessionID;
	private ServiceHostContext serviceHost;

	public RequestOptions getOptions() {
		return options;
	}

	public void setOptions(RequestOptions options) {
		this.options = options;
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
}
