/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.semantic.auto.SAD_Factory: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.semantic.auto;

/** Semantic factory of one adapter / NMO type. */
public class SAD_Factory implements java.io.Serializable {
	private final String adapterId;
	private final String nmoType;

	public SAD_Factory(String adapterId, String nmoType) {
		this.adapterId = adapterId;
		this.nmoType = nmoType;
	}

	public String getAdapterId() {
		return adapterId;
	}

	public String getNmoType() {
		return nmoType;
	}
}
