/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationBase: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.semantic.iface;

public interface OperationBase {
	String getName();

	boolean isAdapterOperation();

	/** The operation this one reads from, or null. */
	OperationBase getInputBaseOperation();
}
