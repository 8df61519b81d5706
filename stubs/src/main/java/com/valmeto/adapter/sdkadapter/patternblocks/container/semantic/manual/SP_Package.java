/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.manual.SP_Package: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.manual;

import com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.auto.SAP_Package;

public class SP_Package extends SAP_Package {
}
