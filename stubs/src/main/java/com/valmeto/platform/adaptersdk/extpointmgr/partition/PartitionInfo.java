/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.partition.PartitionInfo: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr.partition;

import java.util.ArrayList;
import java.util.List;

public class PartitionInfo {
	private String defaultPartitioningScheme;
	private String partAdapter;
	private boolean autoPartitionSupported;
	private boolean userPartitionSupported;
	private List<PartitioningStrategyEnum> supportedStrategies = new ArrayList<>();

	public String getDefaultPartitioningScheme() {
		return defaultPartitioningScheme;
	}

	public void setDefaultPartitioningScheme(String defaultPartitioningScheme) {
		this.defaultPartitioningScheme = defaultPartitioningScheme;
	}

	public String getPartAdapter() {
		return partAdapter;
	}

	public void setPartAdapter(String partAdapter) {
		this.partAdapter = partAdapter;
	}

	public boolean isAutoPartitionSupported() {
		return autoPartitionSupported;
	}

	public void setAutoPartitionSupported(boolean autoPartitionSupported) {
		this.autoPartitionSupported = autoPartitionSupported;
	}

	public boolean isUserPartitionSupported() {
		return userPartitionSupported;
	}

	public void setUserPartitionSupported(boolean userPartitionSupported) {
		this.userPartitionSupported = userPartitionSupported;
	}

	public List<PartitioningStrategyEnum> getSupportedStrategies() {
		return supportedStrategies;
	}

	public void setSupportedStrategies(List<PartitioningStrategyEnum> supportedStrategies) {
		this.supportedStrategies = supportedStrategies;
	}
}
