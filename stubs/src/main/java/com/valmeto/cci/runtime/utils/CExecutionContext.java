/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.utils.CExecutionContext: only what CTF calls. */
package com.valmeto.cci.runtime.utils;

import java.util.Map;
import java.util.TreeMap;

/** Batch size and, per port index, whether the port is connected. */
public class CExecutionContext {
	private int batchSize = 1;
	private final TreeMap<Integer, Boolean> connectedPorts = new TreeMap<>();

	public int getBatchSize() {
		return batchSize;
	}

	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}

	public void setConnectedPort(int portIndex, Boolean connected) {
		connectedPorts.put(portIndex, connected);
	}

	/** Ports never set count as connected. */
	public boolean isConnectedPort(int portIndex) {
		return !Boolean.FALSE.equals(connectedPorts.get(portIndex));
	}

	public Map<Integer, Boolean> getConnectedPorts() {
		return connectedPorts;
	}
}
