/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.task.CTaskResult: only what CTF calls. */
package com.valmeto.cci.runtime.task;

import java.util.ArrayList;
import java.util.List;

public class CTaskResult {
	private final CTaskStatus taskStatus;
	private final String taskStatusMessage;
	private final List<CTaskDetailMessage> taskDetailMessageList;

	public CTaskResult(CTaskStatus taskStatus, String taskStatusMessage, List<CTaskDetailMessage> taskDetailMessageList) {
		this.taskStatus = taskStatus;
		this.taskStatusMessage = taskStatusMessage;
		this.taskDetailMessageList = taskDetailMessageList == null ? new ArrayList<>() : taskDetailMessageList;
	}

	public CTaskStatus getTaskStatus() {
		return taskStatus;
	}

	public String getTaskStatsuMessage() {
		return taskStatusMessage;
	}

	public List<CTaskDetailMessage> getTaskDetailMessageList() {
		return taskDetailMessageList;
	}
}
