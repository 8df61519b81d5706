/*
 * Wraps one document blob, nested under the key documentBlob; the blob is created up front, so
 * callers can fill it through getDocumentBlob without first setting one.
 */
package com.valmeto.ctf.product.cloud.models;

import com.google.gson.annotations.SerializedName;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DTTNativeData {

    @SerializedName("documentBlob")
    private DTTDocumentBlob documentBlob = new DTTDocumentBlob();


    public DTTDocumentBlob getDocumentBlob() {
        return documentBlob;
    }

    public void setDocumentBlob(DTTDocumentBlob documentBlob) {
        this.documentBlob = documentBlob;
    }
}
