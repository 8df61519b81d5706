/*
 * Describes one field with its precision, scale, native precision and scale, and three type names,
 * and derives a platform precision and scale from the pcType name. Known type names map to fixed
 * values, and any other name falls back to the stored precision or scale.
 */
package com.valmeto.ctf.product.cloud.models;

import com.google.gson.annotations.SerializedName;

public class Field extends NamedModel {

    private int precision;
    private int scale;
    private int nativePrecision;
    private int nativeScale;

    /**
     * Serialized under the key type by Gson.
     */
    @SerializedName("type")
    private String dataType;
    private String pcType;
    private String javaType;

    public Field() {
        super("field");
    }

    /**
     * Lets a caller pass a type tag other than field to NamedModel.
     */
    public Field(String type) {
        super(type);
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

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getPcType() {
        return pcType;
    }

    public void setPcType(String pcType) {
        this.pcType = pcType;
    }

    public String getJavaType() {
        return javaType;
    }

    public void setJavaType(String javaType) {
        this.javaType = javaType;
    }

    public int getNativePrecision() {
        return nativePrecision;
    }

    public void setNativePrecision(int nativePrecision) {
        this.nativePrecision = nativePrecision;
    }

    public int getNativeScale() {
        return nativeScale;
    }

    public void setNativeScale(int nativeScale) {
        this.nativeScale = nativeScale;
    }

    /**
     * pcType must be set, since switching on a null String throws NullPointerException. For
     * example DATE returns 29, while DECIMAL, which is not listed, returns getPrecision().
     */
    public int getPlatformPrecision() {
        switch (getPcType()) {
            case "INTEGER": return 10;
            case "BIGINT": return 19;
            case "SMALL_INTEGER": return 5;
            case "DOUBLE": return 15;
            case "DATETIME":
            case "DATE": return 29;
        }
        return getPrecision();
    }

    public int getPlatformScale() {
        // Mirrors getPlatformPrecision: DATE gives 9 and INTEGER gives 0, while an unlisted type
        // such as DECIMAL returns getScale().
        switch (getPcType()) {
            case "INTEGER":
            case "BIGINT":
            case "SMALL_INTEGER":
            case "DOUBLE": return 0;
            case "DATETIME":
            case "DATE": return 9;
        }
        return getScale();
    }

}
