package com.valmeto.ctf.product.cloud.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Base of the REST payloads. The resource type is written as "@type"; subclasses that carry a real
 * "type" (Agent, AgentConfig, ActivityMonitorEntry, Connection) declare their own field and
 * override getType, so no field named "type" lives here.
 */
@XmlTransient
public class RestModel {

	@SerializedName("@type")
	@XmlTransient
	private String resourceType;

	public RestModel() {
	}

	public RestModel(String type) {
		this.resourceType = type;
	}

	public String getType() {
		return resourceType;
	}

	/**
	 * Plain Gson of the runtime class: null fields are left out.
	 */
	public String toJson() {
		return new Gson().toJson(this);
	}
}
