/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterClassLoader: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr.pluginloader;

import java.net.URL;
import java.net.URLClassLoader;

/** Loads one connector's classes: from its plug-in jars when it has any, else everything comes from the parent. */
public class AdapterClassLoader extends URLClassLoader {
	private final String adapterId;

	public AdapterClassLoader(String adapterId, URL[] jars, ClassLoader parent) {
		super("adapter-" + adapterId, jars, parent);
		this.adapterId = adapterId;
	}

	public String getAdapterId() {
		return adapterId;
	}
}
