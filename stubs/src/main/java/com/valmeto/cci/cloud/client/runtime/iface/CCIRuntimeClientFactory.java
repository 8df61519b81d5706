/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeClientFactory: only what CTF calls. */
package com.valmeto.cci.cloud.client.runtime.iface;

import java.util.List;

public class CCIRuntimeClientFactory {
	// The paths are the CCI home and the adapter plug-in directory (either may be null).
	public CCIRuntimeClient getCCIRuntimeClient(List<String> paths) {
		return new CCIRuntimeClient(paths);
	}
}
