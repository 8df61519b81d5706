/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.parser.metadata.iface.FileObject: only what CTF calls. */
package com.valmeto.sdk.adapter.parser.metadata.iface;

import java.io.File;

public class FileObject {
	private File fileHandle;

	public File getFileHandle() {
		return fileHandle;
	}

	public void setFileHandle(File fileHandle) {
		this.fileHandle = fileHandle;
	}
}
