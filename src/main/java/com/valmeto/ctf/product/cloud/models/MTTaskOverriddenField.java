/*
 * Describes one field whose type settings are overridden, as a named model of type
 * "mtTaskOverriddenField" unless a subclass passes its own type name. In JSON, nativeDataType is
 * written as "type" and platformDataType as "platformType".
 */
package com.valmeto.ctf.product.cloud.models;

import com.google.gson.annotations.SerializedName;

public class MTTaskOverriddenField extends NamedModel {

    /**
     * Precision and scale are ints that start at 0 and are never checked here.
     */
    private int precision;
    private int scale;
    /**
     * The JSON key "type" differs from the field name, so JSON input must use "type" to fill
     * nativeDataType.
     */
    @SerializedName("type")
    private String nativeDataType;
    @SerializedName("platformType")
    private String platformDataType;
    
    public MTTaskOverriddenField() {
        super("mtTaskOverriddenField");
    }

    /**
     * Lets a caller or subclass give NamedModel a type name other than the default.
     */
    public MTTaskOverriddenField(String typeName) {
        super(typeName);
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String getNativeDataType() {
        return nativeDataType;
    }

    public void setNativeDataType(String nativeDataType) {
        this.nativeDataType = nativeDataType;
    }

     public String getPlatformDataType() {
        return platformDataType;
    }

    public void setPlatformDataType(String platformDataType) {
        this.platformDataType = platformDataType;
    }
    
}
