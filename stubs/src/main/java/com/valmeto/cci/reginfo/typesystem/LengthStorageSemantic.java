/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.typesystem.LengthStorageSemantic: only what CTF calls. */
package com.valmeto.cci.reginfo.typesystem;

public class LengthStorageSemantic extends StorageSemantic {
	private boolean editableLength;
	private boolean variableAllocation;
	private int defaultLength;
	private int maxLength;
	private LengthUnit lengthUnit = LengthUnit.CHARACTERS;

	public boolean isEditableLength() {
		return editableLength;
	}

	public void setEditableLength(boolean editableLength) {
		this.editableLength = editableLength;
	}

	public boolean isVariableAllocation() {
		return variableAllocation;
	}

	public void setVariableAllocation(boolean variableAllocation) {
		this.variableAllocation = variableAllocation;
	}

	public int getDefaultLength() {
		return defaultLength;
	}

	public void setDefaultLength(int defaultLength) {
		this.defaultLength = defaultLength;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public LengthUnit getLengthUnit() {
		return lengthUnit;
	}

	public void setLengthUnit(LengthUnit lengthUnit) {
		this.lengthUnit = lengthUnit;
	}

	public enum LengthUnit {
		CHARACTERS, BYTES
	}
}
