/* Stand-in for the vendor connector SDK type com.valmeto.imf.icore.IProperty: only what CTF calls. */
package com.valmeto.imf.icore;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public class IProperty {
	private final Field field;
	private final IClass type;

	public IProperty(Field field, IClass type) {
		this.field = field;
		this.type = type;
	}

	public String getName() {
		return field.getName();
	}

	public IClass getType() {
		return type;
	}

	/** The Java annotation on the property whose type's simple name is the given class's name, or null. */
	public Object getAnnotation(IClass annotationClass) {
		for (Annotation a : field.getAnnotations()) {
			if (a.annotationType().getSimpleName().equals(annotationClass.getName()))
				return a;
		}
		return null;
	}

	Object get(Object obj) {
		try {
			field.setAccessible(true);
			return field.get(obj);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read property " + getName(), e);
		}
	}
}
