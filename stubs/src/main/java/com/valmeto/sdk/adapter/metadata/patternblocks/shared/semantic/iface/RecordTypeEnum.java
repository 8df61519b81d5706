/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.RecordTypeEnum: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface;

public enum RecordTypeEnum {
	IN_TYPE, OUT_TYPE, INOUT_TYPE
}
