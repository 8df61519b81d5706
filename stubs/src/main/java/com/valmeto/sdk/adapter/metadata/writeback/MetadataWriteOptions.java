/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteOptions: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.writeback;

public interface MetadataWriteOptions {
}
