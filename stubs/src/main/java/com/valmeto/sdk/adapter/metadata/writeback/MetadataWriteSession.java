/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteSession: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.writeback;

public interface MetadataWriteSession {
}
