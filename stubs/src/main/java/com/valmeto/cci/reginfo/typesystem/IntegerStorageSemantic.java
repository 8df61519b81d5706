/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.typesystem.IntegerStorageSemantic: only what CTF calls. */
package com.valmeto.cci.reginfo.typesystem;

public class IntegerStorageSemantic extends StorageSemantic {
	private boolean editablePrecision;
	private int defaultPrecision;
	private int maxPrecision;

	public boolean isEditablePrecision() {
		return editablePrecision;
	}

	public void setEditablePrecision(boolean editablePrecision) {
		this.editablePrecision = editablePrecision;
	}

	public int getDefaultPrecision() {
		return defaultPrecision;
	}

	public void setDefaultPrecision(int defaultPrecision) {
		this.defaultPrecision = defaultPrecision;
	}

	public int getMaxPrecision() {
		return maxPrecision;
	}

	public void setMaxPrecision(int maxPrecision) {
		this.maxPrecision = maxPrecision;
	}
}
