/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.common.impl.AdapterMetadataObjectImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.common.impl;

/** Base of the SDK's metadata wrappers: each keeps the semantic-model object it stands for (may be null). */
public abstract class AdapterMetadataObjectImpl {
	protected Object sdkObject;

	protected AdapterMetadataObjectImpl(Object sdkObject) {
		this.sdkObject = sdkObject;
	}

	public Object getSdkObject() {
		return sdkObject;
	}
}
