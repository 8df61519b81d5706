package com.valmeto.ctf.product.cloud.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes element order for JAXB only. Gson in toJson does not read JAXB annotations.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = {
	    "state",
	    "mappingId",
	    "mappingDocType",
	    "runtimeEnvironmentId",
	    "scheduleId",
	    "params",
	    "groups",
	    "jobs"
	})
public class DMTDocumentBlob {
	
	// No default is given. Until it is set, toJson writes this as an explicit null.
	private String runtimeEnvironmentId;
	// A new blob starts with state "VALID" and doc type "MAPPING". scheduleId and mappingId start
	// null and still appear in the JSON, because nulls are serialized.
	private String state = "VALID";
	private String scheduleId = null;
	private String mappingId = null;
	private String mappingDocType = "MAPPING";
	// The lists start empty, so a fresh blob serializes them as [] rather than null. Setters may
	// replace them with null, which then prints as null.
	private List<DMTParam> params = new ArrayList<>();
	private List<DMTGroup> groups = new ArrayList<>();
	private List<DMTJob> jobs = new ArrayList<>();
	
	
	/**
	 * @return the state
	 */
	public String getState() {
		return state;
	}
	/**
	 * @param state the state to set
	 */
	public void setState(String state) {
		this.state = state;
	}
	
	/**
	 * @return the runtimeEnvironmentId
	 */
	public String getRuntimeEnvironmentId() {
		return runtimeEnvironmentId;
	}
	/**
	 * @param runtimeEnvironmentId the runtimeEnvironmentId to set
	 */
	public void setRuntimeEnvironmentId(String runtimeEnvironmentId) {
		this.runtimeEnvironmentId = runtimeEnvironmentId;
	}
	/**
	 * @return the scheduleId
	 */
	public String getScheduleId() {
		return scheduleId;
	}
	/**
	 * @param scheduleId the scheduleId to set
	 */
	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}
	/**
	 * @return the mappingId
	 */
	public String getMappingId() {
		return mappingId;
	}
	/**
	 * @param mappingId the mappingId to set
	 */
	public void setMappingId(String mappingId) {
		this.mappingId = mappingId;
	}
	/**
	 * @return the mappingDocType
	 */
	public String getMappingDocType() {
		return mappingDocType;
	}
	/**
	 * @param mappingDocType the mappingDocType to set
	 */
	public void setMappingDocType(String mappingDocType) {
		this.mappingDocType = mappingDocType;
	}
	/**
	 * @return the params
	 */
	public List<DMTParam> getParams() {
		return params;
	}
	/**
	 * @param params the params to set
	 */
	public void setParams(List<DMTParam> params) {
		this.params = params;
	}
	/**
	 * @return the groups
	 */
	public List<DMTGroup> getGroups() {
		return groups;
	}
	/**
	 * @param groups the groups to set
	 */
	public void setGroups(List<DMTGroup> groups) {
		this.groups = groups;
	}
	/**
	 * @return the jobs
	 */
	public List<DMTJob> getJobs() {
		return jobs;
	}
	/**
	 * @param jobs the jobs to set
	 */
	public void setJobs(List<DMTJob> jobs) {
		this.jobs = jobs;
	}
	
	/**
	 * Serializes this object to JSON, including null fields.
	 */
	public String toJson()
	{
		// serializeNulls writes null fields as "key": null instead of dropping them. A new Gson
		// instance is built on every call.
		Gson gson = new GsonBuilder().serializeNulls().create();
		return gson.toJson(this);
	}


}
