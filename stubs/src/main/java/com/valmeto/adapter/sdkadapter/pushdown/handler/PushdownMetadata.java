/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.pushdown.handler.PushdownMetadata: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.pushdown.handler;

public class PushdownMetadata {
}
