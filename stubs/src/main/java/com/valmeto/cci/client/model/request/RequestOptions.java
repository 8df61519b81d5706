/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.request.RequestOptions: only what CTF calls. */
package com.valmeto.cci.client.model.request;

public class RequestOptions {
	private String[] startAt;
	private String nameFilter;

	public String[] getStartAt() {
		return startAt;
	}

	public void setStartAt(String[] startAt) {
		this.startAt = startAt;
	}

	public String getNameFilter() {
		return nameFilter;
	}

	public void setNameFilter(String nameFilter) {
		this.nameFilter = nameFilter;
	}
}
