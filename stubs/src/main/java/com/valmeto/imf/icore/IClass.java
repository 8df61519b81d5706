/* Stand-in for the vendor connector SDK type com.valmeto.imf.icore.IClass: only what CTF calls. */
package com.valmeto.imf.icore;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class IClass {
	private final String name;
	private final Class<?> javaClass;

	public IClass(String name) {
		this(name, null);
	}

	public IClass(String name, Class<?> javaClass) {
		this.name = name;
		this.javaClass = javaClass;
	}

	public String getName() {
		return name;
	}

	/** The instance fields of the backing Java class and its superclasses; none without one. */
	public List<IProperty> getAllProperties() {
		List<IProperty> props = new ArrayList<IProperty>();
		for (Class<?> c = javaClass; c != null && c != Object.class; c = c.getSuperclass()) {
			for (java.lang.reflect.Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()))
					props.add(new IProperty(f, IcoreIPackage.I_INSTANCE.typeOf(f.getType())));
			}
		}
		return props;
	}

	@Override
	public String toString() {
		return name;
	}
}
