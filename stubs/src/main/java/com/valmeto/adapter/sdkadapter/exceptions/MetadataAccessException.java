/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.exceptions.MetadataAccessException: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.exceptions;

/** Failure while reading metadata through a connector. */
public class MetadataAccessException extends Exception {
	public MetadataAccessException(String message) {
		super(message);
	}

	public MetadataAccessException(String message, Throwable cause) {
		super(message, cause);
	}

	public MetadataAccessException(Throwable cause) {
		super(cause);
	}
}
