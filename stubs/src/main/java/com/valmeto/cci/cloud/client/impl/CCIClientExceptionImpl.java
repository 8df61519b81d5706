/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.impl.CCIClientExceptionImpl: only what CTF calls. */
package com.valmeto.cci.cloud.client.impl;

import com.valmeto.cci.cloud.client.iface.CCIClientException;

public class CCIClientExceptionImpl extends CCIClientException {
	private static final long serialVersionUID = 1L;

	public CCIClientExceptionImpl(String message) {
		super(message);
	}
}
