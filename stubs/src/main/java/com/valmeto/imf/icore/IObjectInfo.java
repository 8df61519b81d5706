/* Stand-in for the vendor connector SDK type com.valmeto.imf.icore.IObjectInfo: only what CTF calls. */
package com.valmeto.imf.icore;

public class IObjectInfo {
	private final Object object;
	private final IClass iClass;

	public IObjectInfo(Object object, IClass iClass) {
		this.object = object;
		this.iClass = iClass;
	}

	public IClass getIClass() {
		return iClass;
	}

	public Object get(IProperty property) {
		return property.get(object);
	}
}
