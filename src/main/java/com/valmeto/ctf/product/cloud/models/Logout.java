/*
 * Carries a username and password under the model type "logout", given to RestModel; the second
 * constructor copies both from a Login and fails with NullPointerException if the login is null.
 */
package com.valmeto.ctf.product.cloud.models;

public class Logout extends RestModel {

	private String username = null;
	private String password = null;
	
	public Logout(String username, String password) {
		super("logout");
		this.username = username;
		this.password = password;
	}
	
	public Logout(Login login) {
		super("logout");
		this.username = login.getUsername();
		this.password = login.getPassword();
	}
}
