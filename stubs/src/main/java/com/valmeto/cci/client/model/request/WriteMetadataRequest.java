/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.request.WriteMetadataRequest: only what CTF calls. */
package com.valmeto.cci.client.model.request;

import com.valmeto.cci.client.model.connection.Connection;
import com.valmeto.cci.client.model.metadata.writemetadata.WriteTask;
import java.util.List;
import java.util.Map;

public class WriteMetadataRequest {
	private List<WriteTask> writeTasks;
	private String sessionID;
	private Connection connection;
	private Map<String, Object> runtimeAttributes;

	public List<WriteTask> getWriteTasks() {
		return writeTasks;
	}

	public void setWriteTasks(List<WriteTask> writeTasks) {
		this.writeTasks = writeTasks;
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public Map<String, Object> getRuntimeAttributes() {
		return runtimeAttributes;
	}

	public void setRuntimeAttributes(Map<String, Object> runtimeAttributes) {
		this.runtimeAttributes = runtimeAttributes;
	}
}
