/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.sdk.adapter.common.impl.AdapterMetadataObjectImpl;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.aso.semantic.iface.ASO;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.partitioning.PartitioningKeyRanges;
import com.valmeto.sdk.adapter.metadata.projection.operation.JoinPolicyEnum;
import com.valmeto.sdk.adapter.metadata.projection.operation.SelectTypeEnum;
import com.valmeto.sdk.adapter.metadata.projection.operation.SortOrderEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An operation (read, write or call) of an adapter on the records of a catalog. It keeps everything
 * ASOOperationUtils and PartitioningHelper were given, and is its own ASO (the object the operation is
 * on, with the catalogs it refers to).
 */
public class ASOOperationImpl extends AdapterMetadataObjectImpl implements ASOOperation, ASO {
	public static final String READ = "READ";
	public static final String WRITE = "WRITE";
	public static final String CALL = "CALL";

	private String adapterId;
	private String nmoType;
	private String operationType;
	private String operationName;
	private boolean createProjections = true;
	private Map<String, Object> connectionAttributes = new HashMap<String, Object>();
	private final List<Catalog> refCatalogs = new ArrayList<Catalog>();
	private final List<ASOComplexType> complexTypes = new ArrayList<ASOComplexType>();

	private final Map<String, Object> capabilityAttributes = new HashMap<String, Object>();
	/** Partition number to read or write capability attributes. */
	private final Map<Integer, Map<String, Object>> readCapabilityAttributes = new HashMap<Integer, Map<String, Object>>();
	private final Map<Integer, Map<String, Object>> writeCapabilityAttributes = new HashMap<Integer, Map<String, Object>>();

	private String filterExpression;
	private boolean nativeFilter;
	private String joinExpression;
	private boolean nativeJoin;
	private JoinPolicyEnum joinPolicy;
	private JoinPolicyEnum implicitJoinPolicy;
	private boolean nativeSort;
	private final List<Field> sortFields = new ArrayList<Field>();
	private final List<SortOrderEnum> sortOrders = new ArrayList<SortOrderEnum>();
	private boolean nativeSelection;
	private FlatRecord selectionRecord;
	private SelectTypeEnum selectType = SelectTypeEnum.ALL;

	private final List<PartitioningKeyRanges> readKeyRangePartitioning = new ArrayList<PartitioningKeyRanges>();
	private boolean readArbitraryPartitioning;
	private boolean writePassthroughPartitioning;

	public ASOOperationImpl(SD_ASOOperation sdkObject) {
		super(sdkObject);
	}

	@Override
	public SD_ASOOperation getSdkObject() {
		return (SD_ASOOperation) sdkObject;
	}

	public ASO getASO() {
		return this;
	}

	public List<ASOComplexType> getComplexTypes() {
		return complexTypes;
	}

	public String getName() {
		return operationName;
	}

	public String getCreatedBy() {
		return adapterId;
	}

	public String getPatternName() {
		return nmoType;
	}

	public String getNmoType() {
		return nmoType;
	}

	public void setNmoType(String nmoType) {
		this.nmoType = nmoType;
	}

	public List<Catalog> getRefCatalogs() {
		return refCatalogs;
	}

	public String getAdapterId() {
		return adapterId;
	}

	public void setAdapterId(String adapterId) {
		this.adapterId = adapterId;
	}

	/** READ, WRITE or CALL. */
	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	/** The adapter's operation name, e.g. its read or write operation. */
	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	/** For call operations: whether the default projections are to be made for it. */
	public boolean isCreateProjections() {
		return createProjections;
	}

	public void setCreateProjections(boolean createProjections) {
		this.createProjections = createProjections;
	}

	public Map<String, Object> getConnectionAttributes() {
		return connectionAttributes;
	}

	public void setConnectionAttributes(Map<String, Object> connectionAttributes) {
		this.connectionAttributes = connectionAttributes == null ? new HashMap<String, Object>()
				: new HashMap<String, Object>(connectionAttributes);
	}

	public Map<String, Object> getCapabilityAttributes() {
		return capabilityAttributes;
	}

	public Map<Integer, Map<String, Object>> getReadCapabilityAttributes() {
		return readCapabilityAttributes;
	}

	public Map<Integer, Map<String, Object>> getWriteCapabilityAttributes() {
		return writeCapabilityAttributes;
	}

	public String getFilterExpression() {
		return filterExpression;
	}

	public boolean isNativeFilter() {
		return nativeFilter;
	}

	public void setFilter(boolean nativeFilter, String filterExpression) {
		this.nativeFilter = nativeFilter;
		this.filterExpression = filterExpression;
	}

	public String getJoinExpression() {
		return joinExpression;
	}

	public boolean isNativeJoin() {
		return nativeJoin;
	}

	public JoinPolicyEnum getJoinPolicy() {
		return joinPolicy;
	}

	public void setJoin(boolean nativeJoin, String joinExpression, JoinPolicyEnum joinPolicy) {
		this.nativeJoin = nativeJoin;
		this.joinExpression = joinExpression;
		this.joinPolicy = joinPolicy;
	}

	/** The join policy of the join implied by the catalog's relationships, or null when there is none. */
	public JoinPolicyEnum getImplicitJoinPolicy() {
		return implicitJoinPolicy;
	}

	public void setImplicitJoinPolicy(JoinPolicyEnum implicitJoinPolicy) {
		this.implicitJoinPolicy = implicitJoinPolicy;
	}

	public boolean isNativeSort() {
		return nativeSort;
	}

	public List<Field> getSortFields() {
		return sortFields;
	}

	public List<SortOrderEnum> getSortOrders() {
		return sortOrders;
	}

	public void setSort(boolean nativeSort, List<Field> fields, List<SortOrderEnum> orders) {
		this.nativeSort = nativeSort;
		sortFields.clear();
		sortOrders.clear();
		if (fields != null)
			sortFields.addAll(fields);
		if (orders != null)
			sortOrders.addAll(orders);
	}

	public boolean isNativeSelection() {
		return nativeSelection;
	}

	public FlatRecord getSelectionRecord() {
		return selectionRecord;
	}

	public SelectTypeEnum getSelectType() {
		return selectType;
	}

	public void setSelection(boolean nativeSelection, FlatRecord record, SelectTypeEnum selectType) {
		this.nativeSelection = nativeSelection;
		this.selectionRecord = record;
		this.selectType = selectType;
	}

	public List<PartitioningKeyRanges> getReadKeyRangePartitioning() {
		return readKeyRangePartitioning;
	}

	public boolean isReadArbitraryPartitioning() {
		return readArbitraryPartitioning;
	}

	public void setReadArbitraryPartitioning(boolean readArbitraryPartitioning) {
		this.readArbitraryPartitioning = readArbitraryPartitioning;
	}

	public boolean isWritePassthroughPartitioning() {
		return writePassthroughPartitioning;
	}

	public void setWritePassthroughPartitioning(boolean writePassthroughPartitioning) {
		this.writePassthroughPartitioning = writePassthroughPartitioning;
	}
}
