/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.CStatus: only what CTF calls. */
package com.valmeto.cci.runtime;

public enum CStatus {
	Success, Warning, Failure
}
