/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.common.StatusEnum: only what CTF calls. */
package com.valmeto.cci.client.model.common;

public enum StatusEnum {
	SUCCESS, FAILURE
}
