/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.CConnection: only what CTF calls. */
package com.valmeto.cci.runtime;

import com.valmeto.cci.runtime.utils.CLogger;
import com.valmeto.cci.runtime.utils.CRunTimeContext;

import java.util.Map;

/** Runtime connection a connector provides (descriptor key "connection"); CRuntimeAdapter fills in its inputs. */
public abstract class CConnection {
	protected String adapterId;
	protected String nmoType;
	protected Map<String, Object> connectionAttributes;
	protected CLogger logger;
	protected CRunTimeContext runtimeContext;

	public abstract CStatus connect();

	public abstract CStatus disconnect();

	public abstract CStatus commit();

	public String getAdapterId() {
		return adapterId;
	}

	public String getNmoType() {
		return nmoType;
	}

	public Map<String, Object> getConnectionAttributes() {
		return connectionAttributes;
	}

	public CLogger getLogger() {
		return logger;
	}

	public CRunTimeContext getRuntimeContext() {
		return runtimeContext;
	}
}
