/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.partitioning.RangeTypeEnum: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.partitioning;

public enum RangeTypeEnum {
	rightOpen
}
