/*
 * Holds a data format description, a format id, schema text, an fw configuration id and a map of
 * format attributes, and serializes it to JSON with a type marker.
 */
package com.valmeto.ctf.product.cloud.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class DataFormat {

    @SerializedName("@type")
    private String dataType = "dataFormat";
    private String formatId;
    private String schema;
    private String fwConfigId;
    private Map<String, String> dataFormatAttributes;

    public DataFormat() {
        formatId = null;
        fwConfigId = null;
        dataFormatAttributes = new HashMap();
        schema = "";
    }

    public DataFormat(String formatId, String schema, Map<String, String> formatAttrs, String fwConfigId) {
        this.formatId = formatId;
        this.fwConfigId = fwConfigId;
        try {
            this.schema = schema;
        } catch (Exception ex) {
            ;
        }
        dataFormatAttributes = new HashMap();
        // The field ends up holding the caller's map itself, null included, so later changes
        // through either reference are shared.
        dataFormatAttributes = formatAttrs;
    }

    public String getFormatId() {
        return formatId;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public String getfwConfigId() {
        return fwConfigId;
    }

    public void setfwConfigId(String value) {
        fwConfigId = value;
    }

    public Map<String, String> getDataFormatAttributes() {
        return dataFormatAttributes;
    }

    public void setDataFormatAttributes(Map<String, String> dataFormatAttributes) {
        this.dataFormatAttributes = dataFormatAttributes;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String toJson() {
        // A plain Gson instance omits null fields, so an unset formatId or fwConfigId is absent
        // from the output rather than written as null.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
