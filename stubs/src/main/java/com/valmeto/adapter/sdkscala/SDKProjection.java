/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKProjection: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Projection;

import java.util.ArrayList;
import java.util.List;

public class SDKProjection implements Projection, java.io.Serializable {
	private final boolean outputProjection;
	private final List<OperationBase> baseOperations = new ArrayList<OperationBase>();

	public SDKProjection(boolean outputProjection) {
		this.outputProjection = outputProjection;
	}

	public boolean isOutputProjection() {
		return outputProjection;
	}

	public List<OperationBase> getBaseOperations() {
		return baseOperations;
	}

	public void addBaseOperation(SDKOperationBase operation) {
		baseOperations.add(operation);
	}
}
