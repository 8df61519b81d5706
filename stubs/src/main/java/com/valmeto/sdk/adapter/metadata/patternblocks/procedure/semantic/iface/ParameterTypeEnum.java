/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.ParameterTypeEnum: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface;

public enum ParameterTypeEnum {
	IN_TYPE, OUT_TYPE, INOUT_TYPE
}
