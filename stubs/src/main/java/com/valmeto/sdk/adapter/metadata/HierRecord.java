/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.HierRecord: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

public interface HierRecord extends Record {
}
