/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.defaultoperation.semantic.iface.DefaultOperation: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.defaultoperation.semantic.iface;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

public interface DefaultOperation extends Operation {
}
