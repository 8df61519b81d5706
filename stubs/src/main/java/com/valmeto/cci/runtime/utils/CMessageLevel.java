/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.utils.CMessageLevel: only what CTF calls. */
package com.valmeto.cci.runtime.utils;

public enum CMessageLevel {
	INFO, WARNING, ERROR, DEBUG
}
