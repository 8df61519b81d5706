/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.Member: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

public interface Member extends FieldBase {
}
