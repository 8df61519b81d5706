/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.types.semantic.iface.TypeConfig: only what CTF calls. */
package com.valmeto.metadata.common.types.semantic.iface;

public interface TypeConfig {
}
