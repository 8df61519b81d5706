/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.operation.partitionscheme.PartitionKeyRange: only what CTF calls. */
package com.valmeto.cci.client.model.operation.partitionscheme;

import java.util.List;

public class PartitionKeyRange {
	private PartitionKey partitionKey;
	private RangeType rangeType;
	private List<String> startRanges;
	private List<String> endRanges;

	public PartitionKey getPartitionKey() {
		return partitionKey;
	}

	public void setPartitionKey(PartitionKey partitionKey) {
		this.partitionKey = partitionKey;
	}

	public RangeType getRangeType() {
		return rangeType;
	}

	public void setRangeType(RangeType rangeType) {
		this.rangeType = rangeType;
	}

	public List<String> getStartRanges() {
		return startRanges;
	}

	public void setStartRanges(List<String> startRanges) {
		this.startRanges = startRanges;
	}

	public List<String> getEndRanges() {
		return endRanges;
	}

	public void setEndRanges(List<String> endRanges) {
		this.endRanges = endRanges;
	}
}
