/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.common.StatusEnum: only what CTF calls. */
package com.valmeto.sdk.adapter.common;

public enum StatusEnum {
	SUCCESS, FAILURE
}
