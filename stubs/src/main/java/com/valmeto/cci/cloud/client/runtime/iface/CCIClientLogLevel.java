/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.runtime.iface.CCIClientLogLevel: only what CTF calls. */
package com.valmeto.cci.cloud.client.runtime.iface;

public enum CCIClientLogLevel {
	NONE, TERSE, TRACE_NORMAL, VERBOSE
}
