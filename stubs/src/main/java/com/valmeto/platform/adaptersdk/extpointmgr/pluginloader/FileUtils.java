/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.FileUtils: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr.pluginloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

	/** Files under dir whose name ends with suffix (case-insensitive), sorted by path; sub-folders only when recursive. */
	public static List<File> listFiles(File dir, String suffix, boolean recursive) {
		List<File> result = new ArrayList<>();
		File[] children = dir.listFiles();
		if (children == null)
			return result;
		java.util.Arrays.sort(children);
		for (File child : children) {
			if (child.isDirectory()) {
				if (recursive)
					result.addAll(listFiles(child, suffix, true));
			} else if (child.getName().toLowerCase().endsWith(suffix.toLowerCase())) {
				result.add(child);
			}
		}
		return result;
	}
}
