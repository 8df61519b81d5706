package com.valmeto.ctf.product.cloud.models.ids;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A license definition of the license service: its id and display name.
 */
public class LicenseDefinition {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
