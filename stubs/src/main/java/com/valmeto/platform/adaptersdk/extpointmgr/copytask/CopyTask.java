/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.copytask.CopyTask: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr.copytask;

public class CopyTask {
	private String name;
	private String displayName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
