/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.dsoconfig.semantic.auto.SADSORuntimeConfig: only what CTF calls. */
package com.valmeto.metadata.common.dsoconfig.semantic.auto;

/** Base of the runtime configurations a data source operation carries. */
public class SADSORuntimeConfig implements java.io.Serializable {
	private String name;

	public SADSORuntimeConfig() {
	}

	public SADSORuntimeConfig(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
