/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.runtime.D_OperTxPair: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.runtime;

/** Pairs a projection operation (by name) with the pushdown transformation (id, name) it belongs to. */
public interface D_OperTxPair {
	String getOpName();

	Integer getTxId();

	String getTxName();
}
