/*
 * Extends an activity log entry with one more value, its log entry item attributes, stored and
 * returned unchanged by its accessors.
 */
package com.valmeto.ctf.product.cloud.models;

/**
 * 
 *
 * 	JSON of the logEntryItem attributes
 */


public class Entries extends ActivityLogEntry{
	private LogEntryItemAttrs logEntryItemAttrs;

	public LogEntryItemAttrs getLogEntryItemAttrs() {
		return logEntryItemAttrs;
	}

	public void setLogEntryItemAttrs(LogEntryItemAttrs logEntryItemAttrs) {
		this.logEntryItemAttrs = logEntryItemAttrs;
	}
}
