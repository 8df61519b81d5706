/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.Parameter: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface;

import com.valmeto.sdk.adapter.metadata.patternblocks.field.semantic.iface.Field;

public interface Parameter extends Field {
	void setName(String name);

	void setNativeName(String nativeName);

	void setDataType(String dataType);

	void setPrecision(int precision);

	void setScale(int scale);

	void setLength(int length);

	void setParameterTypeEnum(ParameterTypeEnum parameterType);
}
