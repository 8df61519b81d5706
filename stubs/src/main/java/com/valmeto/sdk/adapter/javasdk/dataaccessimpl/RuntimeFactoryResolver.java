/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.javasdk.dataaccessimpl.RuntimeFactoryResolver: only what CTF calls. */
package com.valmeto.sdk.adapter.javasdk.dataaccessimpl;

import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;

/** Resolves connector runtime factories through the platform extension manager. */
public class RuntimeFactoryResolver {
	private final ExtensionManager extensionManager;

	public RuntimeFactoryResolver(ExtensionManager extensionManager) {
		this.extensionManager = extensionManager;
	}

	public ExtensionManager getExtensionManager() {
		return extensionManager;
	}
}
