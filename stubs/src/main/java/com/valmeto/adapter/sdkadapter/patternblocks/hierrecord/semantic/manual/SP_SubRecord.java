/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.hierrecord.semantic.manual.SP_SubRecord: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.hierrecord.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;

public class SP_SubRecord extends SL_StructuredNode {
}
