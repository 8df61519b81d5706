/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.types.TypeConfig: only what CTF calls. */
package com.valmeto.metadata.common.types;

public interface TypeConfig {
}
