/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.sourceoperation.semantic.iface.NativeSource: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.sourceoperation.semantic.iface;

import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.Record;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

public interface NativeSource extends Operation {
	Record getNativeRecord();
}
