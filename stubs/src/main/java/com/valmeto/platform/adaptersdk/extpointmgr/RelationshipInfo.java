/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.RelationshipInfo: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr;

public class RelationshipInfo {
	private String name;
	private String pattern;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
}
