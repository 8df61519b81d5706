/* Stand-in for the vendor connector SDK type com.valmeto.utils.translator.serializer.ModelExtensionTranslator: only what CTF calls. */
package com.valmeto.utils.translator.serializer;

import com.valmeto.imf.icore.IClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Translates the model extensions of an object graph for the given classes. The stand-in model keeps
 * extensions in their usable form, so translate and restore have nothing to convert.
 */
public class ModelExtensionTranslator {
	private final Object root;
	private final List<IClass> classes;

	public ModelExtensionTranslator(Object root, List<IClass> classes) {
		this.root = root;
		this.classes = new ArrayList<IClass>(classes);
	}

	public void restore() {
	}

	public void translate() {
	}
}
