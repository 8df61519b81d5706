/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.task.impl.CPathResource: only what CTF calls. */
package com.valmeto.cci.runtime.task.impl;

/** A file or folder given by its path. */
public class CPathResource extends CResource {
	private final String path;

	public CPathResource(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	@Override
	public String getLocation() {
		return path;
	}

	@Override
	public String toString() {
		return path;
	}
}
