/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.AggregatorOperation: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr;

public class AggregatorOperation {
	private boolean pushdownSupported;
	private boolean supportsGroupByPorts;

	public boolean isPushdownSupported() {
		return pushdownSupported;
	}

	public void setPushdownSupported(boolean pushdownSupported) {
		this.pushdownSupported = pushdownSupported;
	}

	public boolean isSupportsGroupByPorts() {
		return supportsGroupByPorts;
	}

	public void setSupportsGroupByPorts(boolean supportsGroupByPorts) {
		this.supportsGroupByPorts = supportsGroupByPorts;
	}
}
