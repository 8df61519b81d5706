/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.patternblocks.field.semantic.iface.Field: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.patternblocks.field.semantic.iface;

import com.valmeto.sdk.adapter.metadata.FieldTypeEnum;
import com.valmeto.sdk.adapter.metadata.extension.semantic.iface.Extension;
import com.valmeto.sdk.adapter.metadata.field.semantic.iface.FieldBase;
import com.valmeto.sdk.adapter.metadata.patternblocks.dataformatconfig.semantic.iface.DataFormatConfig;

public interface Field extends FieldBase {
	int getPrecision();

	int getScale();

	int getLength();

	int getNativeCodepage();

	boolean isNullableField();

	boolean isOptional();

	String getDefaultValue();

	FieldTypeEnum getFieldTypeEnum();

	Extension getExtensions();

	DataFormatConfig getDataFormatConfig();
}
