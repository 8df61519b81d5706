/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.manual.SP_Procedure: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.manual;

import com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.auto.SAP_Procedure;

public class SP_Procedure extends SAP_Procedure {
}
