/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterLoaderFactory: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr.pluginloader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AdapterLoaderFactory {
	/** One loader per adapter ID; callers remove an entry to have the connector loaded afresh. */
	private static final ConcurrentHashMap<String, AdapterClassLoader> loaderMap = new ConcurrentHashMap<>();

	/**
	 * The cached loader of the adapter, else a new one over the jars in pluginDir (searched
	 * recursively) on top of the SDK's loader; without jars the new loader hands everything to the
	 * context class loader.
	 */
	public static AdapterClassLoader getLoader(String adapterId, File pluginDir) {
		return loaderMap.computeIfAbsent(adapterId, id -> {
			List<File> jars = pluginDir == null ? List.of() : FileUtils.listFiles(pluginDir, ".jar", true);
			URL[] urls = new URL[jars.size()];
			try {
				for (int i = 0; i < urls.length; i++)
					urls[i] = jars.get(i).toURI().toURL();
			} catch (MalformedURLException e) {
				throw new IllegalStateException(e);
			}
			ClassLoader parent = urls.length > 0 ? null : Thread.currentThread().getContextClassLoader();
			if (parent == null)
				parent = AdapterLoaderFactory.class.getClassLoader();
			return new AdapterClassLoader(id, urls, parent);
		});
	}
}
