/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.utils;

import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.impl.CatalogImpl;
import com.valmeto.sdk.adapter.metadata.projection.operation.JoinPolicyEnum;
import com.valmeto.sdk.adapter.metadata.projection.operation.SelectTypeEnum;
import com.valmeto.sdk.adapter.metadata.projection.operation.SortOrderEnum;

import java.util.HashMap;
import java.util.List;

/**
 * Builds operations on a catalog's records and adds filters, joins, sorts, selections and capability
 * attributes to them. Everything given is kept on the ASOOperationImpl.
 */
public final class ASOOperationUtils {
	private ASOOperationUtils() {
	}

	public static ASOOperation createDefaultReadOperation(String adapterId, HashMap<String, Object> connectionAttributes,
			String readOperation, Catalog catalog) {
		return createOperation(ASOOperationImpl.READ, adapterId, connectionAttributes, readOperation, catalog);
	}

	public static ASOOperation createDefaultWriteOperation(String adapterId, HashMap<String, Object> connectionAttributes,
			String writeOperation, Catalog catalog) {
		return createOperation(ASOOperationImpl.WRITE, adapterId, connectionAttributes, writeOperation, catalog);
	}

	/** A call operation on the catalog's procedure; createProjections false leaves the projections to the caller. */
	public static ASOOperation createDefaulCallOperation(String adapterId, HashMap<String, Object> connectionAttributes,
			String callOperation, Catalog catalog, boolean createProjections) {
		ASOOperationImpl op = createOperation(ASOOperationImpl.CALL, adapterId, connectionAttributes, callOperation,
				catalog);
		op.setCreateProjections(createProjections);
		return op;
	}

	private static ASOOperationImpl createOperation(String type, String adapterId,
			HashMap<String, Object> connectionAttributes, String operationName, Catalog catalog) {
		ASOOperationImpl op = new ASOOperationImpl(null);
		op.setOperationType(type);
		op.setAdapterId(adapterId);
		op.setOperationName(operationName);
		op.setConnectionAttributes(connectionAttributes);
		if (catalog != null) {
			op.getRefCatalogs().add(catalog);
			if (catalog instanceof CatalogImpl)
				op.setNmoType(((CatalogImpl) catalog).getNmoType());
		}
		return op;
	}

	public static void addCapabilityAttributes(ASOOperation operation, HashMap<String, Object> attributes) {
		if (attributes != null)
			((ASOOperationImpl) operation).getCapabilityAttributes().putAll(attributes);
	}

	/** Read capability attributes of one partition (numbered from 1). */
	public static void addReadCapabilityAttributes(ASOOperation operation, int partition,
			HashMap<String, Object> attributes) {
		((ASOOperationImpl) operation).getReadCapabilityAttributes().put(partition,
				new HashMap<String, Object>(attributes));
	}

	/** Write capability attributes of one partition (numbered from 1). */
	public static void addWriteCapabilityAttributes(ASOOperation operation, int partition,
			HashMap<String, Object> attributes) {
		((ASOOperationImpl) operation).getWriteCapabilityAttributes().put(partition,
				new HashMap<String, Object>(attributes));
	}

	public static void addFilter(ASOOperation operation, boolean isNative, String filterExpression) {
		((ASOOperationImpl) operation).setFilter(isNative, filterExpression);
	}

	public static void addJoin(ASOOperation operation, boolean isNative, String joinExpression,
			JoinPolicyEnum joinPolicy) {
		((ASOOperationImpl) operation).setJoin(isNative, joinExpression, joinPolicy);
	}

	/** Joins the operation's records through the relationships of its catalog. */
	public static void setImplicitJoin(ASOOperation operation, JoinPolicyEnum joinPolicy) {
		((ASOOperationImpl) operation).setImplicitJoinPolicy(joinPolicy);
	}

	/** Sort field i is sorted by sort order i. */
	public static void addSort(ASOOperation operation, boolean isNative, List<Field> sortFields,
			List<SortOrderEnum> sortOrders) {
		((ASOOperationImpl) operation).setSort(isNative, sortFields, sortOrders);
	}

	public static void addSelection(ASOOperation operation, boolean isNative, FlatRecord record,
			SelectTypeEnum selectType) {
		((ASOOperationImpl) operation).setSelection(isNative, record, selectType);
	}
}
