/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.D_ASOOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso;

import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_PushdownRuntimeMetadata;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.capabilityattribute.D_CallCapabilityAttributes;
import com.valmeto.adapter.sdkadapter.capabilityattribute.D_LookupCapabilityAttributes;
import com.valmeto.adapter.sdkadapter.capabilityattribute.D_ReadCapabilityAttributes;
import com.valmeto.adapter.sdkadapter.capabilityattribute.D_WriteCapabilityAttributes;
import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;

import java.util.ArrayList;
import java.util.List;

/** Data object of an ASO operation; its semantic object holds the projection graph. */
public class D_ASOOperation extends DataSourceOperation implements java.io.Serializable {
	private String name;
	private String operationType;
	private D_ComplexASO baseASO;
	private D_OperationRuntimeOptions operationFlags;
	private D_PushdownRuntimeMetadata pushdownRuntimeMetadata;
	private SD_ASOOperation semantic;
	private final List<D_ReadCapabilityAttributes> readCapAttributes = new ArrayList<D_ReadCapabilityAttributes>();
	private final List<D_WriteCapabilityAttributes> writeCapAttributes = new ArrayList<D_WriteCapabilityAttributes>();
	private final List<D_LookupCapabilityAttributes> lookupCapAttributes = new ArrayList<D_LookupCapabilityAttributes>();
	private final List<D_CallCapabilityAttributes> callCapAttributes = new ArrayList<D_CallCapabilityAttributes>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** Read, Write, Lookup or Call. */
	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public D_ComplexASO getBaseASO() {
		return baseASO;
	}

	public void setBaseASO(D_ComplexASO baseASO) {
		this.baseASO = baseASO;
	}

	public D_OperationRuntimeOptions getOperationFlags() {
		return operationFlags;
	}

	public void setOperationFlags(D_OperationRuntimeOptions operationFlags) {
		this.operationFlags = operationFlags;
	}

	public D_PushdownRuntimeMetadata getPushdownRuntimeMetadata() {
		return pushdownRuntimeMetadata;
	}

	public void setPushdownRuntimeMetadata(D_PushdownRuntimeMetadata pushdownRuntimeMetadata) {
		this.pushdownRuntimeMetadata = pushdownRuntimeMetadata;
	}

	/** The capability complex types of the semantic operation (SAD_ComplexType objects). */
	public List<Object> getOwnedCapabilityTypes() {
		return semantic == null ? new ArrayList<Object>() : new ArrayList<Object>(semantic.getOwnedCapabilityTypes());
	}

	public List<D_ReadCapabilityAttributes> getReadCapAttributes() {
		return readCapAttributes;
	}

	public List<D_WriteCapabilityAttributes> getWriteCapAttributes() {
		return writeCapAttributes;
	}

	public List<D_LookupCapabilityAttributes> getLookupCapAttributes() {
		return lookupCapAttributes;
	}

	public List<D_CallCapabilityAttributes> getCallCapAttributes() {
		return callCapAttributes;
	}

	public SD_ASOOperation getSemanticObject() {
		return semantic;
	}

	public void setSemanticObject(SD_ASOOperation semantic) {
		this.semantic = semantic;
	}
}
