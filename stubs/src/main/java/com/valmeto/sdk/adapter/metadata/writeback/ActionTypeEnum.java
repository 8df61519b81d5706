/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.writeback.ActionTypeEnum: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.writeback;

public enum ActionTypeEnum {
	create, update
}
