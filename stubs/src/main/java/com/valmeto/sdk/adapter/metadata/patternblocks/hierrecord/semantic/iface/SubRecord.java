/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface.SubRecord: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface;

import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.Record;

public interface SubRecord extends Record {
}
