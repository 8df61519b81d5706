/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.connection.ConnectionPage: only what CTF calls. */
package com.valmeto.cci.reginfo.connection;

import java.util.ArrayList;
import java.util.List;

public class ConnectionPage {
	private String pageName;
	private List<ConnectionGroup> connectionGroups = new ArrayList<>();

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public List<ConnectionGroup> getConnectionGroups() {
		return connectionGroups;
	}

	public void setConnectionGroups(List<ConnectionGroup> connectionGroups) {
		this.connectionGroups = connectionGroups;
	}
}
