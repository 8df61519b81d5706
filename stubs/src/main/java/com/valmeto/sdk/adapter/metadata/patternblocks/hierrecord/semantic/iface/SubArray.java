/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface.SubArray: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface;

import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.Record;

public interface SubArray extends Record {
}
