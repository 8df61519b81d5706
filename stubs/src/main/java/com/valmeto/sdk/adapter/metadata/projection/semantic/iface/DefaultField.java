/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.semantic.iface.DefaultField: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.semantic.iface;

public interface DefaultField extends FieldBase {
}
