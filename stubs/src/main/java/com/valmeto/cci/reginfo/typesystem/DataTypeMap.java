/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.typesystem.DataTypeMap: only what CTF calls. */
package com.valmeto.cci.reginfo.typesystem;

public class DataTypeMap {
	private DataType foreignType;
	private DataType nativeType;
	private boolean bestMapFromForeign;
	private boolean bestMapFromNative;
	private boolean lossyToForeign;
	private boolean lossyToNative;

	public DataType getForeignType() {
		return foreignType;
	}

	public void setForeignType(DataType foreignType) {
		this.foreignType = foreignType;
	}

	public DataType getNativeType() {
		return nativeType;
	}

	public void setNativeType(DataType nativeType) {
		this.nativeType = nativeType;
	}

	public boolean isBestMapFromForeign() {
		return bestMapFromForeign;
	}

	public void setBestMapFromForeign(boolean bestMapFromForeign) {
		this.bestMapFromForeign = bestMapFromForeign;
	}

	public boolean isBestMapFromNative() {
		return bestMapFromNative;
	}

	public void setBestMapFromNative(boolean bestMapFromNative) {
		this.bestMapFromNative = bestMapFromNative;
	}

	public boolean isLossyToForeign() {
		return lossyToForeign;
	}

	public void setLossyToForeign(boolean lossyToForeign) {
		this.lossyToForeign = lossyToForeign;
	}

	public boolean isLossyToNative() {
		return lossyToNative;
	}

	public void setLossyToNative(boolean lossyToNative) {
		this.lossyToNative = lossyToNative;
	}
}
