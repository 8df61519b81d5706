/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.asoconfig.semantic.auto.SAD_ASORuntimeConfig: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.asoconfig.semantic.auto;

import com.valmeto.metadata.common.dsoconfig.semantic.auto.SADSORuntimeConfig;

import java.util.HashMap;
import java.util.Map;

/** Runtime configuration of an ASO: the connection it runs on and its runtime attributes. */
public class SAD_ASORuntimeConfig extends SADSORuntimeConfig {
	private String connectionName;
	private final Map<String, Object> attributes = new HashMap<String, Object>();

	public SAD_ASORuntimeConfig() {
	}

	public SAD_ASORuntimeConfig(String name, String connectionName) {
		super(name);
		this.connectionName = connectionName;
	}

	public String getConnectionName() {
		return connectionName;
	}

	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}
}
