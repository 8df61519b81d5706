/* Stand-in for the vendor connector SDK type com.valmeto.imf.utils.ObjectCloner: only what CTF calls. */
package com.valmeto.imf.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

/** Deep copy by reflection: model objects, arrays, lists and maps are copied, shared references stay shared. */
public class ObjectCloner {

	/** The mode is accepted for every value; each gives the same full deep copy. */
	public Object clone(Object object, int mode) {
		return copy(object, new IdentityHashMap<Object, Object>());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Object copy(Object o, IdentityHashMap<Object, Object> done) {
		if (o == null || o instanceof Enum || o instanceof Class)
			return o;
		Object prev = done.get(o);
		if (prev != null)
			return prev;
		Class<?> c = o.getClass();
		try {
			if (c.isArray()) {
				int n = Array.getLength(o);
				Object a = Array.newInstance(c.getComponentType(), n);
				done.put(o, a);
				for (int i = 0; i < n; i++)
					Array.set(a, i, copy(Array.get(o, i), done));
				return a;
			}
			if (o instanceof Collection && c.getName().startsWith("java.util.")) {
				Collection n = (Collection) c.getDeclaredConstructor().newInstance();
				done.put(o, n);
				for (Object e : (Collection) o)
					n.add(copy(e, done));
				return n;
			}
			if (o instanceof Map && c.getName().startsWith("java.util.")) {
				Map n = (Map) c.getDeclaredConstructor().newInstance();
				done.put(o, n);
				for (Map.Entry e : ((Map<?, ?>) o).entrySet())
					n.put(copy(e.getKey(), done), copy(e.getValue(), done));
				return n;
			}
			if (c.getName().startsWith("java.") || c.getName().startsWith("javax.") || c.getName().startsWith("sun.")
					|| c.getName().startsWith("jdk."))
				return o;
			Object n = newInstance(c);
			done.put(o, n);
			for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
				for (Field f : k.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers()))
						continue;
					f.setAccessible(true);
					f.set(n, copy(f.get(o), done));
				}
			}
			return n;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot clone " + c.getName(), e);
		}
	}

	private static Object newInstance(Class<?> c) throws ReflectiveOperationException {
		try {
			java.lang.reflect.Constructor<?> k = c.getDeclaredConstructor();
			k.setAccessible(true);
			return k.newInstance();
		} catch (NoSuchMethodException e) {
			// no no-arg constructor: allocate without running one, fields are all set below
			Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
			f.setAccessible(true);
			Object unsafe = f.get(null);
			return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, c);
		}
	}
}
