/*
 * Pairs a job name with its ImportSpecification for Gson to write, with no "@type" entry.
 */
package com.valmeto.ctf.product.cloud.models.v3;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request that starts the import of an uploaded package.
 */
public class ImportJob {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("importSpecification")
    @Expose
    private ImportSpecification importSpecification;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImportSpecification getImportSpecification() {
        return importSpecification;
    }

    public void setImportSpecification(ImportSpecification importSpecification) {
        this.importSpecification = importSpecification;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
