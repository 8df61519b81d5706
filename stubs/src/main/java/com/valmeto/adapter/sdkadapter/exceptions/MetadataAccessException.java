/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.exceptions.MetadataAccessException: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.exceptions;

public class MetadataAccessException {
}
