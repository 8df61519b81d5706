/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.scalatask.DataFrameUtils: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.scalatask;

import com.valmeto.adapter.sdkscala.SDKASOOperation;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.spark.sql.types.StructType;

/**
 * Runs a connector's data frame read or write. sdkObject is the serialized SDKASOOperation; its adapter
 * data frame class (the connector's pushdown handler) is created with its no-arg constructor and must offer
 * public read(Object sparkSession, StructType schema, SDKASOOperation operation) returning the Dataset, and
 * write(Object sparkSession, Object schema, SDKASOOperation operation, String writeOperation, Object dataFrame).
 */
public class DataFrameUtils {
	public static Object invokeAdapterRead(Object sparkSession, StructType schema, byte[] sdkObject, String[] tplLocations,
			String[] adapterJarLocations) throws Exception {
		SDKASOOperation operation = deserialize(sdkObject);
		return call(operation, "read", sparkSession, schema, operation);
	}

	public static Object invokeAdapterWrite(Object sparkSession, Object schema, byte[] sdkObject, String[] tplLocations,
			String[] adapterJarLocations, String writeOperation, Object dataFrame) throws Exception {
		SDKASOOperation operation = deserialize(sdkObject);
		return call(operation, "write", sparkSession, schema, operation, writeOperation, dataFrame);
	}

	private static SDKASOOperation deserialize(byte[] sdkObject) throws Exception {
		if (sdkObject == null)
			throw new IllegalArgumentException("No serialized ASO operation given");
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(sdkObject))) {
			return (SDKASOOperation) in.readObject();
		}
	}

	private static Object call(SDKASOOperation operation, String methodName, Object... args) throws Exception {
		String className = operation.getAdapterDFClassName();
		if (className == null || className.isEmpty())
			throw new IllegalStateException("The operation names no adapter data frame class");
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Object handler = Class.forName(className, true, loader != null ? loader : DataFrameUtils.class.getClassLoader())
				.getDeclaredConstructor().newInstance();
		for (Method m : handler.getClass().getMethods())
			if (m.getName().equals(methodName) && m.getParameterCount() == args.length) {
				try {
					return m.invoke(handler, args);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		throw new IllegalStateException("Adapter data frame class " + className + " has no " + methodName + " method");
	}
}
