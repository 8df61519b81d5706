/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.semantic.manual;

import com.valmeto.adapter.sdkadapter.aso.D_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.D_ComplexASO;
import com.valmeto.adapter.sdkadapter.aso.impl.D_ASOOperationImpl;
import com.valmeto.adapter.sdkadapter.aso.objectmanager.auto.MAD_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_PushdownRuntimeMetadata;
import com.valmeto.adapter.sdkadapter.aso.semantic.auto.SAD_ASO;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_PlatformSource;
import com.valmeto.metadata.common.dsoconfig.semantic.auto.SADSORuntimeConfig;
import com.valmeto.metadata.common.partitionpoint.semantic.auto.SAPartitioningScheme;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Projection;

import com.valmeto.sdk.adapter.metadata.aso.semantic.iface.ASO;
import com.valmeto.sdk.adapter.metadata.aso.semantic.iface.ASOOperation;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.CallCapabilityAttributes;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ReadCapabilityAttributes;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.WriteCapabilityAttributes;
import com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.Capability;
import java.util.ArrayList;
import java.util.List;

/**
 * Semantic ASO operation: owns the capability complex types, each binding projections of operations.
 * A builder creates it with new SD_ASOOperation(), sets the base ASO and operation type on
 * _get_imfObject(), adds SAD_ComplexType objects to getOwnedCapabilityTypes() and fills their
 * getProjectionBindings().
 */
public class SD_ASOOperation implements ASOOperation, java.io.Serializable {
	private final D_ASOOperation imf;
	private final List<SAD_ComplexType> ownedCapabilityTypes = new ArrayList<SAD_ComplexType>();
	private List<SADSORuntimeConfig> defaultConfigs = new ArrayList<SADSORuntimeConfig>();
	private SAPartitioningScheme readPartScheme;
	private SAPartitioningScheme writePartScheme;
	private int partitionIdx = -1;
	private MAD_ASOOperation objectManager;

	public SD_ASOOperation() {
		this(new D_ASOOperationImpl());
	}

	public SD_ASOOperation(D_ASOOperation imf) {
		this.imf = imf;
		imf.setSemanticObject(this);
	}

	public static SD_ASOOperation getSemanticObject(D_ASOOperation dso) {
		return dso.getSemanticObject() != null ? dso.getSemanticObject() : new SD_ASOOperation(dso);
	}

	public D_ASOOperation _get_imfObject() {
		return imf;
	}

	public MAD_ASOOperation _get_objectmanager() {
		if (objectManager == null)
			objectManager = new MAD_ASOOperation(this);
		return objectManager;
	}

	public String getName() {
		return imf.getName();
	}

	public void setName(String name) {
		imf.setName(name);
	}

	/** The adapter operation name this operation runs. */
	public String getOperationType() {
		return imf.getOperationType();
	}

	public ASO getASO() {
		SAD_ASO base = getBaseASO();
		return base instanceof ASO ? (ASO) base : null;
	}

	/** Capability objects are not modelled in this semantic layer; the operation type names the capability. */
	public List<Capability> getCapabilities() {
		return new ArrayList<Capability>();
	}

	public List<ReadCapabilityAttributes> getReadCapabilityAttributesList() {
		return attributesOf(imf.getReadCapAttributes(), ReadCapabilityAttributes.class);
	}

	public List<WriteCapabilityAttributes> getWriteCapabilityAttributesList() {
		return attributesOf(imf.getWriteCapAttributes(), WriteCapabilityAttributes.class);
	}

	public List<CallCapabilityAttributes> getCallCapabilityAttributesList() {
		return attributesOf(imf.getCallCapAttributes(), CallCapabilityAttributes.class);
	}

	private static <T> List<T> attributesOf(List<?> attributes, Class<T> type) {
		List<T> result = new ArrayList<T>();
		for (Object a : attributes)
			if (type.isInstance(a))
				result.add(type.cast(a));
		return result;
	}

	public SAPartitioningScheme getReadPartitioningScheme() {
		return readPartScheme;
	}

	public SAPartitioningScheme getWritePartitioningScheme() {
		return writePartScheme;
	}

	public List<SAD_ComplexType> getOwnedCapabilityTypes() {
		return ownedCapabilityTypes;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<ASOComplexType> getComplexTypes() {
		return (List) ownedCapabilityTypes;
	}

	/** All projections bound by the complex types, in order. */
	public List<SAD_Projection> getProjections() {
		List<SAD_Projection> result = new ArrayList<SAD_Projection>();
		for (SAD_ComplexType ct : ownedCapabilityTypes)
			result.addAll(ct.getProjectionBindings());
		return result;
	}

	public SAD_Projection getProjection(int index) {
		return getProjections().get(index);
	}

	public List<Projection> getASOProjectionsList() {
		List<Projection> result = new ArrayList<Projection>();
		for (Object p : getProjections())
			if (p instanceof Projection)
				result.add((Projection) p);
		return result;
	}

	/** The first projection ending in a platform sink, or null. */
	public SAD_Projection getReadProjection() {
		for (SAD_Projection p : getProjections())
			if (!p.getAllOfType(SAD_PlatformSink.class).isEmpty())
				return p;
		return null;
	}

	/** The first projection starting at a platform source, or null. */
	public SAD_Projection getWriteProjection() {
		for (SAD_Projection p : getProjections())
			if (!p.getAllOfType(SAD_PlatformSource.class).isEmpty())
				return p;
		return null;
	}

	public D_OperationRuntimeOptions getOperationFlags() {
		return imf.getOperationFlags();
	}

	public void setOperationFlags(D_OperationRuntimeOptions flags) {
		imf.setOperationFlags(flags);
	}

	public D_PushdownRuntimeMetadata getPushdownRuntimeMetadata() {
		return imf.getPushdownRuntimeMetadata();
	}

	public void setPushdownRuntimeMetadata(D_PushdownRuntimeMetadata metadata) {
		imf.setPushdownRuntimeMetadata(metadata);
	}

	public SAD_ASO getBaseASO() {
		D_ComplexASO base = imf.getBaseASO();
		if (base == null)
			return null;
		return base.getSemanticObject() instanceof SAD_ASO ? (SAD_ASO) base.getSemanticObject() : new SD_ComplexASO(base);
	}

	public List<SADSORuntimeConfig> getDefaultConfigs() {
		return defaultConfigs;
	}

	public void setDefaultConfigs(List<SADSORuntimeConfig> defaultConfigs) {
		this.defaultConfigs = defaultConfigs;
	}

	public SAPartitioningScheme getReadPartScheme() {
		return readPartScheme;
	}

	public void setReadPartScheme(SAPartitioningScheme readPartScheme) {
		this.readPartScheme = readPartScheme;
	}

	public SAPartitioningScheme getWritePartScheme() {
		return writePartScheme;
	}

	public void setWritePartScheme(SAPartitioningScheme writePartScheme) {
		this.writePartScheme = writePartScheme;
	}

	/** The ASOOperationImpl this operation was built for (not serialized, so copies have none). */
	private transient Object sdkWrapper;

	public Object getSdkWrapper() {
		return sdkWrapper;
	}

	public void setSdkWrapper(Object sdkWrapper) {
		this.sdkWrapper = sdkWrapper;
	}

	public int getPartitionIdx() {
		return partitionIdx;
	}

	public void setPartitionIdx(int partitionIdx) {
		this.partitionIdx = partitionIdx;
	}
}
