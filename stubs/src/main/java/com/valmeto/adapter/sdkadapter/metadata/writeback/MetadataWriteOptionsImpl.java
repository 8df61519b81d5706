/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.writeback.MetadataWriteOptionsImpl: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.writeback;

public class MetadataWriteOptionsImpl {
}
