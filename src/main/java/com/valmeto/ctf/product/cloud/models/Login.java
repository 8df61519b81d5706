/*
 * Carries the login call's user name and password, with "login" as the "@type". There are no
 * setters, so both values are fixed by the constructor.
 */
package com.valmeto.ctf.product.cloud.models;

public class Login extends RestModel {

	private String username = null;
	private String password = null;

	public Login(String username, String password) {
		super("login");
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
