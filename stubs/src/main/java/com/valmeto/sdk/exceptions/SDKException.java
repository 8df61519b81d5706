/* Stand-in for the vendor connector SDK type com.valmeto.sdk.exceptions.SDKException: only what CTF calls. */
package com.valmeto.sdk.exceptions;

public class SDKException extends Exception {
	private static final long serialVersionUID = 1L;

	public SDKException(String message) {
		super(message);
	}

	public SDKException(String message, Throwable cause) {
		super(message, cause);
	}
}
