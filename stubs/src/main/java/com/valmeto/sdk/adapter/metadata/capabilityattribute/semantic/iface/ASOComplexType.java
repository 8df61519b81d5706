/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface;

import com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.ComplexType;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Projection;

import java.util.List;

public interface ASOComplexType extends ComplexType {
	List<Projection> getProjections();
}
