/*
 * A Gson-style model of one run's activity log entry, read through plain getters and setters. The
 * row counts carry the figures that job results report, and entries holds the nested log entries.
 */
package com.valmeto.ctf.product.cloud.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity log entry of a finished run. state 1 and 2 mean success. Row counts are boxed, so a
 * count the server leaves out stays null.
 */
public class ActivityLogEntry extends RestModel {

	private String id;
	private String externalId;
	/**
	 * A primitive int, unlike the boxed counts, so a missing state reads as 0 rather than null.
	 */
	private int state;
	private Long failedSourceRows;
	private Long successSourceRows;
	private Long failedTargetRows;
	private Long successTargetRows;
	/**
	 * Starts empty, so a response without entries yields an empty list, but setEntries(null) makes
	 * getEntries return null.
	 */
	private List<Entries> entries = new ArrayList<>();

	public ActivityLogEntry() {
		// Passes a fixed type name to the RestModel constructor.
		super("activityLogEntry");
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public Long getFailedSourceRows() {
		return failedSourceRows;
	}

	public void setFailedSourceRows(Long failedSourceRows) {
		this.failedSourceRows = failedSourceRows;
	}

	public Long getSuccessSourceRows() {
		return successSourceRows;
	}

	public void setSuccessSourceRows(Long successSourceRows) {
		this.successSourceRows = successSourceRows;
	}

	public Long getFailedTargetRows() {
		return failedTargetRows;
	}

	public void setFailedTargetRows(Long failedTargetRows) {
		this.failedTargetRows = failedTargetRows;
	}

	public Long getSuccessTargetRows() {
		return successTargetRows;
	}

	public void setSuccessTargetRows(Long successTargetRows) {
		this.successTargetRows = successTargetRows;
	}

	public List<Entries> getEntries() {
		return entries;
	}

	public void setEntries(List<Entries> entries) {
		this.entries = entries;
	}
}
