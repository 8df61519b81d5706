/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.types.semantic.auto.SAType: only what CTF calls. */
package com.valmeto.metadata.common.types.semantic.auto;

public class SAType implements java.io.Serializable {
	private String name;

	public SAType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
