/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.serde.xsd.JavaDataType: only what CTF calls. */
package com.valmeto.cci.client.serde.xsd;

public enum JavaDataType {
	JAVA_STRING("java.lang.String"), JAVA_INTEGER("java.lang.Integer"), JAVA_SHORT("java.lang.Short"),
	JAVA_LONG("java.lang.Long"), JAVA_DOUBLE("java.lang.Double"), JAVA_FLOAT("java.lang.Float"),
	JAVA_BIGINTEGER("java.math.BigInteger"), JAVA_BIGDECIMAL("java.math.BigDecimal"), JAVA_BYTE("java.lang.Byte"),
	JAVA_BOOLEAN("java.lang.Boolean"), JAVA_DATE("java.sql.Date"), JAVA_TIME("java.sql.Time"),
	JAVA_TIMESTAMP("java.sql.Timestamp"), JAVA_BYTEARRAY("[B");

	private final String className;

	JavaDataType(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	// Returns null for a class name that has no constant.
	public static JavaDataType fromClassName(String className) {
		for (JavaDataType type : values()) {
			if (type.className.equals(className)) {
				return type;
			}
		}
		return null;
	}
}
