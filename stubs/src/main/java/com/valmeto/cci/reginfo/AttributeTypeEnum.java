/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.AttributeTypeEnum: only what CTF calls. */
package com.valmeto.cci.reginfo;

public enum AttributeTypeEnum {
	STRING, INTEGER, LONG, FLOAT, DOUBLE, BOOLEAN
}
