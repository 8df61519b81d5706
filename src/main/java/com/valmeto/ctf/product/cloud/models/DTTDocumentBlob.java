package com.valmeto.ctf.product.cloud.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Body of a DTT document. properties holds the task's parts (source, target, lookup, field
 * mapping, filter), each written by its own class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = {"runtimeEnvironmentId", "scheduleId", "properties"})
public class DTTDocumentBlob {

	private String runtimeEnvironmentId;
	private String scheduleId = null;
	private List<Object> properties = new ArrayList<>();

	public String getRuntimeEnvironmentId() {
		return runtimeEnvironmentId;
	}

	public void setRuntimeEnvironmentId(String runtimeEnvironmentId) {
		this.runtimeEnvironmentId = runtimeEnvironmentId;
	}

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public List<Object> getProperties() {
		return properties;
	}

	public void setProperties(List<Object> properties) {
		this.properties = properties;
	}

	/**
	 * Serializes this object to JSON, including null fields. Each property is written by its
	 * runtime class.
	 */
	public String toJson() {
		Gson gson = new GsonBuilder().serializeNulls().create();
		return gson.toJson(this);
	}
}
