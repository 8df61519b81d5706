/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.LookupOperation: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr;

public class LookupOperation {
	private boolean pushdownSupported;

	public boolean isPushdownSupported() {
		return pushdownSupported;
	}

	public void setPushdownSupported(boolean pushdownSupported) {
		this.pushdownSupported = pushdownSupported;
	}
}
