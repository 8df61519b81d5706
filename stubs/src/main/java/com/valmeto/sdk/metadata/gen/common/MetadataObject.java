/* Stand-in for the vendor connector SDK type com.valmeto.sdk.metadata.gen.common.MetadataObject: only what CTF calls. */
package com.valmeto.sdk.metadata.gen.common;

public interface MetadataObject {
}
