/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.partition.PartitioningStrategyEnum: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr.partition;

public enum PartitioningStrategyEnum {
	range, arbitrary, passThrough
}
