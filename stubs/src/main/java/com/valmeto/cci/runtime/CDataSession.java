/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.CDataSession: only what CTF calls. */
package com.valmeto.cci.runtime;

import com.valmeto.cci.runtime.staginginfo.writer.impl.CWrtSDKStagingInfoImpl;
import com.valmeto.cci.runtime.utils.CRunTimeContext;

/** What one data adapter run shares with the host: the runtime context and the writer staging info. */
public class CDataSession {
	private final CRunTimeContext runtimeContext;
	private final CWrtSDKStagingInfoImpl sdkStagingInfo = new CWrtSDKStagingInfoImpl();

	public CDataSession(CRunTimeContext runtimeContext) {
		this.runtimeContext = runtimeContext;
	}

	public CRunTimeContext getRuntimeContext() {
		return runtimeContext;
	}

	public CWrtSDKStagingInfoImpl getSDKStagingInfo() {
		return sdkStagingInfo;
	}
}
