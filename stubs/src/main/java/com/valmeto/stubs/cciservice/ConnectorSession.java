/* Stand-in CCI service (not the vendor's): a metadata connection of a connector, through the SDK's connector-agnostic
 * semantic metadata API, and the read operations the CCI runtime client runs through CRuntimeAdapter. */
package com.valmeto.stubs.cciservice;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.utils.PartitioningUtils;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Node;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.OptionsManager;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.SDKConnection;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.SemanticMetadataAdapter;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.auto.SAP_Package;
import com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.auto.SAD_FilterOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.cci.client.model.connection.Connection;
import com.valmeto.cci.client.model.metadata.dataobject.FlatEntity;
import com.valmeto.cci.client.model.metadata.field.FieldBase;
import com.valmeto.cci.client.model.operation.DataOperation;
import com.valmeto.cci.client.model.operation.join.Join;
import com.valmeto.cci.client.model.operation.partitionscheme.PartitionKeyRange;
import com.valmeto.metadata.common.partitionpoint.semantic.auto.SARangePartitioning;
import com.valmeto.sdk.adapter.common.Status;
import com.valmeto.sdk.adapter.common.StatusEnum;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.common.CCatalogImportOpts;
import com.valmeto.sdk.adapter.metadata.common.Option;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.impl.CatalogImpl;
import com.valmeto.sdk.adapter.metadata.partitioning.PartitioningKeyRanges;
import com.valmeto.sdk.adapter.metadata.partitioning.RangeTypeEnum;
import com.valmeto.sdk.adapter.metadata.projection.operation.JoinPolicyEnum;
import com.valmeto.sdk.adapter.metadata.projection.operation.SelectTypeEnum;
import com.valmeto.sdk.adapter.metadata.projection.operation.SortOrderEnum;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;
import com.valmeto.sdk.adapter.metadata.utils.PartitioningHelper;
import com.valmeto.sdk.exceptions.SDKException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectorSession implements AutoCloseable {
	private final String adapterId;
	private final String nmoType;
	private final SemanticMetadataAdapter adapter;
	private final SDKConnection connection;
	private final OptionsManager options;
	private final String message;

	/** Opens a metadata connection of the connector; a connection the connector refuses throws its message. */
	public ConnectorSession(String adapterId, String nmoType, Map<String, Object> attributes) throws Exception {
		this.adapterId = adapterId;
		this.nmoType = nmoType;
		this.adapter = new SemanticMetadataAdapter(adapterId, nmoType);
		this.options = new OptionsManager(adapterId);
		this.connection = adapter.getMetadataConnection(attributes == null ? new HashMap<String, Object>() : attributes);
		Status status = connection.openConnection();
		if (status != null && status.getStatus() == StatusEnum.FAILURE)
			throw new SDKException(status.getMessage());
		message = status == null ? null : status.getMessage();
	}

	/** The connector's message on opening the connection. */
	public String getMessage() {
		return message;
	}

	public String getAdapterId() {
		return adapterId;
	}

	public String getNmoType() {
		return nmoType;
	}

	public SP_Catalog newCatalog() {
		SP_Catalog catalog = new SP_Catalog();
		catalog.setExtensionId(adapterId);
		catalog.setNmoType(nmoType);
		return catalog;
	}

	/**
	 * Imports the containers of the path level by level into the catalog, then the level below the last one
	 * (only the objects the connector matches to nameFilter, when given). Returns the last container (null for the
	 * top level); the containers walked are added to required.
	 */
	public SAL_Node walk(SP_Catalog catalog, List<String> path, String nameFilter, List<SL_Node> required) throws Exception {
		SAL_Node parent = null;
		for (String segment : path == null ? Collections.<String>emptyList() : path) {
			adapter.getObjectCatalog(connection, startAt(parent), catalog);
			SAL_Node next = find(children(catalog, parent), segment);
			if (!(next instanceof SAP_Package))
				throw new SDKException("Invalid path: container " + segment + " was not found");
			required.add((SL_Node) next);
			parent = next;
		}
		List<Option> importOptions = startAt(parent);
		if (nameFilter != null) {
			Option filter = options.newSDKOption(nmoType, CCatalogImportOpts.FILTER_NMO_NAME);
			filter.setValue(nameFilter);
			importOptions.add(filter);
		}
		adapter.getObjectCatalog(connection, importOptions, catalog);
		return parent;
	}

	/** The objects directly under the container (the catalog's top level for null). */
	public static List<SAL_Node> children(SP_Catalog catalog, SAL_Node container) {
		return container instanceof SAP_Package ? ((SAP_Package) container).getChildNodes() : catalog.getRootNodes();
	}

	/** Imports the flat record at path/name with its details (detailOptions as given) into the catalog. */
	public SL_StructuredNode record(SP_Catalog catalog, List<String> path, String name, List<Option> detailOptions,
			List<SL_Node> required) throws Exception {
		SAL_Node node = find(children(catalog, walk(catalog, path, name, required)), name);
		if (!(node instanceof SL_StructuredNode) || !(node.getSdkWrapper() instanceof FlatRecord))
			throw new SDKException("Object " + name + " may not exist");
		List<SL_StructuredNode> nodes = new ArrayList<SL_StructuredNode>();
		nodes.add((SL_StructuredNode) node);
		adapter.getObjectDetails(connection, detailOptions == null ? new ArrayList<Option>() : detailOptions, nodes, catalog);
		required.add((SL_Node) node);
		return (SL_StructuredNode) node;
	}

	public Option option(int id, Object value) {
		Option option = options.newSDKOption(nmoType, id);
		option.setValue(value);
		return option;
	}

	private List<Option> startAt(SAL_Node parent) {
		List<Option> result = new ArrayList<Option>();
		if (parent != null)
			result.add(option(CCatalogImportOpts.START_AT, parent));
		return result;
	}

	private static SAL_Node find(List<SAL_Node> nodes, String name) {
		for (SAL_Node n : nodes)
			if (name.equals(n.getName()))
				return n;
		return null;
	}

	/**
	 * The SDK read operation of the data operation on its flat entities (in catalog order), with its capability
	 * attributes, join, filter, sort, selection and key-range partitioning (partition 0 is read until
	 * selectPartition says otherwise).
	 */
	public ASOOperation readOperation(DataOperation dataOperation, Connection conn) throws Exception {
		SP_Catalog imported = newCatalog();
		List<SL_Node> required = new ArrayList<SL_Node>();
		List<FlatRecord> records = new ArrayList<FlatRecord>();
		for (FlatEntity entity : dataOperation.getCatalog().getFlatEntities())
			records.add((FlatRecord) record(imported, entity.getPath(), entity.getName(), null, required).getSdkWrapper());
		SP_Catalog catalog = newCatalog();
		catalog.mergeGraph(imported, required, false);
		Map<String, Object> attributes = conn.getConnectionAttributes();
		ASOOperation op = ASOOperationUtils.createDefaultReadOperation(adapterId,
				new HashMap<String, Object>(attributes == null ? new HashMap<String, Object>() : attributes),
				dataOperation.getOperationTypeName(), new CatalogImpl(catalog));
		if (dataOperation.getRuntimeAttributes() != null)
			ASOOperationUtils.addCapabilityAttributes(op, new HashMap<String, Object>(dataOperation.getRuntimeAttributes()));
		Join join = dataOperation.getJoin();
		if (join != null) {
			if (join.getNativeJoinCondition() != null)
				ASOOperationUtils.addJoin(op, true, join.getNativeJoinCondition(), JoinPolicyEnum.INNERJOIN);
			else if (join.getSimpleJoinConditions() != null && !join.getSimpleJoinConditions().isEmpty())
				ASOOperationUtils.addJoin(op, false, join.getSimpleJoinConditions().get(0).getJoinCondition(),
						JoinPolicyEnum.INNERJOIN);
			else if (join.getImplicitJoinConditions() != null && !join.getImplicitJoinConditions().isEmpty())
				ASOOperationUtils.setImplicitJoin(op, JoinPolicyEnum.INNERJOIN);
		}
		if (dataOperation.getFilter() != null && dataOperation.getFilter().getFilterCondition() != null)
			ASOOperationUtils.addFilter(op, dataOperation.getFilter().getNative(), dataOperation.getFilter().getFilterCondition());
		if (dataOperation.getSort() != null && dataOperation.getSort().getSortFields() != null) {
			List<Field> fields = new ArrayList<Field>();
			List<SortOrderEnum> orders = new ArrayList<SortOrderEnum>();
			List<FieldBase> sortFields = dataOperation.getSort().getSortFields();
			for (int i = 0; i < sortFields.size(); i++) {
				fields.add(field(records, sortFields.get(i).getName()));
				orders.add(i < dataOperation.getSort().getSortOrder().size()
						? SortOrderEnum.valueOf(dataOperation.getSort().getSortOrder().get(i).name()) : SortOrderEnum.ASCENDING);
			}
			ASOOperationUtils.addSort(op, true, fields, orders);
		}
		if (dataOperation.getSelect() != null && dataOperation.getSelect().getSelectType() != null
				&& !"ALL".equals(dataOperation.getSelect().getSelectType().name()))
			ASOOperationUtils.addSelection(op, true, records.get(0),
					SelectTypeEnum.valueOf(dataOperation.getSelect().getSelectType().name()));
		if (dataOperation.getPartitionScheme() != null && dataOperation.getPartitionScheme().getKeyRanges() != null
				&& !dataOperation.getPartitionScheme().getKeyRanges().isEmpty()) {
			List<PartitioningKeyRanges> ranges = new ArrayList<PartitioningKeyRanges>();
			for (PartitionKeyRange range : dataOperation.getPartitionScheme().getKeyRanges())
				ranges.add(PartitioningHelper.createPartitioningKeyRanges(op,
						PartitioningHelper.createPartitionKey(op, field(records, range.getPartitionKey().getKey().getName())),
						RangeTypeEnum.rightOpen, range.getStartRanges(), range.getEndRanges()));
			PartitioningHelper.addReadKeyRangePartitioning(op, ranges);
			SD_ASOOperation sd = ((ASOOperationImpl) op).getSdkObject();
			PartitioningUtils.updateFilterForRangePartitioing(sd, (SARangePartitioning) sd.getReadPartScheme());
		}
		return op;
	}

	/** Makes the operation read partition partitionIndex of its key ranges (the partition's filter condition). */
	public static void selectPartition(ASOOperation op, int partitionIndex) {
		SD_ASOOperation sd = ((ASOOperationImpl) op).getSdkObject();
		sd.setPartitionIdx(partitionIndex);
		SAD_Projection projection = sd.getReadProjection();
		for (Object o : projection == null ? Collections.emptyList() : projection.getOperations())
			if (o instanceof SAD_FilterOperation && !((SAD_FilterOperation) o).isNativeFilter()) {
				((SAD_FilterOperation) o).setPartitionIdx(partitionIndex);
				break;
			}
	}

	private static Field field(List<FlatRecord> records, String name) throws SDKException {
		for (FlatRecord r : records)
			for (com.valmeto.sdk.adapter.metadata.FieldBase f : r.getFieldList())
				if (f instanceof Field && f.getName().equalsIgnoreCase(name))
					return (Field) f;
		throw new SDKException("Field " + name + " is not a field of the operation's records");
	}

	@Override
	public void close() throws Exception {
		connection.closeConnection();
	}
}
