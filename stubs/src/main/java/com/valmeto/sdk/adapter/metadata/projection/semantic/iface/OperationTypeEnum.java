/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationTypeEnum: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.semantic.iface;

public enum OperationTypeEnum {
	NATIVE_SOURCE, NATIVE_SINK, PLATFORM_SOURCE, PLATFORM_SINK
}
