/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.manual.SL_MetadataChanges: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.auto.SAL_MetadataChanges;

public class SL_MetadataChanges extends SAL_MetadataChanges {
	public SL_MetadataChanges(Object rootObj) {
		super(rootObj);
	}
}
