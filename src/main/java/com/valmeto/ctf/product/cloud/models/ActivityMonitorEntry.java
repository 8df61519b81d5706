/*
 * Holds one activity monitor entry as plain properties: identifiers for the entry, its task and
 * its run, an execution state string, and four row counts split by source or target and by success
 * or failure.
 */
package com.valmeto.ctf.product.cloud.models;

/**
 * Representation of an activity monitor entry.
 */
public class ActivityMonitorEntry extends RestModel {

    private String id;
    private String type;
    private String taskId;
    private String taskName;
    private String runId;
    private String executionState;
    /**
     * Row counts use the Long wrapper, so each stays null until it is set; callers must check for
     * null before unboxing rather than assume zero.
     */
    private Long failedSourceRows;
    private Long successSourceRows;
    private Long failedTargetRows;
    private Long successTargetRows;

    public ActivityMonitorEntry() {
        // The string handed to RestModel here is not what getType returns; see the override below.
        super("activityMonitoryEntry");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Overrides RestModel's getType to return this class's own type field, so it yields null until
     * setType is called.
     */
    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getRunId() {
        return runId;
    }

    public void setRunId(String runId) {
        this.runId = runId;
    }

    public String getExecutionState() {
        return executionState;
    }

    public void setExecutionState(String executionState) {
        this.executionState = executionState;
    }

    public Long getFailedSourceRows() {
        return failedSourceRows;
    }

    public void setFailedSourceRows(Long failedSourceRows) {
        this.failedSourceRows = failedSourceRows;
    }

    public Long getSuccessSourceRows() {
        return successSourceRows;
    }

    public void setSuccessSourceRows(Long successSourceRows) {
        this.successSourceRows = successSourceRows;
    }

    public Long getFailedTargetRows() {
        return failedTargetRows;
    }

    public void setFailedTargetRows(Long failedTargetRows) {
        this.failedTargetRows = failedTargetRows;
    }

    public Long getSuccessTargetRows() {
        return successTargetRows;
    }

    public void setSuccessTargetRows(Long successTargetRows) {
        this.successTargetRows = successTargetRows;
    }

}
