/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.utils.CRunTimeContext: only what CTF calls. */
package com.valmeto.cci.runtime.utils;

import java.util.Map;

/** Settings of the run that a connector's data adapter may consult. */
public interface CRunTimeContext {
	Map<String, String> getExecEnvProperties();

	String getDataAdapterInstanceName();

	void setDataAdapterInstanceName(String name);
}
