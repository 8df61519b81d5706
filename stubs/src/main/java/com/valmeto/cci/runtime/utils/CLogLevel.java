/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.utils.CLogLevel: only what CTF calls. */
package com.valmeto.cci.runtime.utils;

public enum CLogLevel {
	TRACE_NONE, TRACE_TERSE, TRACE_NORMAL, TRACE_VERBOSE_INIT, TRACE_VERBOSE_DATA
}
