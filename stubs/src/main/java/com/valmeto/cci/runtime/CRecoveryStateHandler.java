/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.CRecoveryStateHandler: only what CTF calls. */
package com.valmeto.cci.runtime;

import com.valmeto.cci.runtime.utils.CLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps a connector's recovery state per adapter and state name, in memory for the life of the JVM. */
public class CRecoveryStateHandler {
	private static final Map<String, byte[]> STATES = new ConcurrentHashMap<>();
	private final CConnection connection;
	private final CLogger logger;
	private String key;

	public CRecoveryStateHandler(CConnection connection, CLogger logger) {
		this.connection = connection;
		this.logger = logger;
	}

	public CStatus init(String stateName) {
		key = connection.getAdapterId() + "/" + stateName;
		return CStatus.Success;
	}

	/** The stored state, or null when none was written. */
	public byte[] readState() {
		byte[] state = STATES.get(key);
		return state == null ? null : state.clone();
	}

	/** Stores state from offset on. */
	public CStatus writeState(byte[] state, int offset) {
		STATES.put(key, java.util.Arrays.copyOfRange(state, offset, state.length));
		return CStatus.Success;
	}

	public CLogger getLogger() {
		return logger;
	}
}
