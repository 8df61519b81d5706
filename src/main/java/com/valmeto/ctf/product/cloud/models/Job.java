package com.valmeto.ctf.product.cloud.models;

/**
 * A job start request and the server's answer to it. runId stays a String, since it is compared
 * with the activity monitor's runId as text.
 */
public class Job extends RestModel {

	private String taskId;
	private String taskName;
	private String taskType;
	private String runId;

	public Job() {
		super("job");
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public String getRunId() {
		return runId;
	}

	public void setRunId(String runId) {
		this.runId = runId;
	}
}
