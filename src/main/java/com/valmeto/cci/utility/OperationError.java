package com.valmeto.cci.utility;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Error body a service returns with HTTP 500: the exception class name and its message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OperationError {

	private String exceptionName;
	private String exceptionString;

	public OperationError() {
	}

	public String getExceptionName() {
		return exceptionName;
	}

	public void setExceptionName(String exceptionName) {
		this.exceptionName = exceptionName;
	}

	public String getExceptionString() {
		return exceptionString;
	}

	public void setExceptionString(String exceptionString) {
		this.exceptionString = exceptionString;
	}
}
