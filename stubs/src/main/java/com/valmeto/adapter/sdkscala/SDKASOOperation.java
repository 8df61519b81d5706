/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKASOOperation: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.metadata.common.partitionpoint.semantic.auto.SAPartitioningScheme;
import com.valmeto.sdk.adapter.metadata.aso.semantic.iface.ASOOperation;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.CallCapabilityAttributes;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ReadCapabilityAttributes;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.WriteCapabilityAttributes;
import com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.Capability;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Projection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The serializable operation handed to the connector's Spark side; built with SDKASOBuilder. */
public class SDKASOOperation implements ASOOperation, java.io.Serializable {
	private String name;
	private SDKASO aso;
	private String operationType;
	private List<ASOComplexType> complexTypes = new ArrayList<ASOComplexType>();
	private List<Capability> capabilities = new ArrayList<Capability>();
	private List<Projection> asoProjectionsList = new ArrayList<Projection>();
	private HashMap<String, Object> connectionAttributes = new HashMap<String, Object>();
	private List<ReadCapabilityAttributes> readCapabilityAttributesList = new ArrayList<ReadCapabilityAttributes>();
	private List<WriteCapabilityAttributes> writeCapabilityAttributesList = new ArrayList<WriteCapabilityAttributes>();
	private List<CallCapabilityAttributes> callCapabilityAttributesList = new ArrayList<CallCapabilityAttributes>();
	private SAPartitioningScheme readPartitioningScheme;
	private SAPartitioningScheme writePartitioningScheme;
	private SDKOperationRuntimeOptions sdkOperationFlags;
	private String adapterDFClassName;

	private SDKASOOperation() {
	}

	public String getName() {
		return name;
	}

	public SDKASO getASO() {
		return aso;
	}

	public String getOperationType() {
		return operationType;
	}

	public List<ASOComplexType> getComplexTypes() {
		return complexTypes;
	}

	public List<Capability> getCapabilities() {
		return capabilities;
	}

	public List<Projection> getASOProjectionsList() {
		return asoProjectionsList;
	}

	public HashMap<String, Object> getConnectionAttributes() {
		return connectionAttributes;
	}

	public List<ReadCapabilityAttributes> getReadCapabilityAttributesList() {
		return readCapabilityAttributesList;
	}

	public List<WriteCapabilityAttributes> getWriteCapabilityAttributesList() {
		return writeCapabilityAttributesList;
	}

	public List<CallCapabilityAttributes> getCallCapabilityAttributesList() {
		return callCapabilityAttributesList;
	}

	public SAPartitioningScheme getReadPartitioningScheme() {
		return readPartitioningScheme;
	}

	public SAPartitioningScheme getWritePartitioningScheme() {
		return writePartitioningScheme;
	}

	public SDKOperationRuntimeOptions getSdkOperationFlags() {
		return sdkOperationFlags;
	}

	public String getAdapterDFClassName() {
		return adapterDFClassName;
	}

	public void setAdapterDFClassName(String adapterDFClassName) {
		this.adapterDFClassName = adapterDFClassName;
	}

	public static class SDKASOBuilder {
		private final SDKASOOperation op = new SDKASOOperation();

		public static SDKASOBuilder newInstance() {
			return new SDKASOBuilder();
		}

		public SDKASOBuilder setName(String name) {
			op.name = name;
			return this;
		}

		public SDKASOBuilder setAso(SDKASO aso) {
			op.aso = aso;
			return this;
		}

		public SDKASOBuilder setOperationType(String operationType) {
			op.operationType = operationType;
			return this;
		}

		public SDKASOBuilder setComplexTypes(List<ASOComplexType> complexTypes) {
			op.complexTypes = new ArrayList<ASOComplexType>(complexTypes);
			return this;
		}

		public SDKASOBuilder setCapabilities(List<Capability> capabilities) {
			op.capabilities = new ArrayList<Capability>(capabilities);
			return this;
		}

		public SDKASOBuilder setASOProjectionsList(List<Projection> asoProjectionsList) {
			op.asoProjectionsList = new ArrayList<Projection>(asoProjectionsList);
			return this;
		}

		public SDKASOBuilder setConnectionAttributes(Map<String, Object> connectionAttributes) {
			op.connectionAttributes = new HashMap<String, Object>(connectionAttributes);
			return this;
		}

		public SDKASOBuilder setReadCapabilityAttributesList(List<ReadCapabilityAttributes> list) {
			op.readCapabilityAttributesList = new ArrayList<ReadCapabilityAttributes>(list);
			return this;
		}

		public SDKASOBuilder setWriteCapabilityAttributesList(List<WriteCapabilityAttributes> list) {
			op.writeCapabilityAttributesList = new ArrayList<WriteCapabilityAttributes>(list);
			return this;
		}

		public SDKASOBuilder setCallCapabilityAttributesList(List<CallCapabilityAttributes> list) {
			op.callCapabilityAttributesList = new ArrayList<CallCapabilityAttributes>(list);
			return this;
		}

		public SDKASOBuilder setReadPartitioningScheme(SAPartitioningScheme readPartitioningScheme) {
			op.readPartitioningScheme = readPartitioningScheme;
			return this;
		}

		public SDKASOBuilder setWritePartitioningScheme(SAPartitioningScheme writePartitioningScheme) {
			op.writePartitioningScheme = writePartitioningScheme;
			return this;
		}

		public SDKASOBuilder setSdkOperationFlags(SDKOperationRuntimeOptions sdkOperationFlags) {
			op.sdkOperationFlags = sdkOperationFlags;
			return this;
		}

		public SDKASOOperation build() {
			return op;
		}
	}
}
