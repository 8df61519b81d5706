/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.sinkoperation.semantic.iface.NativeSink: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.sinkoperation.semantic.iface;

import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.ImportableObject;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationBase;

public interface NativeSink extends OperationBase {
	ImportableObject getNativeRecord();
}
