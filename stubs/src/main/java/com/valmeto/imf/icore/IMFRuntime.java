/* Stand-in for the vendor connector SDK type com.valmeto.imf.icore.IMFRuntime: only what CTF calls. */
package com.valmeto.imf.icore;

public class IMFRuntime {
	private static final IMFRuntime INSTANCE = new IMFRuntime();

	public static IMFRuntime getInstance() {
		return INSTANCE;
	}

	public IObjectInfo getIObjectInfo(Object object) {
		return new IObjectInfo(object, IcoreIPackage.I_INSTANCE.typeOf(object.getClass()));
	}
}
