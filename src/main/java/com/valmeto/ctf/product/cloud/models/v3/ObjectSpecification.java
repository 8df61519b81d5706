/*
 * Pairs a source object id with a conflict-resolution string for one entry of ImportSpecification,
 * and can serialize itself alone through Gson.
 */
package com.valmeto.ctf.product.cloud.models.v3;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjectSpecification {

    @SerializedName("sourceObjectId")
    @Expose
    private String sourceObjectId;
    @SerializedName("conflictResolution")
    @Expose
    private String conflictResolution;

    public String getSourceObjectId() {
        return sourceObjectId;
    }

    public void setSourceObjectId(String sourceObjectId) {
        this.sourceObjectId = sourceObjectId;
    }

    public String getConflictResolution() {
        return conflictResolution;
    }

    public void setConflictResolution(String conflictResolution) {
        this.conflictResolution = conflictResolution;
    }

    /**
     * A default Gson omits null fields, so an entry with only sourceObjectId set serializes as a
     * single-key object.
     */
    public String toJson(){
        return new Gson().toJson(this);
    }

}
