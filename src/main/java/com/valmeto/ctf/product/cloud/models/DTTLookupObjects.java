/*
 * Holds the settings of one lookup: its name, type, connection, looked-up object and condition,
 * along with optional flat-file attributes, a data format and two maps of runtime attributes. It
 * has no serialization method of its own, so whatever consumes it reads these fields as they
 * stand.
 */
package com.valmeto.ctf.product.cloud.models;

import java.util.HashMap;
import java.util.Map;

public class DTTLookupObjects {

    private String name;
    private String type;
    private String connectionId;
    private String lookupObject;
    private String lookupCondition;
    /**
     * Left null until setFFAttrs is called, unlike the runtime maps below, so readers must handle
     * a null map.
     */
    private Map<String, String> ffAttrs;
    /**
     * Stays null until setCCMDataFormat supplies a format.
     */
    private DataFormat ccmDataFormat = null;
    /**
     * Both runtime maps start empty, so callers can put entries into the map returned by the
     * getter; the setters replace the map reference rather than merging into it.
     */
    private Map<String, String> runtimeAttrs = new HashMap();
    private Map<String, String> oprRuntimeAttrs = new HashMap();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getLookupCondition() {
        return lookupCondition;
    }

    public void setLookupCondition(String value) {
        lookupCondition = value;
    }

    public String getLookupObject() {
        return lookupObject;
    }

    public void setLookupObject(String lookupObject) {
        this.lookupObject = lookupObject;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public Map<String, String> getFFAttrs() {
        return ffAttrs;
    }

    public void setFFAttrs(Map<String, String> ffAttrs) {
        this.ffAttrs = ffAttrs;
    }

    public DataFormat getCCMDataFormat() {
        return ccmDataFormat;
    }

    public void setCCMDataFormat(DataFormat value) {
        ccmDataFormat = value;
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
}
