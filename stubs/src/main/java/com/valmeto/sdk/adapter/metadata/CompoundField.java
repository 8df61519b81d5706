/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.CompoundField: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

public interface CompoundField extends FieldBase {
}
