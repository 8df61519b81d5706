/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.sourceoperation.semantic.iface.PlatformSource: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.sourceoperation.semantic.iface;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

public interface PlatformSource extends Operation {
}
