/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Node: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;

public class SL_Node extends SAL_Node {
}
