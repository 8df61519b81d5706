/*
 * Models one JSON limit entry: a limit definition string and the integer value set for it, mapped
 * by Gson under the annotated names. Plain accessors and chaining with-methods work on the same
 * instance.
 */
package com.valmeto.ctf.product.cloud.models.ids;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomLimit {

    @SerializedName("value")
    @Expose
    private Integer value;
    @SerializedName("limitDefinition")
    @Expose
    private String limitDefinition;

    /**
     * 
     * @return
     *     The value
     */
    public Integer getValue() {
        return value;
    }

    /**
     * 
     * @param value
     *     The value
     */
    public void setValue(Integer value) {
        this.value = value;
    }

    public CustomLimit withValue(Integer value) {
        this.value = value;
        return this;
    }

    /**
     * 
     * @return
     *     The limitDefinition
     */
    public String getLimitDefinition() {
        return limitDefinition;
    }

    /**
     * 
     * @param limitDefinition
     *     The limitDefinition
     */
    public void setLimitDefinition(String limitDefinition) {
        this.limitDefinition = limitDefinition;
    }

    public CustomLimit withLimitDefinition(String limitDefinition) {
        this.limitDefinition = limitDefinition;
        return this;
    }

}
