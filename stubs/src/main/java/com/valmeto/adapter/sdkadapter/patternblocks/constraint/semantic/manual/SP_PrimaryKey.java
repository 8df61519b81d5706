/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.constraint.semantic.manual.SP_PrimaryKey: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.constraint.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Constraint;

public class SP_PrimaryKey extends SAL_Constraint {
}
