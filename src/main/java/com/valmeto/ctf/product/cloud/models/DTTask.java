/*
 * Builds the DTT document sent to FRS: a name, a description and document type with preset
 * defaults, and the nested DTTNativeData. JAXB reads the fields directly, in the order name,
 * description, documentType, nativeData.
 */
package com.valmeto.ctf.product.cloud.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

// DTTask is to depict the Data Transfer Task document stored in FRS

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = {"name", "description", "documentType", "nativeData"})
public class DTTask {

	// No default, so a name never set is written as "name": null by toJson.
	private String name;
	// Public, since callers read the defaults directly (dtTask.description).
	public String description = "DTT Created through CCTF";
	// Public like description, so it can be changed by direct assignment as well as by the setter.
	public String documentType = "DTT";
	// The JSON key equals the field name, so Gson writes the same key without this annotation.
	@SerializedName("nativeData")
	private DTTNativeData nativeData = new DTTNativeData();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public DTTNativeData getNativeData() {
		return nativeData;
	}

	public void setNativeData(DTTNativeData nativeData) {
		this.nativeData = nativeData;
	}

	// serializeNulls keeps unset fields in the JSON as null entries instead of dropping them.
	public String toJson() {
		Gson gson = new GsonBuilder().serializeNulls().create();
		return gson.toJson(this);
	}
}
