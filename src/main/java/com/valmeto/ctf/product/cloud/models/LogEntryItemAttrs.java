package com.valmeto.ctf.product.cloud.models;

/**
 * Holds a log entry item's metering information as one string, null until set.
 */
public class LogEntryItemAttrs {

    private String meteringInfo;

    /**
     * @return the meteringInfo
     */
    public String getMeteringInfo() {
        return meteringInfo;
    }

    /**
     * @param meteringInfo
     *            the meteringInfo to set
     */
    public void setMeteringInfo(String meteringInfo) {
        this.meteringInfo = meteringInfo;
    }
    
}
