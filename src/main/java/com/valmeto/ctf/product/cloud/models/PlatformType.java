/*
 * Maps two platform names to enum constants, using the same strings for XML binding and lookup.
 */
package com.valmeto.ctf.product.cloud.models;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PlatformType")
@XmlEnum
public enum PlatformType {

	@XmlEnumValue("win32")
	WIN_32("win32"),
	@XmlEnumValue("linux32")
	LINUX_32("linux32");

	private final String value;

	PlatformType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Scans constants for an exact, case-sensitive match: "linux32" gives LINUX_32, while
	 * "Linux32" or null throws IllegalArgumentException carrying the given value.
	 */
	public static PlatformType fromValue(String v) {
		for (PlatformType c : PlatformType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
