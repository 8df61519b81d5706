/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.common.Status: only what CTF calls. */
package com.valmeto.sdk.adapter.common;

public class Status {
	private final StatusEnum status;
	private final String message;

	public Status(StatusEnum status, String message) {
		this.status = status;
		this.message = message;
	}

	public StatusEnum getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
