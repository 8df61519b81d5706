/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.Option: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr;

public class Option {
	private int id;
	private String name;
	private String description;
	private boolean uIControlNeeded;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isUIControlNeeded() {
		return uIControlNeeded;
	}

	public void setUIControlNeeded(boolean uIControlNeeded) {
		this.uIControlNeeded = uIControlNeeded;
	}
}
