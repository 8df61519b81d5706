/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.common.semantic.iface.Action: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.common.semantic.iface;

public enum Action {
	NOCHANGE
}
