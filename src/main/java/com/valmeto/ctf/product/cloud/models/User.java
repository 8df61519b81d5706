/*
 * Holds a session id and server URL behind getters; the constructor passes "user" to NamedModel.
 */
package com.valmeto.ctf.product.cloud.models;

public class User extends NamedModel {

	private String icSessionId;
	private String serverUrl;

	public User() {
		super("user");
	}

	public String getIcSessionId() {
		return icSessionId;
	}

	public String getServerUrl() {
		return serverUrl;
	}

}
