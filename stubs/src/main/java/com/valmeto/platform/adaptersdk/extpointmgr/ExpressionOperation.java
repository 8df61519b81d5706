/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.ExpressionOperation: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr;

public class ExpressionOperation {
	private boolean pushdownSupported;

	public boolean isPushdownSupported() {
		return pushdownSupported;
	}

	public void setPushdownSupported(boolean pushdownSupported) {
		this.pushdownSupported = pushdownSupported;
	}
}
