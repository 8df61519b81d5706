/*
 * Thin entry point over AttributeCache.fetchAttributes with exact, case-sensitive matching. The
 * two-argument form asks for the plain descriptor rather than the IICS one keyed by display names.
 */
package com.valmeto.cci.utility;

import java.util.HashMap;

public class FetchingAttributesFromFile {

	public static HashMap<String, Object> getAttributes(String attributeName,
			String nodeType) throws Exception {
		return getAttributes(attributeName, nodeType, false);
	}

	public static HashMap<String, Object> getAttributes(String attributeName,
			String nodeType, boolean isDisplayName) throws Exception {
		return AttributeCache.fetchAttributes(attributeName, nodeType,
				isDisplayName);
	}
}
