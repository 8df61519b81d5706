/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeContext: only what CTF calls. */
package com.valmeto.cci.cloud.client.runtime.iface;

public class CCIRuntimeContext {
	private Integer partitioningIndex;
	private Integer totalPartCount;

	public Integer getPartitioningIndex() {
		return partitioningIndex;
	}

	public void setPartitioningIndex(Integer partitioningIndex) {
		this.partitioningIndex = partitioningIndex;
	}

	public Integer getTotalPartCount() {
		return totalPartCount;
	}

	public void setTotalPartCount(Integer totalPartCount) {
		this.totalPartCount = totalPartCount;
	}
}
