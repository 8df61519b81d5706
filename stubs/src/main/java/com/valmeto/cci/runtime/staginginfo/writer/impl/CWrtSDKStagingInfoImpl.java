/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.staginginfo.writer.impl.CWrtSDKStagingInfoImpl: only what CTF calls. */
package com.valmeto.cci.runtime.staginginfo.writer.impl;

import com.valmeto.sdk.adapter.javasdk.staginginfo.writer.EmptyValHandlingStrategy;

/** How a writer with staging treats its data; the connector fills it in. */
public class CWrtSDKStagingInfoImpl {
	private EmptyValHandlingStrategy emptyValHandlingStrategy;

	public EmptyValHandlingStrategy getEmptyValHandlingStrategy() {
		return emptyValHandlingStrategy;
	}

	public void setEmptyValHandlingStrategy(EmptyValHandlingStrategy emptyValHandlingStrategy) {
		this.emptyValHandlingStrategy = emptyValHandlingStrategy;
	}
}
