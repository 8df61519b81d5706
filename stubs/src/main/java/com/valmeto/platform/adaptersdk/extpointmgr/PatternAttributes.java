/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.PatternAttributes: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr;

import java.util.EnumMap;
import java.util.Map;

public class PatternAttributes {
	private final Map<PatternAttributesEnum, String> values = new EnumMap<>(PatternAttributesEnum.class);

	public String getPatternAttributeValue(PatternAttributesEnum attribute) {
		return values.get(attribute);
	}

	public void setPatternAttributeValue(PatternAttributesEnum attribute, String value) {
		values.put(attribute, value);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
