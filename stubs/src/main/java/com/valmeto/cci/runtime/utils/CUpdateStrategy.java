/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.utils.CUpdateStrategy: only what CTF calls. */
package com.valmeto.cci.runtime.utils;

public enum CUpdateStrategy {
	Insert, Update, Delete, Reject
}
