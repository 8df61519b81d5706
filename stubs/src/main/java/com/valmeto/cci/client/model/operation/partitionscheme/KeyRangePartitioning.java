/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.operation.partitionscheme.KeyRangePartitioning: only what CTF calls. */
package com.valmeto.cci.client.model.operation.partitionscheme;

import java.util.List;

public class KeyRangePartitioning {
	private List<PartitionKeyRange> keyRanges;

	public List<PartitionKeyRange> getKeyRanges() {
		return keyRanges;
	}

	public void setKeyRanges(List<PartitionKeyRange> keyRanges) {
		this.keyRanges = keyRanges;
	}
}
