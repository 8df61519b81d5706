/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.utils.CRowsStatInfo: only what CTF calls. */
package com.valmeto.cci.runtime.utils;

public class CRowsStatInfo {
	private final long requestedRows;
	private final long affectedRows;
	private final long appliedRows;
	private final long rejectedRows;

	public CRowsStatInfo(long requestedRows, long affectedRows, long appliedRows, long rejectedRows) {
		this.requestedRows = requestedRows;
		this.affectedRows = affectedRows;
		this.appliedRows = appliedRows;
		this.rejectedRows = rejectedRows;
	}

	public long getRequestedRows() {
		return requestedRows;
	}

	public long getAffectedRows() {
		return affectedRows;
	}

	public long getAppliedRows() {
		return appliedRows;
	}

	public long getRejectedRows() {
		return rejectedRows;
	}
}
