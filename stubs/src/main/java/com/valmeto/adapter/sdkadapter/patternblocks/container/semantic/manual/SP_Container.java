/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.manual.SP_Container: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.manual;

import com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.auto.SAP_Container;

public class SP_Container extends SAP_Container {
}
