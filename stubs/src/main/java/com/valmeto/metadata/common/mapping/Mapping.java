/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.mapping.Mapping: only what CTF calls. */
package com.valmeto.metadata.common.mapping;

public class Mapping {
}
