/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.connection.Connection: only what CTF calls. */
package com.valmeto.cci.client.model.connection;

import java.util.Map;

public class Connection {
	private String adapterId;
	private String metadataObjectType;
	private Map<String, Object> connectionAttributes;

	public String getAdapterId() {
		return adapterId;
	}

	public void setAdapterId(String adapterId) {
		this.adapterId = adapterId;
	}

	public String getMetadataObjectType() {
		return metadataObjectType;
	}

	public void setMetadataObjectType(String metadataObjectType) {
		this.metadataObjectType = metadataObjectType;
	}

	public Map<String, Object> getConnectionAttributes() {
		return connectionAttributes;
	}

	public void setConnectionAttributes(Map<String, Object> connectionAttributes) {
		this.connectionAttributes = connectionAttributes;
	}
}
