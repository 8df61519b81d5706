/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.UnionOperation: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr;

public class UnionOperation {
	private boolean pushdownSupported;

	public boolean isPushdownSupported() {
		return pushdownSupported;
	}

	public void setPushdownSupported(boolean pushdownSupported) {
		this.pushdownSupported = pushdownSupported;
	}
}
