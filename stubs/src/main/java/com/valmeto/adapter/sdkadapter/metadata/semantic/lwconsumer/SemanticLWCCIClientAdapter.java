/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.semantic.lwconsumer.SemanticLWCCIClientAdapter: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.semantic.lwconsumer;

public class SemanticLWCCIClientAdapter {
}
