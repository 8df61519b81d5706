/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.partitionpoint.semantic.auto.SARangePartitioning: only what CTF calls. */
package com.valmeto.metadata.common.partitionpoint.semantic.auto;

import com.valmeto.sdk.adapter.metadata.partitioning.PartitioningKeyRanges;

import java.util.ArrayList;
import java.util.List;

public class SARangePartitioning extends SAPartitioningScheme {
	private List<PartitioningKeyRanges> keyRanges = new ArrayList<PartitioningKeyRanges>();

	public SARangePartitioning() {
	}

	public SARangePartitioning(List<PartitioningKeyRanges> keyRanges) {
		setKeyRanges(keyRanges);
	}

	@Override
	public SARangePartitioning _get_imfObject() {
		return this;
	}

	public List<PartitioningKeyRanges> getKeyRanges() {
		return keyRanges;
	}

	public void setKeyRanges(List<PartitioningKeyRanges> keyRanges) {
		this.keyRanges = keyRanges == null ? new ArrayList<PartitioningKeyRanges>() : keyRanges;
	}
}
