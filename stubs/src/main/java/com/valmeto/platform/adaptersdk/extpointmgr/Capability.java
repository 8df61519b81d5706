/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.Capability: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr;

public class Capability {
	private String capabilityType;
	private ProjectionSupport inputProjectionSupport;
	private ProjectionSupport outputProjectionSupport;
	private String partitionSupportName;
	private boolean multiSelectionSupported;
	private boolean recoverySupported;
	private boolean sourceRepeatable;
	private boolean transactional;
	private boolean updateStrategySupported;
	private boolean readBulkAPISupported;
	private boolean writeBulkAPISupported;

	public String getCapabilityType() {
		return capabilityType;
	}

	public void setCapabilityType(String capabilityType) {
		this.capabilityType = capabilityType;
	}

	public ProjectionSupport getInputProjectionSupport() {
		return inputProjectionSupport;
	}

	public void setInputProjectionSupport(ProjectionSupport inputProjectionSupport) {
		this.inputProjectionSupport = inputProjectionSupport;
	}

	public ProjectionSupport getOutputProjectionSupport() {
		return outputProjectionSupport;
	}

	public void setOutputProjectionSupport(ProjectionSupport outputProjectionSupport) {
		this.outputProjectionSupport = outputProjectionSupport;
	}

	public String getPartitionSupportName() {
		return partitionSupportName;
	}

	public void setPartitionSupportName(String partitionSupportName) {
		this.partitionSupportName = partitionSupportName;
	}

	public boolean isMultiSelectionSupported() {
		return multiSelectionSupported;
	}

	public void setMultiSelectionSupported(boolean multiSelectionSupported) {
		this.multiSelectionSupported = multiSelectionSupported;
	}

	public boolean isRecoverySupported() {
		return recoverySupported;
	}

	public void setRecoverySupported(boolean recoverySupported) {
		this.recoverySupported = recoverySupported;
	}

	public boolean isSourceRepeatable() {
		return sourceRepeatable;
	}

	public void setSourceRepeatable(boolean sourceRepeatable) {
		this.sourceRepeatable = sourceRepeatable;
	}

	public boolean isTransactional() {
		return transactional;
	}

	public void setTransactional(boolean transactional) {
		this.transactional = transactional;
	}

	public boolean isUpdateStrategySupported() {
		return updateStrategySupported;
	}

	public void setUpdateStrategySupported(boolean updateStrategySupported) {
		this.updateStrategySupported = updateStrategySupported;
	}

	public boolean isReadBulkAPISupported() {
		return readBulkAPISupported;
	}

	public void setReadBulkAPISupported(boolean readBulkAPISupported) {
		this.readBulkAPISupported = readBulkAPISupported;
	}

	public boolean isWriteBulkAPISupported() {
		return writeBulkAPISupported;
	}

	public void setWriteBulkAPISupported(boolean writeBulkAPISupported) {
		this.writeBulkAPISupported = writeBulkAPISupported;
	}
}
