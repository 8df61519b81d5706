package com.valmeto.ctf.product.cloud.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DMTNativeData {
	
	/**
	 * This field is transient, so Gson and JAXB both skip it. Only the documentBlob string is
	 * serialized.
	 */
	private transient DMTDocumentBlob documentBlob1 = new DMTDocumentBlob();
	/**
	 * Nothing here copies documentBlob1 into this string. Callers must set it themselves, for
	 * example from documentBlob1.toJson().
	 */
	@SerializedName("documentBlob")
	private String documentBlob = "";
	
	/**
	 * @return the documentBlob1
	 */
	public DMTDocumentBlob getDocumentBlob1() {
		return documentBlob1;
	}
	/**
	 * @param documentBlob1 the documentBlob1 to set
	 */
	public void setDocumentBlob1(DMTDocumentBlob documentBlob1) {
		this.documentBlob1 = documentBlob1;
	}
	/**
	 * @return the documentBlob
	 */
	public String getDocumentBlob() {
		return documentBlob;
	}
	/**
	 * @param documentBlob the documentBlob to set
	 */
	public void setDocumentBlob(String documentBlob) {
		this.documentBlob = documentBlob;
	}
	
	/**
	 * Serializes this object to JSON, including null fields.
	 */
	public String toJson()
	{
		// serializeNulls makes a null documentBlob print as an explicit null.
		Gson gson = new GsonBuilder().serializeNulls().create();
		return gson.toJson(this);
	}
}
