/*
 * Carries one JSON record of a license type, an expiration date and a license definition, all as
 * plain strings mapped by Gson under the annotated names. Each field has a getter, a setter and a
 * chaining with-method that changes this object and returns it.
 */
package com.valmeto.ctf.product.cloud.models.ids;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomLicense {

    @SerializedName("licenseType")
    @Expose
    private String licenseType;
    /**
     * Stored as text with no parsing, so whatever format the JSON carries passes through
     * unchanged, and a missing key leaves it null.
     */
    @SerializedName("expirationDate")
    @Expose
    private String expirationDate;
    @SerializedName("licenseDef")
    @Expose
    private String licenseDef;

    /**
     * 
     * @return
     *     The licenseType
     */
    public String getLicenseType() {
        return licenseType;
    }

    /**
     * 
     * @param licenseType
     *     The licenseType
     */
    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public CustomLicense withLicenseType(String licenseType) {
        this.licenseType = licenseType;
        return this;
    }

    /**
     * 
     * @return
     *     The expirationDate
     */
    public String getExpirationDate() {
        return expirationDate;
    }

    /**
     * 
     * @param expirationDate
     *     The expirationDate
     */
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public CustomLicense withExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
        return this;
    }

    /**
     * 
     * @return
     *     The licenseDef
     */
    public String getLicenseDef() {
        return licenseDef;
    }

    /**
     * 
     * @param licenseDef
     *     The licenseDef
     */
    public void setLicenseDef(String licenseDef) {
        this.licenseDef = licenseDef;
    }

    /**
     * Returns this instance, so a record can be built in one chain such as new
     * CustomLicense().withLicenseType(t).withLicenseDef(d).
     */
    public CustomLicense withLicenseDef(String licenseDef) {
        this.licenseDef = licenseDef;
        return this;
    }

}
