/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.SemanticMetadataAdapter: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.semantic.consumer;

public class SemanticMetadataAdapter {
}
