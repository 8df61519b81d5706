/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.semantic.iface.NativeField: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.semantic.iface;

public interface NativeField extends FieldBase {
}
