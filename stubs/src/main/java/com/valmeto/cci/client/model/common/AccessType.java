/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.common.AccessType: only what CTF calls. */
package com.valmeto.cci.client.model.common;

public enum AccessType {
	IN, OUT, IN_OUT
}
