/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.patternblocks.flatrecord.semantic.iface.FlatRecord: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.patternblocks.flatrecord.semantic.iface;

import com.valmeto.sdk.adapter.metadata.extension.semantic.iface.Extension;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.Record;

public interface FlatRecord extends Record {
	Extension getExtensions();
}
