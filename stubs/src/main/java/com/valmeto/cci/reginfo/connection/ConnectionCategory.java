/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.connection.ConnectionCategory: only what CTF calls. */
package com.valmeto.cci.reginfo.connection;

public class ConnectionCategory {
	private String id;
	private String displayName;
	private String description;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
