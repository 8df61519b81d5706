/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.aso.semantic.iface.ASOOperation: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.aso.semantic.iface;

import com.valmeto.metadata.common.partitionpoint.semantic.auto.SAPartitioningScheme;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.CallCapabilityAttributes;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ReadCapabilityAttributes;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.WriteCapabilityAttributes;
import com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.Capability;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Projection;

import java.util.List;

public interface ASOOperation {
	String getName();

	String getOperationType();

	ASO getASO();

	List<Capability> getCapabilities();

	List<ASOComplexType> getComplexTypes();

	List<Projection> getASOProjectionsList();

	List<ReadCapabilityAttributes> getReadCapabilityAttributesList();

	List<WriteCapabilityAttributes> getWriteCapabilityAttributesList();

	List<CallCapabilityAttributes> getCallCapabilityAttributesList();

	SAPartitioningScheme getReadPartitioningScheme();

	SAPartitioningScheme getWritePartitioningScheme();
}
