package com.valmeto.ctf.product.cloud.models;

/**
 * Result of one part of a test (a DMT job, an imported task), kept as plain strings.
 */
public class SubTestResult {

	private String name;
	private String status;

	public SubTestResult(String name, String status) {
		this.name = name;
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}
}
