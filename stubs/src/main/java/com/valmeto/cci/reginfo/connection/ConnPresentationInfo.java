/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.connection.ConnPresentationInfo: only what CTF calls. */
package com.valmeto.cci.reginfo.connection;

import java.util.ArrayList;
import java.util.List;

public class ConnPresentationInfo {
	private List<ConnectionPage> connectionPages = new ArrayList<>();

	public List<ConnectionPage> getConnectionPages() {
		return connectionPages;
	}

	public void setConnectionPages(List<ConnectionPage> connectionPages) {
		this.connectionPages = connectionPages;
	}
}
