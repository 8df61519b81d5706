/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.runtime.iface.CCIRowBuffer: only what CTF calls. */
package com.valmeto.cci.cloud.client.runtime.iface;

public class CCIRowBuffer {
	private final CCIRowType[] rowTypes;
	private final Object[][] rowData;
	private final int rowsInBuffer;
	private final boolean moreData;

	public CCIRowBuffer(CCIRowType[] rowTypes, Object[][] rowData, int rowsInBuffer, boolean moreData) {
		this.rowTypes = rowTypes;
		this.rowData = rowData;
		this.rowsInBuffer = rowsInBuffer;
		this.moreData = moreData;
	}

	public CCIRowType[] getRowTypes() {
		return rowTypes;
	}

	public Object[][] getRowData() {
		return rowData;
	}

	public int getRowsInBuffer() {
		return rowsInBuffer;
	}

	public boolean hasMoreData() {
		return moreData;
	}
}
