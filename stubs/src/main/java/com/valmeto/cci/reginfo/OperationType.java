/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.OperationType: only what CTF calls. */
package com.valmeto.cci.reginfo;

public class OperationType {
	private String name;
	private boolean sortAtPlatformSupported;
	private boolean sortAtNativeSourceSupported;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSortAtPlatformSupported() {
		return sortAtPlatformSupported;
	}

	public void setSortAtPlatformSupported(boolean sortAtPlatformSupported) {
		this.sortAtPlatformSupported = sortAtPlatformSupported;
	}

	public boolean isSortAtNativeSourceSupported() {
		return sortAtNativeSourceSupported;
	}

	public void setSortAtNativeSourceSupported(boolean sortAtNativeSourceSupported) {
		this.sortAtNativeSourceSupported = sortAtNativeSourceSupported;
	}
}
