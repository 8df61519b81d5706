/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.sinkoperation.semantic.iface.PlatformSink: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.sinkoperation.semantic.iface;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationBase;

public interface PlatformSink extends OperationBase {
}
