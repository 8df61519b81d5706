/*
 * Describes a source for a task: its name, type and connection, a nested metadata object holding
 * filters and sort fields, and optional flat-file attributes, data format and runtime attribute
 * maps. The metadata object and both runtime maps are created with the instance, so callers
 * usually fill them through their getters; the flat-file map and data format stay null until set.
 */
package com.valmeto.ctf.product.cloud.models;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DTTSourceObject {

    private String name;
    private String type;
    private String connectionId;

    /**
     * Gson writes the metadata under the key object, not srcObjectMeta, so readers of the JSON
     * find the filters and sort fields there.
     */
    @SerializedName("object")
    private DTTSourceObjectMetadata srcObjectMeta = new DTTSourceObjectMetadata();

    private Map<String, String> ffAttrs;
    private DataFormat ccmDataFormat = null;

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

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public DTTSourceObjectMetadata getSrcObjectMeta() {
        return srcObjectMeta;
    }

    /**
     * Replacing the metadata drops any filters or sort fields added to the previous instance.
     */
    public void setSrcObjectMeta(DTTSourceObjectMetadata srcObjectMeta) {
        this.srcObjectMeta = srcObjectMeta;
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
