/*
 * Carries a taskId, an frsId and a run context that starts as "API", and turns them into a JSON
 * object through toJson.
 */
package com.valmeto.ctf.product.cloud.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class DTTJob {

    private String taskId;
    private String frsId;
    private String runContext = "API";

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getFrsId() {
        return frsId;
    }

    public void setFrsId(String frsId) {
        this.frsId = frsId;
    }

    public String getRunContext() {
        return runContext;
    }

    public void setRunContext(String runContext) {
        this.runContext = runContext;
    }

    public String toJson() {
        // Null ids are written as JSON nulls rather than dropped, because of serializeNulls.
        Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }
}
