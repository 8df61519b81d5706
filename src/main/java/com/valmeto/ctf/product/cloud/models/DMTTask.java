/*
 * Holds a task definition that toJson turns into JSON and JAXB binds to XML through its fields,
 * with documentType and description prefilled. Callers set the name, add parent entries to the
 * list from getParentInfo and fill the native data object, which starts as a fresh instance so it
 * needs no null check.
 */
package com.valmeto.ctf.product.cloud.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

// DMTTASK is to depict Dynamic Mapping Task Definition

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = {"name", "description", "documentType", "nativeData"})
public class DMTTask {

    private String name;
    private String documentType = "BATCH_MAPPING";
    private String description = "DMT Created through CCTF";
    private List<DMTParentInfo> parentInfo = new ArrayList<>();
    @SerializedName("nativeData")
    private DMTNativeData nativeData = new DMTNativeData();

    // Returns the same field as getName.
    public String geName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DMTNativeData getNativeData() {
        return nativeData;
    }

    public void setNativeData(DMTNativeData nativeData) {
        this.nativeData = nativeData;
    }

    public void setDocumentType(String value) {
        documentType = value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<DMTParentInfo> getParentInfo() {
        return parentInfo;
    }

    public void setParentInfo(List<DMTParentInfo> parentInfo) {
        this.parentInfo = parentInfo;
    }

    public String getName() {
        return name;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getDescription() {
        return description;
    }

    public String toJson() {
        // serializeNulls makes an unset name appear as a JSON null instead of being left out;
        // nested objects and the parentInfo list are written recursively from their fields.
        Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }
}
