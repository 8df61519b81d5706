/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.typesystem.ScientificDecimalStorageSemantic: only what CTF calls. */
package com.valmeto.cci.reginfo.typesystem;

public class ScientificDecimalStorageSemantic extends StorageSemantic {
	private boolean editablePrecision;
	private boolean editableScale;
	private int defaultPrecision;
	private int maxPrecision;
	private int defaultScale;
	private int maxScale;
	private int minScale;

	public boolean isEditablePrecision() {
		return editablePrecision;
	}

	public void setEditablePrecision(boolean editablePrecision) {
		this.editablePrecision = editablePrecision;
	}

	public boolean isEditableScale() {
		return editableScale;
	}

	public void setEditableScale(boolean editableScale) {
		this.editableScale = editableScale;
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

	public int getDefaultScale() {
		return defaultScale;
	}

	public void setDefaultScale(int defaultScale) {
		this.defaultScale = defaultScale;
	}

	public int getMaxScale() {
		return maxScale;
	}

	public void setMaxScale(int maxScale) {
		this.maxScale = maxScale;
	}

	public int getMinScale() {
		return minScale;
	}

	public void setMinScale(int minScale) {
		this.minScale = minScale;
	}
}
