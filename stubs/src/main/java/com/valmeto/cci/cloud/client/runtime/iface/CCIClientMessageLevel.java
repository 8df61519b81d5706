/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.runtime.iface.CCIClientMessageLevel: only what CTF calls. */
package com.valmeto.cci.cloud.client.runtime.iface;

public enum CCIClientMessageLevel {
	INFO, WARNING, ERROR
}
