/*
 * Aggregates an organisation's license record as Gson sees it: audit strings for creation and
 * update, an id, an untyped parent, three lists of the nested license, edition and limit records,
 * and one expiration-notification entry. Gson fills the fields by their serialized names and
 * toJson writes them back, so the nested classes travel as part of this one document. Every setter
 * and with-method stores the given value or reference directly, and getters hand back the live
 * lists, so callers share state with this object instead of getting copies.
 */
package com.valmeto.ctf.product.cloud.models.ids;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrgLicenses {

    /**
     * Timestamps are kept as the raw strings from the JSON; nothing here parses, compares or
     * validates them.
     */
    @SerializedName("createTime")
    @Expose
    private String createTime;
    @SerializedName("updateTime")
    @Expose
    private String updateTime;
    /**
     * Each author has a name field and a separate user-id field; the code sets them independently,
     * so nothing keeps a pair consistent.
     */
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("createdByUserId")
    @Expose
    private String createdByUserId;
    @SerializedName("updatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("updatedByUserId")
    @Expose
    private String updatedByUserId;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Typed as Object, so Gson fills it with a generic JSON structure such as a map, list, string
     * or number rather than a model class, and callers must inspect its runtime type.
     */
    @SerializedName("parentOrg")
    @Expose
    private Object parentOrg;
    /**
     * Starts as an empty list so that a new object, or a parsed one whose JSON omits the key,
     * yields an empty list rather than null; passing null to the setter replaces it with null.
     */
    @SerializedName("customLicenses")
    @Expose
    private List<CustomLicense> customLicenses = new ArrayList<CustomLicense>();
    @SerializedName("assignedEditions")
    @Expose
    private List<AssignedEdition> assignedEditions = new ArrayList<AssignedEdition>();
    @SerializedName("customLimits")
    @Expose
    private List<CustomLimit> customLimits = new ArrayList<CustomLimit>();
    /**
     * A single nested object rather than a list; it stays null until the JSON or a setter supplies
     * one, and toJson then leaves it out.
     */
    @SerializedName("orgLicsExpNotificationEntry")
    @Expose
    private OrgLicsExpNotificationEntry orgLicsExpNotificationEntry;

    /**
     * 
     * @return
     *     The createTime
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 
     * @param createTime
     *     The createTime
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public OrgLicenses withCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * 
     * @return
     *     The updateTime
     */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * 
     * @param updateTime
     *     The updateTime
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public OrgLicenses withUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    /**
     * 
     * @return
     *     The createdBy
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * 
     * @param createdBy
     *     The createdBy
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public OrgLicenses withCreatedBy(String createdBy) {
        this.createdBy = createdBy;
        return this;
    }

    /**
     * 
     * @return
     *     The createdByUserId
     */
    public String getCreatedByUserId() {
        return createdByUserId;
    }

    /**
     * 
     * @param createdByUserId
     *     The createdByUserId
     */
    public void setCreatedByUserId(String createdByUserId) {
        this.createdByUserId = createdByUserId;
    }

    public OrgLicenses withCreatedByUserId(String createdByUserId) {
        this.createdByUserId = createdByUserId;
        return this;
    }

    /**
     * 
     * @return
     *     The updatedBy
     */
    public String getUpdatedBy() {
        return updatedBy;
    }

    /**
     * 
     * @param updatedBy
     *     The updatedBy
     */
    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public OrgLicenses withUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
        return this;
    }

    /**
     * 
     * @return
     *     The updatedByUserId
     */
    public String getUpdatedByUserId() {
        return updatedByUserId;
    }

    /**
     * 
     * @param updatedByUserId
     *     The updatedByUserId
     */
    public void setUpdatedByUserId(String updatedByUserId) {
        this.updatedByUserId = updatedByUserId;
    }

    public OrgLicenses withUpdatedByUserId(String updatedByUserId) {
        this.updatedByUserId = updatedByUserId;
        return this;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    public OrgLicenses withId(String id) {
        this.id = id;
        return this;
    }

    /**
     * 
     * @return
     *     The parentOrg
     */
    public Object getParentOrg() {
        return parentOrg;
    }

    /**
     * 
     * @param parentOrg
     *     The parentOrg
     */
    public void setParentOrg(Object parentOrg) {
        this.parentOrg = parentOrg;
    }

    public OrgLicenses withParentOrg(Object parentOrg) {
        this.parentOrg = parentOrg;
        return this;
    }

    /**
     * 
     * @return
     *     The customLicenses
     */
    public List<CustomLicense> getCustomLicenses() {
        // Returns the stored list itself, so adding or removing entries through it changes this
        // object and what toJson writes.
        return customLicenses;
    }

    /**
     * 
     * @param customLicenses
     *     The customLicenses
     */
    public void setCustomLicenses(List<CustomLicense> customLicenses) {
        // Keeps the caller's list rather than a copy, so later changes the caller makes to that
        // list appear here as well.
        this.customLicenses = customLicenses;
    }

    public OrgLicenses withCustomLicenses(List<CustomLicense> customLicenses) {
        this.customLicenses = customLicenses;
        return this;
    }

    /**
     * 
     * @return
     *     The assignedEditions
     */
    public List<AssignedEdition> getAssignedEditions() {
        return assignedEditions;
    }

    /**
     * 
     * @param assignedEditions
     *     The assignedEditions
     */
    public void setAssignedEditions(List<AssignedEdition> assignedEditions) {
        this.assignedEditions = assignedEditions;
    }

    public OrgLicenses withAssignedEditions(List<AssignedEdition> assignedEditions) {
        this.assignedEditions = assignedEditions;
        return this;
    }

    /**
     * 
     * @return
     *     The customLimits
     */
    public List<CustomLimit> getCustomLimits() {
        return customLimits;
    }

    /**
     * 
     * @param customLimits
     *     The customLimits
     */
    public void setCustomLimits(List<CustomLimit> customLimits) {
        this.customLimits = customLimits;
    }

    public OrgLicenses withCustomLimits(List<CustomLimit> customLimits) {
        this.customLimits = customLimits;
        return this;
    }

    /**
     * 
     * @return
     *     The orgLicsExpNotificationEntry
     */
    public OrgLicsExpNotificationEntry getOrgLicsExpNotificationEntry() {
        return orgLicsExpNotificationEntry;
    }

    /**
     * 
     * @param orgLicsExpNotificationEntry
     *     The orgLicsExpNotificationEntry
     */
    public void setOrgLicsExpNotificationEntry(OrgLicsExpNotificationEntry orgLicsExpNotificationEntry) {
        this.orgLicsExpNotificationEntry = orgLicsExpNotificationEntry;
    }

    /**
     * Like the other with-methods, changes this instance and returns it, so a record can be
     * assembled in a single chained expression.
     */
    public OrgLicenses withOrgLicsExpNotificationEntry(OrgLicsExpNotificationEntry orgLicsExpNotificationEntry) {
        this.orgLicsExpNotificationEntry = orgLicsExpNotificationEntry;
        return this;
    }

    public String toJson(){
        return new Gson().toJson(this);
    }

}
