/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.runtime.iface.CCIExecutionContext: only what CTF calls. */
package com.valmeto.cci.cloud.client.runtime.iface;

public class CCIExecutionContext {
	private int bufferCapacity;
	private boolean[] connectedColumns;

	public int getBufferCapacity() {
		return bufferCapacity;
	}

	public void setBufferCapacity(int bufferCapacity) {
		this.bufferCapacity = bufferCapacity;
	}

	public boolean[] getConnectedColumns() {
		return connectedColumns;
	}

	public void setConnectedColumns(boolean[] connectedColumns) {
		this.connectedColumns = connectedColumns;
	}
}
