/*
 * Keeps one process-wide list of attribute descriptors and looks up the resolved map for an
 * attribute name, node type and IICS flag. The list is static and starts as null. Constructing an
 * AttributeCache replaces it with an empty list, so an instance must exist before descriptors are
 * added, and a second instance drops everything added so far. When no descriptor matches, the
 * lookups log an error and return null.
 */
package com.valmeto.cci.utility;

import com.valmeto.cci.utils.CCTFUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AttributeCache {

	public static List<AttributeDescriptor> allAttributes = null;

	public AttributeCache() {
		allAttributes = new ArrayList<AttributeDescriptor>();
	}
	/**
	 * Scans the same way as fetchAttributes, but compares name and node type after lower-casing
	 * both sides, so "Conn1" matches "conn1"; the IICS flag must still match exactly.
	 */
	public static HashMap<String, Object> fetchAttributesIgnoreCase(String attributeName,
			String nodeType, boolean isIICS) throws Exception {
		HashMap<String, Object> rule = null;
		try {
			Iterator<AttributeDescriptor> itr = allAttributes.iterator();
			while (itr.hasNext()) {
				AttributeDescriptor ad = itr.next();
				if (ad.getAtrributeName().toLowerCase().equals(attributeName.toLowerCase())
						&& ad.getNodeType().toLowerCase().equals(nodeType.toLowerCase())
						&& (ad.isIICS() == isIICS)) {
					return ad.getAttrMap();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		CCTFUtils.logger
		.error("Could not find mentioned attribute in Attribute File - "+ attributeName);
		return rule;
	}
	public static HashMap<String, Object> fetchAttributes(String attributeName,
			String nodeType, boolean isIICS) throws Exception {
		HashMap<String, Object> rule = null;
		try {
			Iterator<AttributeDescriptor> itr = allAttributes.iterator();
			while (itr.hasNext()) {
				AttributeDescriptor ad = itr.next();
				if (ad.getAtrributeName().equals(attributeName)
						&& ad.getNodeType().equals(nodeType)
						&& (ad.isIICS() == isIICS)) {
					// Returns the descriptor's own map rather than a copy, so changes made by the
					// caller show up in later lookups.
					return ad.getAttrMap();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		CCTFUtils.logger
		.error("Could not find mentioned attribute in Attribute File - "+ attributeName);
		return rule;
	}

	public static void addAttributeDescriptor(AttributeDescriptor ar) {
		allAttributes.add(ar);
	}

}
