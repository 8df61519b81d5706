/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.typesystem.MachineIntegerStorageSemantic: only what CTF calls. */
package com.valmeto.cci.reginfo.typesystem;

public class MachineIntegerStorageSemantic extends StorageSemantic {
	private boolean editableBytes;
	private boolean signed = true;
	private int defaultBytes;
	private int maxBytes;

	public boolean isEditableBytes() {
		return editableBytes;
	}

	public void setEditableBytes(boolean editableBytes) {
		this.editableBytes = editableBytes;
	}

	public boolean isSigned() {
		return signed;
	}

	public void setSigned(boolean signed) {
		this.signed = signed;
	}

	public int getDefaultBytes() {
		return defaultBytes;
	}

	public void setDefaultBytes(int defaultBytes) {
		this.defaultBytes = defaultBytes;
	}

	public int getMaxBytes() {
		return maxBytes;
	}

	public void setMaxBytes(int maxBytes) {
		this.maxBytes = maxBytes;
	}
}
