/* Stand-in for the vendor connector SDK type com.valmeto.metadata.sdk.connectinfo.SDKConnectInfo: only what CTF calls. */
package com.valmeto.metadata.sdk.connectinfo;

import com.valmeto.imf.icore.IClass;

import java.util.HashMap;
import java.util.Map;

/** Connection information of a connector: adapter id and the connection attributes. */
public class SDKConnectInfo {
	public static final IClass ICLASS = new IClass("SDKConnectInfo", SDKConnectInfo.class);

	private String adapterId;
	private Map<String, Object> connectionAttributes = new HashMap<String, Object>();

	public String getAdapterId() {
		return adapterId;
	}

	public void setAdapterId(String adapterId) {
		this.adapterId = adapterId;
	}

	public Map<String, Object> getConnectionAttributes() {
		return connectionAttributes;
	}

	public void setConnectionAttributes(Map<String, Object> connectionAttributes) {
		this.connectionAttributes = connectionAttributes;
	}
}
