/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.lwadapter.iface.MetadataException: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.lwadapter.iface;

/** Failure of a light-weight metadata adapter call. */
public class MetadataException extends Exception {
	public MetadataException(String message) {
		super(message);
	}

	public MetadataException(String message, Throwable cause) {
		super(message, cause);
	}

	public MetadataException(Throwable cause) {
		super(cause);
	}
}
