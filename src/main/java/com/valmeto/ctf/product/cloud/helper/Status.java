package com.valmeto.ctf.product.cloud.helper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Outcome of a REST call or of a job. message is the response body (or the text given);
 * statusCode is 0 when the server answered 2xx and the HTTP status code otherwise. The row counts
 * are only set for job results.
 */
public class Status {

	private final StatusEnum status;
	private final String message;
	private int statusCode = 0;
	private Long failedSourceRows;
	private Long successSourceRows;
	private Long failedTargetRows;
	private Long successTargetRows;

	public Status(StatusEnum status, String message) {
		this.status = status;
		this.message = message;
	}

	public Status(StatusEnum status, String message, int statusCode) {
		this(status, message);
		this.statusCode = statusCode;
	}

	public Status(StatusEnum status, String message, Long failedSourceRows, Long successSourceRows,
			Long failedTargetRows, Long successTargetRows) {
		this(status, message);
		this.failedSourceRows = failedSourceRows;
		this.successSourceRows = successSourceRows;
		this.failedTargetRows = failedTargetRows;
		this.successTargetRows = successTargetRows;
	}

	public StatusEnum getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * For a failure whose body is a JSON error ({"message": ...}), an Error carrying the server's
	 * message; it is a value here and never thrown. Null for successes and for bodies without a
	 * message, so callers fall back on getMessage.
	 */
	public Error getError() {
		if (status != StatusEnum.FAILURE || message == null) {
			return null;
		}
		try {
			com.valmeto.ctf.product.cloud.models.Error error = new Gson().fromJson(message,
					com.valmeto.ctf.product.cloud.models.Error.class);
			if (error != null && error.getMessage() != null) {
				return new Error(error.getMessage());
			}
		} catch (JsonParseException | IllegalStateException e) {
			// not a JSON object: no error details
		}
		return null;
	}

	public Long getFailedSourceRows() {
		return failedSourceRows;
	}

	public Long getSuccessSourceRows() {
		return successSourceRows;
	}

	public Long getFailedTargetRows() {
		return failedTargetRows;
	}

	public Long getSuccessTargetRows() {
		return successTargetRows;
	}
}
