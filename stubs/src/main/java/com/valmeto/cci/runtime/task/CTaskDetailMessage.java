/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.task.CTaskDetailMessage: only what CTF calls. */
package com.valmeto.cci.runtime.task;

public class CTaskDetailMessage {
	private final CTaskStatus status;
	private final String message;

	public CTaskDetailMessage(CTaskStatus status, String message) {
		this.status = status;
		this.message = message;
	}

	public CTaskStatus getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
