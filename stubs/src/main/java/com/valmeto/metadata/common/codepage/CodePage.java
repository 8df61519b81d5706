/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.codepage.CodePage: only what CTF calls. */
package com.valmeto.metadata.common.codepage;

/** A code page by name, e.g. "UTF-8". */
public class CodePage implements java.io.Serializable {
	private final String name;

	public CodePage(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
