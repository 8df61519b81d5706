/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.partitioning.PartitioningKeyRanges: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.partitioning;

import java.util.ArrayList;
import java.util.List;

/** Key ranges, one partition each: partition i covers startRanges[i] to endRanges[i]. */
public class PartitioningKeyRanges {
	private final PartitioningKey key;
	private final RangeTypeEnum rangeType;
	private final List<String> startRanges;
	private final List<String> endRanges;

	public PartitioningKeyRanges(PartitioningKey key, RangeTypeEnum rangeType, List<String> startRanges,
			List<String> endRanges) {
		this.key = key;
		this.rangeType = rangeType;
		this.startRanges = new ArrayList<String>(startRanges);
		this.endRanges = new ArrayList<String>(endRanges);
	}

	public PartitioningKey getKey() {
		return key;
	}

	public RangeTypeEnum getRangeType() {
		return rangeType;
	}

	public List<String> getStartRanges() {
		return startRanges;
	}

	public List<String> getEndRanges() {
		return endRanges;
	}
}
