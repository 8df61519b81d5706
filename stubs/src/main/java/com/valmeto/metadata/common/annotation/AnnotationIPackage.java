/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.annotation.AnnotationIPackage: only what CTF calls. */
package com.valmeto.metadata.common.annotation;

import com.valmeto.imf.icore.IClass;

public class AnnotationIPackage {
	public static final AnnotationIPackage I_INSTANCE = new AnnotationIPackage();

	private final IClass parameterizable = new IClass("Parameterizable");

	public IClass getParameterizableIClass() {
		return parameterizable;
	}
}
