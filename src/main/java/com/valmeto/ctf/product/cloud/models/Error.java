package com.valmeto.ctf.product.cloud.models;

/**
 * Body of a failed REST call, e.g. {"code":"...","message":"..."}. Only the message is read.
 */
public class Error {

	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
