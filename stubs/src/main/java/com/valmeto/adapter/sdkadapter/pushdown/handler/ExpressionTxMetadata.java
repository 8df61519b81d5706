/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.pushdown.handler.ExpressionTxMetadata: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.pushdown.handler;

public class ExpressionTxMetadata {
}
