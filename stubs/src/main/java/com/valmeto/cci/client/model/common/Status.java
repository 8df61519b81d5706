/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.common.Status: only what CTF calls. */
package com.valmeto.cci.client.model.common;

public class Status {
	private StatusEnum statusEnum;
	private String detailedMessage;
	private String sessionId;

	public StatusEnum getStatusEnum() {
		return statusEnum;
	}

	public void setStatusEnum(StatusEnum statusEnum) {
		this.statusEnum = statusEnum;
	}

	public String getDetailedMessage() {
		return detailedMessage;
	}

	public void setDetailedMessage(String detailedMessage) {
		this.detailedMessage = detailedMessage;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
