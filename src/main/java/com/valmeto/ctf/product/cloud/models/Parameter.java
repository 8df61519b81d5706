/*
 * Named model adding one string, parameterType, which Gson maps to the JSON key "type" and JAXB to
 * the element "type", read straight from the field.
 */
package com.valmeto.ctf.product.cloud.models;

import com.google.gson.annotations.SerializedName;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Parameter extends NamedModel {

	@SerializedName("type")
	@XmlElement(name = "type")
	private String parameterType;

	public Parameter() {

	}
	
	/**
	 * Passes the resource type on to NamedModel.
	 */
	public Parameter(String resourceType) {
		super(resourceType);
	}

	public String getParameterType() {
		return parameterType;
	}

	public void setParameterType(String parameterType) {
		this.parameterType = parameterType;
	}

}
