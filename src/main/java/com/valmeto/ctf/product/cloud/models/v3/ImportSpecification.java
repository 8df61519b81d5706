/*
 * Describes an import request as JSON: a default conflict-resolution string, a list of strings
 * naming objects to include, and per-object ObjectSpecification entries, all serialized together
 * by toJson. Unlike the license models it has no chaining methods, so it is filled through setters
 * or by changing the lists its getters return.
 */
package com.valmeto.ctf.product.cloud.models.v3;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ImportSpecification {

    @SerializedName("defaultConflictResolution")
    @Expose
    private String defaultConflictResolution;
    @SerializedName("includeObjects")
    @Expose
    private List<String> includeObjects = new ArrayList<String>();
    @SerializedName("objectSpecification")
    @Expose
    private List<ObjectSpecification> objectSpecification = new ArrayList<ObjectSpecification>();

    public String getDefaultConflictResolution() {
        return defaultConflictResolution;
    }

    public void setDefaultConflictResolution(String defaultConflictResolution) {
        this.defaultConflictResolution = defaultConflictResolution;
    }

    /**
     * Returns the live list, which starts empty, so entries can be added straight through it
     * without calling the setter.
     */
    public List<String> getIncludeObjects() {
        return includeObjects;
    }

    public void setIncludeObjects(List<String> includeObjects) {
        this.includeObjects = includeObjects;
    }

    public List<ObjectSpecification> getObjectSpecification() {
        return objectSpecification;
    }

    public void setObjectSpecification(List<ObjectSpecification> objectSpecification) {
        this.objectSpecification = objectSpecification;
    }

    public String toJson(){
        return new Gson().toJson(this);
    }

}
