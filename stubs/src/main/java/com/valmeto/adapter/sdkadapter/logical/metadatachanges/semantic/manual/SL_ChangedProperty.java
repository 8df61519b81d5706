/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.manual.SL_ChangedProperty: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.auto.SAL_ChangedProperty;

public class SL_ChangedProperty extends SAL_ChangedProperty {
	public SL_ChangedProperty(Object rootObj) {
		super(rootObj);
	}
}
