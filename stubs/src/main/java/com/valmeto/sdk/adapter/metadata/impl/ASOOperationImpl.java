/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.D_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.D_ComplexASO;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ComplexASO;
import com.valmeto.adapter.sdkadapter.aso.utils.DataType;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.manual.SD_ComplexType;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;
import com.valmeto.adapter.sdkadapter.metadata.sdkasoadapter.SDKASOAdapter;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.P_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.field.impl.P_FieldImpl;
import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.manual.SP_Procedure;
import com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.auto.SAD_FilterOperation;
import com.valmeto.adapter.sdkadapter.projection.joinoperation.semantic.auto.SAD_JoinOperation;
import com.valmeto.adapter.sdkadapter.projection.conversionoperation.semantic.auto.SAD_ConversionOperation;
import com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.auto.SAD_ProjectionOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OpFieldRef;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_NativeSource;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_PlatformSource;
import com.valmeto.sdk.adapter.common.impl.AdapterMetadataObjectImpl;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.Parameter;
import com.valmeto.sdk.adapter.metadata.Procedure;
import com.valmeto.sdk.adapter.metadata.Record;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.ParameterTypeEnum;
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
import com.valmeto.sdk.adapter.metadata.projection.sortoperation.semantic.iface.SortOperation;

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

	/** An operation over an existing semantic operation takes its adapter, name, type, catalog, filter and join from it. */
	public ASOOperationImpl(SD_ASOOperation sdkObject) {
		super(sdkObject);
		if (sdkObject != null)
			readSdkObject(sdkObject);
	}

	/** The semantic operation; built from this operation's catalog records on first use. */
	@Override
	public SD_ASOOperation getSdkObject() {
		if (sdkObject == null)
			sdkObject = buildSdkObject();
		return (SD_ASOOperation) sdkObject;
	}

	private SD_ASOOperation buildSdkObject() {
		SD_ASOOperation op = new SD_ASOOperation();
		op.setSdkWrapper(this);
		D_ASOOperation imf = op._get_imfObject();
		imf.setName(operationName);
		imf.setOperationType(operationName);
		Catalog catalog = refCatalogs.isEmpty() ? null : refCatalogs.get(0);
		List<Record> records = new ArrayList<Record>();
		if (catalog != null) {
			if (CALL.equals(operationType)) {
				if (!catalog.getProcedures().isEmpty())
					records.add(catalog.getProcedures().get(0));
			} else if (WRITE.equals(operationType)) {
				if (!catalog.getFlatRecords().isEmpty())
					records.add(catalog.getFlatRecords().get(0));
			} else
				records.addAll(catalog.getFlatRecords());
		}
		D_ComplexASO base = new D_ComplexASO(records.isEmpty() ? operationName : records.get(0).getName(), adapterId, nmoType);
		if (catalog instanceof CatalogImpl && ((CatalogImpl) catalog).getSdkObject() != null)
			base.setLGraph(((CatalogImpl) catalog).getSdkObject()._get_imfObject());
		new SD_ComplexASO(base);
		imf.setBaseASO(base);
		SDKASOAdapter builder = new SDKASOAdapter();
		for (Record r : records) {
			SL_StructuredNode node = semanticNode(r);
			if (READ.equals(operationType))
				builder.createReadProjection(op, node, nativeFields(r, null));
			else if (WRITE.equals(operationType))
				builder.createWriteProjection(op, node, nativeFields(r, null));
			else if (createProjections) {
				builder.createWriteProjection(op, node, nativeFields(r, ParameterTypeEnum.OUT_TYPE));
				builder.createReadProjection(op, node, nativeFields(r, ParameterTypeEnum.IN_TYPE));
			}
		}
		applyOperations(op);
		return op;
	}

	private static SL_StructuredNode semanticNode(Record r) {
		Object sdk = r instanceof AdapterMetadataObjectImpl ? ((AdapterMetadataObjectImpl) r).getSdkObject() : null;
		if (sdk instanceof SL_StructuredNode)
			return (SL_StructuredNode) sdk;
		SL_StructuredNode node = r instanceof Procedure ? new SP_Procedure() : new SP_FlatRecord();
		node.setName(r.getName());
		node.setNativeName(r.getNativeName());
		node.setSdkWrapper(r);
		return node;
	}

	/** The record's fields as catalog field data, without parameters of the excluded direction. */
	private static List<P_FieldImpl> nativeFields(Record r, ParameterTypeEnum excluded) {
		List<P_FieldImpl> result = new ArrayList<P_FieldImpl>();
		for (FieldBase f : r.getFieldList()) {
			if (excluded != null && f instanceof ParameterImpl && ((ParameterImpl) f).getParameterTypeEnum() == excluded)
				continue;
			int precision = f instanceof Field ? ((Field) f).getPrecision() : f instanceof Parameter ? ((Parameter) f).getPrecision() : 0;
			int scale = f instanceof Field ? ((Field) f).getScale() : f instanceof Parameter ? ((Parameter) f).getScale() : 0;
			result.add(new P_FieldImpl(f.getName(), f.getNativeName() != null ? f.getNativeName() : f.getName(),
					new DataType(f.getDataType()), precision, scale, 0));
		}
		return result;
	}

	/**
	 * Puts the filter, join, sort and selection of this operation between the native source and the
	 * TypeConvert (else the platform sink) of each read projection (the join only in the first), replacing earlier ones.
	 */
	private void applyOperations(SD_ASOOperation op) {
		boolean first = true;
		for (SAD_Projection p : op.getProjections()) {
			SAD_NativeSource source = (SAD_NativeSource) p.getFirstOfType(SAD_NativeSource.class);
			SAD_PlatformSink sink = (SAD_PlatformSink) p.getFirstOfType(SAD_PlatformSink.class);
			if (source == null || sink == null)
				continue;
			p.getOperations().removeIf(o -> o instanceof SAD_FilterOperation || o instanceof SAD_JoinOperation
					|| o instanceof SAD_ProjectionOperation || o instanceof SortOp);
			List<SAD_Operation> chain = new ArrayList<SAD_Operation>();
			if (filterExpression != null) {
				SAD_FilterOperation filter = SAD_FilterOperation.newObj(op);
				filter.setName(p.getUniqueOpName("Filter"));
				filter.setFilterExpression(filterExpression);
				filter.setNativeFilter(nativeFilter);
				chain.add(filter);
			}
			if (first && (joinExpression != null || implicitJoinPolicy != null)) {
				SAD_JoinOperation join = SAD_JoinOperation.newObj(op);
				join.setName(p.getUniqueOpName("Join"));
				join.setJoinCondition(joinExpression);
				join.setNativeJoin(joinExpression != null ? nativeJoin : true);
				join.setJoinPolicyEnum(joinExpression != null ? joinPolicy : implicitJoinPolicy);
				chain.add(join);
			}
			if (!sortFields.isEmpty()) {
				SortOp sort = new SortOp(sortFields, sortOrders);
				sort.setName("Sort");
				chain.add(sort);
			}
			if (selectionRecord != null && selectType != SelectTypeEnum.ALL) {
				SAD_ProjectionOperation selection = SAD_ProjectionOperation.newObj(op);
				selection.setName(p.getUniqueOpName("Selection"));
				selection.setSelectTypeEnum(selectType);
				chain.add(selection);
			}
			SAD_Operation previous = source;
			int index = p.getOperations().indexOf(source);
			for (SAD_Operation o : chain) {
				o.setInputOperation(previous);
				for (SAD_FieldBase f : previous.getFields()) {
					SAD_OpFieldRef ref = new SAD_OpFieldRef();
					ref.setName(f.getName());
					ref.setAncestorField(f);
					o.addField(ref);
				}
				p.addOperation(++index, o);
				previous = o;
			}
			SAD_Operation convert = (SAD_Operation) p.getFirstOfType(SAD_ConversionOperation.class);
			(convert != null ? convert : sink).setInputOperation(previous);
			first = false;
		}
	}

	/** The sort of a projection: the input's field named like sort field i, in sort order i. */
	private static class SortOp extends SD_Operation implements SortOperation {
		private final List<String> names = new ArrayList<String>();
		private final List<com.valmeto.sdk.adapter.metadata.projection.sortoperation.semantic.iface.SortOrderEnum> orders = new ArrayList<com.valmeto.sdk.adapter.metadata.projection.sortoperation.semantic.iface.SortOrderEnum>();

		SortOp(List<Field> fields, List<SortOrderEnum> sortOrders) {
			for (Field f : fields)
				names.add(f.getName());
			for (SortOrderEnum o : sortOrders)
				orders.add(com.valmeto.sdk.adapter.metadata.projection.sortoperation.semantic.iface.SortOrderEnum.valueOf(o.name()));
		}

		public List<com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase> getSortFieldsList() {
			List<com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase> result = new ArrayList<com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase>();
			for (String name : names)
				result.add(getInputOperation() == null ? null : getInputOperation().getFieldUsingName(name));
			return result;
		}

		public List<com.valmeto.sdk.adapter.metadata.projection.sortoperation.semantic.iface.SortOrderEnum> getSortOrdersEnumList() {
			return orders;
		}
	}

	/** Takes adapter, NMO type, name, type, catalog, filter and join from the semantic operation. */
	private void readSdkObject(SD_ASOOperation op) {
		D_ASOOperation imf = op._get_imfObject();
		operationName = imf.getName();
		D_ComplexASO base = imf.getBaseASO();
		if (base != null) {
			adapterId = base.getExtensionId();
			nmoType = base.getNmoType();
			if (base.getLGraph() instanceof P_Catalog && ((P_Catalog) base.getLGraph()).getSemanticObject() instanceof SP_Catalog)
				refCatalogs.add(new CatalogImpl((SP_Catalog) ((P_Catalog) base.getLGraph()).getSemanticObject()));
		}
		boolean reads = false;
		boolean writes = false;
		for (SAD_Projection p : op.getProjections()) {
			reads |= !p.getAllOfType(SAD_PlatformSink.class).isEmpty();
			writes |= !p.getAllOfType(SAD_PlatformSource.class).isEmpty();
			for (SAD_OperationBase o : p.getOperations()) {
				if (o instanceof SAD_FilterOperation && filterExpression == null) {
					filterExpression = ((SAD_FilterOperation) o).getFilterExpression();
					nativeFilter = ((SAD_FilterOperation) o).isNativeFilter();
				} else if (o instanceof SAD_JoinOperation && joinPolicy == null) {
					joinExpression = ((SAD_JoinOperation) o).getJoinCondition();
					nativeJoin = ((SAD_JoinOperation) o).isNativeJoin();
					joinPolicy = ((SAD_JoinOperation) o).getJoinPolicyEnum();
				}
			}
		}
		operationType = reads && writes ? CALL : writes ? WRITE : READ;
	}

	public ASO getASO() {
		return this;
	}

	/** The complex types of the semantic operation, each with its features. */
	public List<ASOComplexType> getComplexTypes() {
		List<SAD_ComplexType> types = getSdkObject().getOwnedCapabilityTypes();
		for (int i = complexTypes.size(); i < types.size(); i++) {
			ASOComplexTypeImpl type = new ASOComplexTypeImpl(types.get(i).getName(),
					types.get(i) instanceof SD_ComplexType ? (SD_ComplexType) types.get(i) : null);
			type.getStructuralFeatures().addAll(types.get(i).getStructuralFeatures());
			type.getProjections().addAll(types.get(i).getProjections());
			complexTypes.add(type);
		}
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
		if (sdkObject != null)
			applyOperations((SD_ASOOperation) sdkObject);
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
		if (sdkObject != null)
			applyOperations((SD_ASOOperation) sdkObject);
	}

	/** The join policy of the join implied by the catalog's relationships, or null when there is none. */
	public JoinPolicyEnum getImplicitJoinPolicy() {
		return implicitJoinPolicy;
	}

	public void setImplicitJoinPolicy(JoinPolicyEnum implicitJoinPolicy) {
		this.implicitJoinPolicy = implicitJoinPolicy;
		if (sdkObject != null)
			applyOperations((SD_ASOOperation) sdkObject);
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
		if (sdkObject != null)
			applyOperations((SD_ASOOperation) sdkObject);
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
		if (sdkObject != null)
			applyOperations((SD_ASOOperation) sdkObject);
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
