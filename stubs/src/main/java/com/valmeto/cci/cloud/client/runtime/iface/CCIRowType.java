/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.runtime.iface.CCIRowType: only what CTF calls. */
package com.valmeto.cci.cloud.client.runtime.iface;

public enum CCIRowType {
	INSERT, UPDATE, DELETE
}
