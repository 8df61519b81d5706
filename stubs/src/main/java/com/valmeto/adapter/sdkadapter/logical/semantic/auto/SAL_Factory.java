/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Factory: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.auto;

/** Logical metadata semantic factory of one adapter / NMO type. */
public class SAL_Factory implements java.io.Serializable {
	private String adapterId;
	private String nmoType;

	public SAL_Factory() {
	}

	public SAL_Factory(String adapterId, String nmoType) {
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
