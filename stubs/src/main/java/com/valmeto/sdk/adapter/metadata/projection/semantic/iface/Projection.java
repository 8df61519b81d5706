/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Projection: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.semantic.iface;

import java.util.List;

public interface Projection {
	boolean isOutputProjection();

	List<OperationBase> getBaseOperations();
}
