/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.Structure: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

public interface Structure extends Record {
}
