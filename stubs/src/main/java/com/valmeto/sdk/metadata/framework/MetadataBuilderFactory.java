/* Stand-in for the vendor connector SDK type com.valmeto.sdk.metadata.framework.MetadataBuilderFactory: only what CTF calls. */
package com.valmeto.sdk.metadata.framework;

public final class MetadataBuilderFactory {
	private MetadataBuilderFactory() {
	}

	/** A new builder of the given class, made with its no-arg constructor. */
	public static <T> T getMetadataBuilder(Class<T> builderClass) {
		try {
			return builderClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot create metadata builder " + builderClass.getName(), e);
		}
	}
}
