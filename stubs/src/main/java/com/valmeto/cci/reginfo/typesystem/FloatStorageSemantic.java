/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.typesystem.FloatStorageSemantic: only what CTF calls. */
package com.valmeto.cci.reginfo.typesystem;

public class FloatStorageSemantic extends StorageSemantic {
	private boolean editablePrecision;
	private int defaultPrecision;
	private int maxPrecision;
	private int precisionRadix = 2;
	private int exponentMax;
	private int exponentMin;
	private int exponentRadix = 2;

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

	public int getPrecisionRadix() {
		return precisionRadix;
	}

	public void setPrecisionRadix(int precisionRadix) {
		this.precisionRadix = precisionRadix;
	}

	public int getExponentMax() {
		return exponentMax;
	}

	public void setExponentMax(int exponentMax) {
		this.exponentMax = exponentMax;
	}

	public int getExponentMin() {
		return exponentMin;
	}

	public void setExponentMin(int exponentMin) {
		this.exponentMin = exponentMin;
	}

	public int getExponentRadix() {
		return exponentRadix;
	}

	public void setExponentRadix(int exponentRadix) {
		this.exponentRadix = exponentRadix;
	}
}
