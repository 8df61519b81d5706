/*
 * Describes where a task writes: the target's type, name, connection and object, whether the
 * object is new, whether to truncate it or use a bulk API database path, an operation type with
 * the columns used for updates, and optional format, attribute and special-character settings.
 * Fields are bound directly for XML, and the update-column list and runtime maps start empty so
 * callers can add to them through getters, while ffAttrs, ccmDataFormat and tgtObjectAttributes
 * stay null until a setter supplies them.
 */
package com.valmeto.ctf.product.cloud.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class DTTTargetObject {

    private String type;
    private String name;
    private String connectionId;
    private String targetObject;
    /**
     * Unlike truncateTarget and bulkApiDBTarget, this flag has no initializer, but as a primitive
     * it still defaults to false.
     */
    private boolean newObject;
    private boolean truncateTarget = false;
    private boolean bulkApiDBTarget = false;
    /**
     * Kept as free text; this class neither checks its value nor relates it to
     * targetUpdateColumns.
     */
    private String operationType;
    /**
     * Starts empty; setTargetUpdateColumns swaps in the caller's list, so later changes the caller
     * makes to that list show up here too.
     */
    private List<String> targetUpdateColumns = new ArrayList();
    private Map<String, String> ffAttrs;
    private Map<String, String> runtimeAttrs = new HashMap();
    private Map<String, String> oprRuntimeAttrs = new HashMap();

    private DataFormat ccmDataFormat = null;
    /**
     * Defaults to false, so special-character handling is off unless setHandleSpecialChars(true)
     * is called.
     */
    private boolean handleSpecialChars = false;
    private TgtObjectAttributes tgtObjectAttributes;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public String getTargetObject() {
        return targetObject;
    }

    public void setTargetObject(String value) {
        targetObject = value;
    }

    public boolean getNewObject() {
        return newObject;
    }

    public void setNewObject(boolean value) {
        newObject = value;
    }

    public boolean getTruncateTarget() {
        return truncateTarget;
    }

    public void setTruncateTarget(boolean value) {
        truncateTarget = value;
    }

    public boolean getBulkApiDBTarget() {
        return bulkApiDBTarget;
    }

    public void setBulkApiDBTarget(boolean value) {
        bulkApiDBTarget = value;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public List<String> getTargetUpdateColumns() {
        return targetUpdateColumns;
    }

    public void setTargetUpdateColumns(List<String> targetUpdateColumns) {
        this.targetUpdateColumns = targetUpdateColumns;
    }

    public Map<String, String> getFFAttrs() {
        return ffAttrs;
    }

    public void setFFAttrs(Map<String, String> ffAttrs) {
        this.ffAttrs = ffAttrs;
    }

    public Map<String, String> getRuntimeAttrs() {
        return runtimeAttrs;
    }

    public void setRuntimeAttrs(Map<String, String> runtimeAttrs) {
        this.runtimeAttrs = runtimeAttrs;
    }

    public Map<String, String> getOprRuntimeAttrs() {
        return oprRuntimeAttrs;
    }

    public void setOprRuntimeAttrs(Map<String, String> oprRuntimeAttrs) {
        this.oprRuntimeAttrs = oprRuntimeAttrs;
    }

    public DataFormat getCCMDataFormat() {
        return ccmDataFormat;
    }

    public void setCCMDataFormat(DataFormat value) {
        ccmDataFormat = value;
    }

    public boolean getHandleSpecialChars() {
        return handleSpecialChars;
    }

    public void setHandleSpecialChars(boolean value) {
        handleSpecialChars = value;
    }

    /**
     * Returns null unless setTgtObjectAttributes was called.
     */
    public TgtObjectAttributes getTgtObjectAttributes() {
        return tgtObjectAttributes;
    }

    public void setTgtObjectAttributes(TgtObjectAttributes value) {
        tgtObjectAttributes = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
