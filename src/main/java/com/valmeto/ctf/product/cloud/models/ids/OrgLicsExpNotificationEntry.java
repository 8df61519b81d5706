/*
 * Represents the nested notification entry held by OrgLicenses: an integer version, an
 * organisation id string and a last-evaluated timestamp string, each mapped by Gson under its
 * annotated name. Accessors and chaining with-methods change this instance directly.
 */
package com.valmeto.ctf.product.cloud.models.ids;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrgLicsExpNotificationEntry {

    @SerializedName("version")
    @Expose
    private Integer version;
    /**
     * Set independently of the enclosing record's id, so nothing ensures the two match.
     */
    @SerializedName("orgId")
    @Expose
    private String orgId;
    /**
     * Kept as an unparsed string; no ordering or time arithmetic happens here.
     */
    @SerializedName("lastEvaluatedAt")
    @Expose
    private String lastEvaluatedAt;

    /**
     * 
     * @return
     *     The version
     */
    public Integer getVersion() {
        return version;
    }

    /**
     * 
     * @param version
     *     The version
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    public OrgLicsExpNotificationEntry withVersion(Integer version) {
        this.version = version;
        return this;
    }

    /**
     * 
     * @return
     *     The orgId
     */
    public String getOrgId() {
        return orgId;
    }

    /**
     * 
     * @param orgId
     *     The orgId
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public OrgLicsExpNotificationEntry withOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    /**
     * 
     * @return
     *     The lastEvaluatedAt
     */
    public String getLastEvaluatedAt() {
        return lastEvaluatedAt;
    }

    /**
     * 
     * @param lastEvaluatedAt
     *     The lastEvaluatedAt
     */
    public void setLastEvaluatedAt(String lastEvaluatedAt) {
        this.lastEvaluatedAt = lastEvaluatedAt;
    }

    public OrgLicsExpNotificationEntry withLastEvaluatedAt(String lastEvaluatedAt) {
        this.lastEvaluatedAt = lastEvaluatedAt;
        return this;
    }

}
