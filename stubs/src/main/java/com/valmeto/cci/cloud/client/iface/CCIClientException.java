/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.iface.CCIClientException: only what CTF calls. */
package com.valmeto.cci.cloud.client.iface;

public class CCIClientException extends Exception {
	private static final long serialVersionUID = 1L;

	public CCIClientException(String message) {
		super(message);
	}
}
