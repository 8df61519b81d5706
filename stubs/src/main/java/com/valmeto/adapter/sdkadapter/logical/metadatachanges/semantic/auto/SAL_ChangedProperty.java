/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.auto.SAL_ChangedProperty: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.auto;

public class SAL_ChangedProperty {
}
