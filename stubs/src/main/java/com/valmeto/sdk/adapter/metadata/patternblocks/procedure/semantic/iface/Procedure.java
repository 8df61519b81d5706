/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.Procedure: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface;

import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.Record;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.RecordTypeEnum;

public interface Procedure extends Record {
	void setName(String name);

	void setNativeName(String nativeName);

	void setNmoType(String nmoType);

	void setRecordTypeEnum(RecordTypeEnum recordType);

	void addParameter(Parameter parameter);
}
