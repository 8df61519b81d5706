package com.valmeto.ctf.product.cloud.models;

/**
 * A group of DMT jobs. A new group is enabled and runs its jobs in parallel.
 */
public class DMTGroup {

	private String groupName;
	private boolean enabled = true;
	private boolean sequential = false;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isSequential() {
		return sequential;
	}

	public void setSequential(boolean sequential) {
		this.sequential = sequential;
	}
}
