/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.utils.impl.CRunTimeContextImplExt: only what CTF calls. */
package com.valmeto.cci.runtime.utils.impl;

import com.valmeto.cci.runtime.utils.CRunTimeContext;

import java.util.HashMap;
import java.util.Map;

public class CRunTimeContextImplExt implements CRunTimeContext {
	private Map<String, String> execEnvProperty = new HashMap<>();
	private String dataAdapterInstanceName;

	@Override
	public Map<String, String> getExecEnvProperties() {
		return execEnvProperty;
	}

	@Override
	public String getDataAdapterInstanceName() {
		return dataAdapterInstanceName;
	}

	@Override
	public void setDataAdapterInstanceName(String name) {
		this.dataAdapterInstanceName = name;
	}
}
