/* Stand-in for the vendor connector SDK type com.valmeto.imf.icore.primitives.IString: only what CTF calls. */
package com.valmeto.imf.icore.primitives;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.IcoreIPackage;

public interface IString {
	IClass ICLASS = IcoreIPackage.I_INSTANCE.getType("String");
}
