/*
 * Describes one job entry of a DMT: its name, type, optional group name and three switches, plus
 * the commands run around it, extra session properties and its parameter bindings. Nothing here
 * checks or links the values.
 */
package com.valmeto.ctf.product.cloud.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One job of a DMT. A new job is enabled and has no group; the lists and the session property
 * map start empty and are filled in place through their getters.
 */
public class DMTJob {

	private String jobName;
	private String jobType;
	private String group;
	private boolean enabled = true;
	/**
	 * Both stop switches start false, so a new job carries on past errors and warnings unless told
	 * otherwise.
	 */
	private boolean stopOnError = false;
	private boolean stopOnWarning = false;
	private List<String> preProcessingCmds = new ArrayList<>();
	private List<String> postProcessingCmds = new ArrayList<>();
	private Map<String, String> advSessionProperties = new HashMap<>();
	/**
	 * Typed as the base class, so the list can hold subclasses such as DMTJobParamGeneric, which
	 * add type and text.
	 */
	private List<DMTJobParam> jobParamBindings = new ArrayList<>();

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isStopOnError() {
		return stopOnError;
	}

	public void setStopOnError(boolean stopOnError) {
		this.stopOnError = stopOnError;
	}

	public boolean isStopOnWarning() {
		return stopOnWarning;
	}

	public void setStopOnWarning(boolean stopOnWarning) {
		this.stopOnWarning = stopOnWarning;
	}

	/**
	 * None of the four collections has a setter, so outside code changes them only through the
	 * reference these getters return.
	 */
	public List<String> getPreProcessingCmds() {
		return preProcessingCmds;
	}

	public List<String> getPostProcessingCmds() {
		return postProcessingCmds;
	}

	public Map<String, String> getAdvSessionProperties() {
		return advSessionProperties;
	}

	public List<DMTJobParam> getJobParamBindings() {
		return jobParamBindings;
	}
}
