/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.manual.SL_MetadataChanges: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.manual;

public class SL_MetadataChanges {
}
