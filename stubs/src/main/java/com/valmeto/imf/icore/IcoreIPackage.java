/* Stand-in for the vendor connector SDK type com.valmeto.imf.icore.IcoreIPackage: only what CTF calls. */
package com.valmeto.imf.icore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IcoreIPackage {
	public static final IcoreIPackage I_INSTANCE = new IcoreIPackage();

	private final Map<String, IClass> types = new ConcurrentHashMap<String, IClass>();

	/** One IClass per name, so types can be compared with ==. */
	public IClass getType(String name) {
		return types.computeIfAbsent(name, n -> new IClass(n));
	}

	IClass typeOf(Class<?> c) {
		String name = c.getName().startsWith("java.lang.") ? c.getSimpleName() : c.getName();
		return types.computeIfAbsent(name, n -> new IClass(n, c));
	}
}
