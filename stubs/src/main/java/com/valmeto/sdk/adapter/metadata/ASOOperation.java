/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.ASOOperation: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.adapter.metadata.aso.semantic.iface.ASO;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;

import java.util.List;

public interface ASOOperation {
	ASO getASO();

	List<ASOComplexType> getComplexTypes();
}
