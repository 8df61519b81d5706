/*
 * Holds one JSON record pairing an edition string with an expiration date string, read and written
 * by Gson under the serialized names on its fields. Setters change the fields in place; the
 * with-methods do the same and return this object, so calls can be chained into one expression.
 */
package com.valmeto.ctf.product.cloud.models.ids;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssignedEdition {

    /**
     * Kept as raw text; nothing here parses or checks the date format.
     */
    @SerializedName("expirationDate")
    @Expose
    private String expirationDate;
    @SerializedName("edition")
    @Expose
    private String edition;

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

    public AssignedEdition withExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
        return this;
    }

    /**
     * 
     * @return
     *     The edition
     */
    public String getEdition() {
        return edition;
    }

    /**
     * 
     * @param edition
     *     The edition
     */
    public void setEdition(String edition) {
        this.edition = edition;
    }

    public AssignedEdition withEdition(String edition) {
        this.edition = edition;
        return this;
    }

}
