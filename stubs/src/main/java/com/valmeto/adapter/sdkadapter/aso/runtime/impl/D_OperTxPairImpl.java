/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperTxPairImpl: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.runtime.impl;

import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperTxPair;

public class D_OperTxPairImpl implements D_OperTxPair, java.io.Serializable {
	private String opName;
	private Integer txId;
	private String txName;

	public String getOpName() {
		return opName;
	}

	public void setOpName(String opName) {
		this.opName = opName;
	}

	public Integer getTxId() {
		return txId;
	}

	public void setTxId(Integer txId) {
		this.txId = txId;
	}

	public void setTxId(int txId) {
		this.txId = txId;
	}

	public String getTxName() {
		return txName;
	}

	public void setTxName(String txName) {
		this.txName = txName;
	}

	@Override
	public String toString() {
		return opName + "->" + txName + "(" + txId + ")";
	}
}
