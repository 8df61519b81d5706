/*
 * Holds, as a mutable bean, the capability flags, operation names, operator lists and option lists
 * that describe one adapter registration, each reached through a plain getter and setter pair.
 * Every boolean starts false, and every list, map, string and enum field starts null, so readers
 * must handle null for anything not explicitly set. generatePnC is the only logic. It reads the
 * single filter, join, sort, select, custom SQL and pushdown flags and raises the matching
 * combination flags, so it must run after those base flags are populated. Lists and maps are
 * stored and returned by reference, so they are shared with callers.
 */
package com.valmeto.cci.utility;

import com.valmeto.adapter.sdkadapter.projection.expression.D_BinaryOperatorEnum;
import com.valmeto.adapter.sdkadapter.projection.expression.D_UnaryOperatorEnum;
import com.valmeto.adapter.sdkadapter.projection.simpleexpression.D_LogicalOperatorEnum;

import java.util.List;
import java.util.Map;

/**
 * Has only the implicit no-argument constructor, so a new instance has every flag false and every
 * reference null until setters run.
 */
public class RegistrationAttributes {


	public boolean isLookup() {
		return isLookup;
	}


	public void setLookup(boolean isLookup) {
		this.isLookup = isLookup;
	}


	public boolean isObjectPathOverride() {
		return objectPathOverride;
	}


	public void setObjectPathOverride(boolean objectPathOverride) {
		this.objectPathOverride = objectPathOverride;
	}


	public boolean isAggregator_isSupportsGroupByPorts() {
		return aggregator_isSupportsGroupByPorts;
	}


	public void setAggregator_isSupportsGroupByPorts(
			boolean aggregator_isSupportsGroupByPorts) {
		this.aggregator_isSupportsGroupByPorts = aggregator_isSupportsGroupByPorts;
	}


	/**
	 * Returns the stored list itself, so a caller that changes it changes what every other holder
	 * of this object sees.
	 */
	public List<String> getWriteOperationSupported() {
		return writeOperationSupported;
	}


	/**
	 * Keeps the caller's list reference without copying. Passing null makes the getter return null
	 * again.
	 */
	public void setWriteOperationSupported(List<String> writeOperationSupported) {
		this.writeOperationSupported = writeOperationSupported;
	}


	public List<String> getWriteOperationSupported_procedure() {
		return writeOperationSupported_procedure;
	}


	public void setWriteOperationSupported_procedure(
			List<String> writeOperationSupported_procedure) {
		this.writeOperationSupported_procedure = writeOperationSupported_procedure;
	}


	public List<String> getWriteOperationSupported_enteredQuery() {
		return writeOperationSupported_enteredQuery;
	}


	public void setWriteOperationSupported_enteredQuery(
			List<String> writeOperationSupported_enteredQuery) {
		this.writeOperationSupported_enteredQuery = writeOperationSupported_enteredQuery;
	}


	public boolean isCustomSQL_procedure() {
		return customSQL_procedure;
	}


	public void setCustomSQL_procedure(boolean customSQL_procedure) {
		this.customSQL_procedure = customSQL_procedure;
	}


	public boolean isCustomSQL_enteredQuery() {
		return customSQL_enteredQuery;
	}


	public void setCustomSQL_enteredQuery(boolean customSQL_enteredQuery) {
		this.customSQL_enteredQuery = customSQL_enteredQuery;
	}


	public boolean isExpressionOperationPDO() {
		return isExpressionOperationPDO;
	}


	public void setExpressionOperationPDO(boolean isExpressionOperationPDO) {
		this.isExpressionOperationPDO = isExpressionOperationPDO;
	}


	public boolean isLookupOperationPDO() {
		return isLookupOperationPDO;
	}


	public void setLookupOperationPDO(boolean isLookupOperationPDO) {
		this.isLookupOperationPDO = isLookupOperationPDO;
	}


	public boolean isSequenceOperationPDO() {
		return isSequenceOperationPDO;
	}


	public void setSequenceOperationPDO(boolean isSequenceOperationPDO) {
		this.isSequenceOperationPDO = isSequenceOperationPDO;
	}


	public boolean isAggregatorOperationPDO() {
		return isAggregatorOperationPDO;
	}


	public void setAggregatorOperationPDO(boolean isAggregatorOperationPDO) {
		this.isAggregatorOperationPDO = isAggregatorOperationPDO;
	}


	public boolean isUnionOperationPDO() {
		return isUnionOperationPDO;
	}


	public void setUnionOperationPDO(boolean isUnionOperationPDO) {
		this.isUnionOperationPDO = isUnionOperationPDO;
	}


	public boolean isSorterOperationPDO() {
		return isSorterOperationPDO;
	}


	public void setSorterOperationPDO(boolean isSorterOperationPDO) {
		this.isSorterOperationPDO = isSorterOperationPDO;
	}


	public boolean isRouterOperationPDO() {
		return isRouterOperationPDO;
	}


	public void setRouterOperationPDO(boolean isRouterOperationPDO) {
		this.isRouterOperationPDO = isRouterOperationPDO;
	}


	public boolean isRankOperationPDO() {
		return isRankOperationPDO;
	}


	public void setRankOperationPDO(boolean isRankOperationPDO) {
		this.isRankOperationPDO = isRankOperationPDO;
	}


	public boolean isUpdateOperationPDO() {
		return isUpdateOperationPDO;
	}


	public void setUpdateOperationPDO(boolean isUpdateOperationPDO) {
		this.isUpdateOperationPDO = isUpdateOperationPDO;
	}


	public boolean isJoinOperationPDO() {
		return isJoinOperationPDO;
	}


	public void setJoinOperationPDO(boolean isJoinOperationPDO) {
		this.isJoinOperationPDO = isJoinOperationPDO;
	}


	public boolean isFilterOperationPDO() {
		return isFilterOperationPDO;
	}


	public void setFilterOperationPDO(boolean isFilterOperationPDO) {
		this.isFilterOperationPDO = isFilterOperationPDO;
	}


	public boolean isStoredProcSupported() {
		return isStoredProcSupported;
	}


	public void setStoredProcSupported(boolean isStoredProcSupported) {
		this.isStoredProcSupported = isStoredProcSupported;
	}


	public boolean isSQLQuerySupported() {
		return isSQLQuerySupported;
	}


	public void setSQLQuerySupported(boolean isSQLQuerySupported) {
		this.isSQLQuerySupported = isSQLQuerySupported;
	}


	public boolean isSupportPushdown() {
		return isSupportPushdown;
	}


	public void setSupportPushdown(boolean isSupportPushdown) {
		this.isSupportPushdown = isSupportPushdown;
	}


	public boolean isMergeSupported() {
		return isMergeSupported;
	}


	public void setMergeSupported(boolean isMergeSupported) {
		this.isMergeSupported = isMergeSupported;
	}


	/**
	 * Null until setCustomOptions is called, because the field is initialised to null, so callers
	 * looking up keys must check for that first.
	 */
	public Map<String, Integer> getCustomOptions() {
		return customOptions;
	}


	/**
	 * Stores the map reference as given, keyed by option name with an Integer value. Later changes
	 * to the caller's map show through the getter.
	 */
	public void setCustomOptions(Map<String, Integer> customOptions) {
		this.customOptions = customOptions;
	}


	/**
	 * generatePnC does not read this flag. It changes only through its setter.
	 */
	private boolean implicitJoin = false;
	private Map<String, Integer> customOptions = null;
	/**
	 * Read and written only through setScalaWriterSupported and getScalaWriterSupported, whose
	 * names differ from the field's.
	 */
	private boolean scalaWriterSupport = false;

	
	

	public boolean isImplicitJoin() {
		return implicitJoin;
	}


	public void setImplicitJoin(boolean implicitJoin) {
		this.implicitJoin = implicitJoin;
	}


	/**
	 * These string descriptors have no initial value, so each stays null until its setter is
	 * called.
	 */
	private String baseURL;
	private String adapID;
	private String nmoType;
	private String readOp;
	private String writeOp;
	private String callOp;

	private String adapterShortName;
	private String relationshipType;
	/**
	 * Operation-direction flags. None of them is read by generatePnC.
	 */
	private boolean isRead = false;
	private boolean isWrite = false;
	private boolean isCall = false;
	private boolean isLookup = false;

	/**
	 * Base capability flags that generatePnC reads. Each must be set before that call, because the
	 * combination flags are derived from them only while it runs.
	 */
	private boolean nativeFilter = false;
	private boolean platformFilter = false;
	private boolean nativeJoin = false;
	private boolean platformJoin = false;
	private boolean sort = false;
	private boolean select = false;

	private boolean createTarget = false;
	private boolean isSourcePDO = false;

	/**
	 * Join and filter operators are each kept as a raw string plus separate binary, unary and
	 * logical forms. The setters are independent, so updating the string form does not update the
	 * typed forms, and callers set each form they need.
	 */
	private String joinSupportedOperation;
	private String filterSupportedOperation;
	private List<D_BinaryOperatorEnum> joinSupportedOperation_binary;
	private List<D_UnaryOperatorEnum> joinSupportedOperation_unary;
	/**
	 * Unlike the binary and unary forms, the logical form is a single value rather than a list.
	 */
	private D_LogicalOperatorEnum joinSupportedOperation_logical;

	private List<D_BinaryOperatorEnum> filterSupportedOperation_binary;
	private List<D_UnaryOperatorEnum> filterSupportedOperation_unary;
	private D_LogicalOperatorEnum filterSupportedOperation_logical;
	/**
	 * Null until set, like the other operation lists.
	 */
	private List<String> lookupSupportedOperation;

	public String getAdapterShortName() {
		return adapterShortName;
	}

	public void setAdapterShortName(String adapterShortName) {
		this.adapterShortName = adapterShortName;
	}

	public String getRelationshipType() {
		return relationshipType;
	}

	public void setRelationshipType(String relationshipType) {
		this.relationshipType = relationshipType;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public boolean isWrite() {
		return isWrite;
	}

	public void setWrite(boolean isWrite) {
		this.isWrite = isWrite;
	}

	public boolean isCall() {
		return isCall;
	}

	public void setCall(boolean isCall) {
		this.isCall = isCall;
	}

	public String getCallOp() {
		return callOp;
	}

	public boolean isCopyTask() {
		return isCopyTask;
	}

	public void setCopyTask(boolean isCopyTask) {
		this.isCopyTask = isCopyTask;
	}

	public void setCallOp(String callOp) {
		this.callOp = callOp;
	}

	public boolean isRangePartitioning() {
		return rangePartitioning;
	}

	public void setRangePartitioning(boolean rangePartitioning) {
		this.rangePartitioning = rangePartitioning;
	}

	public String getWriteOp() {
		return writeOp;
	}

	public void setWriteOp(String writeOp) {
		this.writeOp = writeOp;
	}

	public String getBaseURL() {
		return baseURL;
	}

	public void setBaseURL(String baseURL) {
		this.baseURL = baseURL;
	}

	public String getAdapID() {
		return adapID;
	}

	public void setAdapID(String adapID) {
		this.adapID = adapID;
	}

	public String getNmoType() {
		return nmoType;
	}

	public void setNmoType(String nmoType) {
		this.nmoType = nmoType;
	}

	public String getReadOp() {
		return readOp;
	}

	public void setReadOp(String readOp) {
		this.readOp = readOp;
	}

	public boolean isNativeFilter() {
		return nativeFilter;
	}

	public void setNativeFilter(boolean nativeFilter) {
		this.nativeFilter = nativeFilter;
	}

	public boolean isPlatformFilter() {
		return platformFilter;
	}

	public void setPlatformFilter(boolean platformFilter) {
		this.platformFilter = platformFilter;
	}

	public boolean isNativeJoin() {
		return nativeJoin;
	}

	public void setNativeJoin(boolean nativeJoin) {
		this.nativeJoin = nativeJoin;
	}

	public boolean isPlatformJoin() {
		return platformJoin;
	}

	public void setPlatformJoin(boolean platformJoin) {
		this.platformJoin = platformJoin;
	}

	public boolean isSort() {
		return sort;
	}

	public void setSort(boolean sort) {
		this.sort = sort;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getJoinSupportedOperation() {
		return joinSupportedOperation;
	}

	public void setJoinSupportedOperation(String joinSupportedOperation) {
		this.joinSupportedOperation = joinSupportedOperation;
	}

	public List<D_BinaryOperatorEnum> getJoinSupportedOperation_binary() {
		return joinSupportedOperation_binary;
	}

	public void setJoinSupportedOperation_binary(
			List<D_BinaryOperatorEnum> joinSupportedOperation_binary) {
		this.joinSupportedOperation_binary = joinSupportedOperation_binary;
	}

	public List<D_UnaryOperatorEnum> getJoinSupportedOperation_unary() {
		return joinSupportedOperation_unary;
	}

	public void setJoinSupportedOperation_unary(
			List<D_UnaryOperatorEnum> joinSupportedOperation_unary) {
		this.joinSupportedOperation_unary = joinSupportedOperation_unary;
	}

	public D_LogicalOperatorEnum getJoinSupportedOperation_logical() {
		return joinSupportedOperation_logical;
	}

	public void setJoinSupportedOperation_logical(
			D_LogicalOperatorEnum joinSupportedOperation_logical) {
		this.joinSupportedOperation_logical = joinSupportedOperation_logical;
	}

	public String getFilterSupportedOperation() {
		return filterSupportedOperation;
	}

	public void setFilterSupportedOperation(String filterSupportedOperation) {
		this.filterSupportedOperation = filterSupportedOperation;
	}

	public List<D_BinaryOperatorEnum> getFilterSupportedOperation_binary() {
		return filterSupportedOperation_binary;
	}

	public void setFilterSupportedOperation_binary(
			List<D_BinaryOperatorEnum> filterSupportedOperation_binary) {
		this.filterSupportedOperation_binary = filterSupportedOperation_binary;
	}

	public List<D_UnaryOperatorEnum> getFilterSupportedOperation_unary() {
		return filterSupportedOperation_unary;
	}

	public void setFilterSupportedOperation_unary(
			List<D_UnaryOperatorEnum> filterSupportedOperation_unary) {
		this.filterSupportedOperation_unary = filterSupportedOperation_unary;
	}

	public D_LogicalOperatorEnum getFilterSupportedOperation_logical() {
		return filterSupportedOperation_logical;
	}

	public void setFilterSupportedOperation_logical(
			D_LogicalOperatorEnum filterSupportedOperation_logical) {
		this.filterSupportedOperation_logical = filterSupportedOperation_logical;
	}

	public List<String> getLookupSupportedOperation() {
		return lookupSupportedOperation;
	}

	public void setLookupSupportedOperation(List<String> lookupSupportedOperation) {
		this.lookupSupportedOperation = lookupSupportedOperation;
	}

	/**
	 * Pair flags covering every pair of the six base flags except the two filter kinds together
	 * and the two join kinds together, 13 in all. generatePnC sets each one to true only when both
	 * members are true. For example, nativeFilter=true, platformJoin=true and sort=false yield
	 * nativeFilter_PlatformJoin=true and nativeFilter_Sort=false.
	 */
	private boolean nativeFilter_NativeJoin = false;
	private boolean nativeFilter_PlatformJoin = false;
	private boolean nativeFilter_Sort = false;
	private boolean nativeFilter_Select = false;

	private boolean platformFilter_NativeJoin = false;
	private boolean platformFilter_PlatformJoin = false;
	private boolean platformFilter_Sort = false;
	private boolean platformFilter_Select = false;

	private boolean nativeJoin_Sort = false;
	private boolean nativeJoin_Select = false;

	private boolean platformJoin_Sort = false;
	private boolean platformJoin_Select = false;

	private boolean sort_Select = false;

	private boolean isMergeSupported = false;

	// set by generatePnC when custom SQL table/view and pushdown are both enabled
	private boolean customSQLTable_pdo = false;
	private boolean customSQLView_pdo = false;

	/**
	 * A standalone partitioning flag that generatePnC does not touch.
	 */
	private boolean rangePartitioning = false;

	/**
	 * Three independent partitioning flags. Setting one does not affect the others or
	 * partitionSupported.
	 */
	private boolean readArbitraryPartitioning = false;
	private boolean writeArbitraryPartitioning = false;
	private boolean passThroughPartitioning = false;

	/**
	 * Maps a string key to a list of strings. It stays null until setPartitionSupported is called.
	 */
	private Map<String, List<String>> partitionSupported;

	/**
	 * Besides its own getter, this flag gates the two custom SQL pushdown flags inside
	 * generatePnC.
	 */
	private boolean isSupportPushdown = false;

	/**
	 * Per-operation pushdown flags. generatePnC does not read them, so they are controlled only by
	 * their setters.
	 */
	private boolean isExpressionOperationPDO = false;
	private boolean isLookupOperationPDO = false;
	private boolean isSequenceOperationPDO = false;
	private boolean isAggregatorOperationPDO = false;
	private boolean isUnionOperationPDO = false;
	private boolean isSorterOperationPDO = false;
	private boolean isRouterOperationPDO = false;
	private boolean isRankOperationPDO = false;
	private boolean isUpdateOperationPDO = false;
	private boolean isJoinOperationPDO = false;
	private boolean isFilterOperationPDO = false;

	private boolean isStoredProcSupported = false;
	private boolean isSQLQuerySupported = false;
	private boolean isUpdateStrategy = false;

	/**
	 * Three parallel lists split into plain, procedure and entered-query variants. The same
	 * three-way split recurs in dynamicSchemaOptions and the customSQL flags.
	 */
	private List<String> writeOperationSupported;
	private List<String> writeOperationSupported_procedure;
	private List<String> writeOperationSupported_enteredQuery;

	private boolean aggregator_isSupportsGroupByPorts = false;
	private boolean objectPathOverride = false;

	/**
	 * Only the table and view flags feed generatePnC, combined with isSupportPushdown. The
	 * procedure and enteredQuery flags have no derived counterpart.
	 */
	private boolean customSQL_table = false;
	private boolean customSQL_view = false;
	private boolean customSQL_procedure = false;
	private boolean customSQL_enteredQuery = false;

	/**
	 * The copy-task flag and the name list are set separately. Setting one leaves the other as it
	 * was.
	 */
	private boolean isCopyTask = false;
	private List<String> copyTaskNames;
	
	/**
	 * Three option lists following the same plain, procedure and enteredQuery split as
	 * writeOperationSupported, each null until set.
	 */
	private List<String> dynamicSchemaOptions;
	private List<String> dynamicSchemaOptions_procedure;
	private List<String> dynamicSchemaOptions_enteredQuery;

	/**
	 * Each check only ever raises a combination flag to true and never lowers it. Calling this
	 * again after turning a base flag off therefore leaves the earlier result in place, and
	 * lowering a pair flag requires its public setter. Repeating the call with unchanged inputs
	 * gives the same state. The two custom SQL pushdown flags have private setters, so this method
	 * is the only way to raise them, and nothing outside can lower them.
	 */
	public void generatePnC() {

		// Checks nativeFilter against both join kinds, sort and select. If both filter kinds are
		// true, this block and the platformFilter block below each set their own flags.
		if (this.nativeFilter && this.nativeJoin)
			this.setNativeFilter_NativeJoin(true);
		if (this.nativeFilter && this.platformJoin)
			this.setNativeFilter_PlatformJoin(true);
		if (this.nativeFilter && this.sort)
			this.setNativeFilter_Sort(true);
		if (this.nativeFilter && this.select)
			this.setNativeFilter_Select(true);

		if (this.platformFilter && this.nativeJoin)
			this.setPlatformFilter_NativeJoin(true);
		if (this.platformFilter && this.platformJoin)
			this.setPlatformFilter_PlatformJoin(true);
		if (this.platformFilter && this.sort)
			this.setPlatformFilter_Sort(true);
		if (this.platformFilter && this.select)
			this.setPlatformFilter_Select(true);

		// Filter pairs are already covered above, so join flags are paired only with sort and
		// select here.
		if (this.nativeJoin && this.sort)
			this.setNativeJoin_Sort(true);
		if (this.nativeJoin && this.select)
			this.setNativeJoin_Select(true);

		if (this.platformJoin && this.sort)
			this.setPlatformJoin_Sort(true);
		if (this.platformJoin && this.select)
			this.setPlatformJoin_Select(true);

		// The one pair that involves neither a filter nor a join flag.
		if (this.sort && this.select)
			this.setSort_Select(true);

		// For example, customSQL_table=true with isSupportPushdown=false leaves customSQLTable_pdo
		// false. Turning isSupportPushdown on later has no effect until this method runs again.
		if (this.customSQL_table && this.isSupportPushdown)
			this.setCustomSQLTable_pdo(true);

		if (this.customSQL_view && this.isSupportPushdown)
			this.setCustomSQLView_pdo(true);

	}

	/**
	 * Private, and called only from generatePnC with true, so the field can go from false to true
	 * but never back.
	 */
	private void setCustomSQLTable_pdo(boolean b) {
		this.customSQLTable_pdo = b;
	}

	/**
	 * Returns false unless generatePnC has run while both customSQL_table and isSupportPushdown
	 * were true.
	 */
	public boolean isCustomSQLTable_pdo() {
		return this.customSQLTable_pdo;
	}

	private void setCustomSQLView_pdo(boolean b) {
		this.customSQLView_pdo = b;
	}

	/**
	 * Returns false unless generatePnC has run while both customSQL_view and isSupportPushdown
	 * were true.
	 */
	public boolean isCustomSQLView_pdo() {
		return this.customSQLView_pdo;
	}

	/**
	 * Returns the value from the last generatePnC call or direct setter call, not the current
	 * state of nativeFilter and nativeJoin.
	 */
	public boolean isNativeFilter_NativeJoin() {
		return nativeFilter_NativeJoin;
	}

	/**
	 * Can override the derived value. A later generatePnC overwrites it only when both
	 * nativeFilter and nativeJoin are true, and only with true.
	 */
	public void setNativeFilter_NativeJoin(boolean nativeFilter_NativeJoin) {
		this.nativeFilter_NativeJoin = nativeFilter_NativeJoin;
	}

	public boolean isNativeFilter_PlatformJoin() {
		return nativeFilter_PlatformJoin;
	}

	public void setNativeFilter_PlatformJoin(boolean nativeFilter_PlatformJoin) {
		this.nativeFilter_PlatformJoin = nativeFilter_PlatformJoin;
	}

	public boolean isNativeFilter_Sort() {
		return nativeFilter_Sort;
	}

	public void setNativeFilter_Sort(boolean nativeFilter_Sort) {
		this.nativeFilter_Sort = nativeFilter_Sort;
	}

	public boolean isNativeFilter_Select() {
		return nativeFilter_Select;
	}

	public void setNativeFilter_Select(boolean nativeFilter_Select) {
		this.nativeFilter_Select = nativeFilter_Select;
	}

	public boolean isPlatformFilter_NativeJoin() {
		return platformFilter_NativeJoin;
	}

	public void setPlatformFilter_NativeJoin(boolean platformFilter_NativeJoin) {
		this.platformFilter_NativeJoin = platformFilter_NativeJoin;
	}

	public boolean isPlatformFilter_PlatformJoin() {
		return platformFilter_PlatformJoin;
	}

	public void setPlatformFilter_PlatformJoin(
			boolean platformFilter_PlatformJoin) {
		this.platformFilter_PlatformJoin = platformFilter_PlatformJoin;
	}

	public boolean isPlatformFilter_Sort() {
		return platformFilter_Sort;
	}

	public void setPlatformFilter_Sort(boolean platformFilter_Sort) {
		this.platformFilter_Sort = platformFilter_Sort;
	}

	public boolean isPlatformFilter_Select() {
		return platformFilter_Select;
	}

	public void setPlatformFilter_Select(boolean platformFilter_Select) {
		this.platformFilter_Select = platformFilter_Select;
	}

	public boolean isNativeJoin_Sort() {
		return nativeJoin_Sort;
	}

	public void setNativeJoin_Sort(boolean nativeJoin_Sort) {
		this.nativeJoin_Sort = nativeJoin_Sort;
	}

	public boolean isNativeJoin_Select() {
		return nativeJoin_Select;
	}

	public void setNativeJoin_Select(boolean nativeJoin_Select) {
		this.nativeJoin_Select = nativeJoin_Select;
	}

	public boolean isPlatformJoin_Sort() {
		return platformJoin_Sort;
	}

	public void setPlatformJoin_Sort(boolean platformJoin_Sort) {
		this.platformJoin_Sort = platformJoin_Sort;
	}

	public boolean isPlatformJoin_Select() {
		return platformJoin_Select;
	}

	public void setPlatformJoin_Select(boolean platformJoin_Select) {
		this.platformJoin_Select = platformJoin_Select;
	}

	public boolean isSort_Select() {
		return sort_Select;
	}

	public void setSort_Select(boolean sort_Select) {
		this.sort_Select = sort_Select;
	}

	/**
	 * Read by generatePnC as one input to customSQLTable_pdo.
	 */
	public boolean isCustomSQL_table() {
		return customSQL_table;
	}

	/**
	 * Changing this after generatePnC does not update customSQLTable_pdo until generatePnC runs
	 * again.
	 */
	public void setCustomSQL_table(boolean customSQL_table) {
		this.customSQL_table = customSQL_table;
	}

	public boolean isCustomSQL_view() {
		return customSQL_view;
	}

	/**
	 * The same rule as for the table flag applies, with customSQLView_pdo as the derived flag.
	 */
	public void setCustomSQL_view(boolean customSQL_view) {
		this.customSQL_view = customSQL_view;
	}

	public boolean isCreateTarget() {
		return createTarget;
	}

	public void setCreateTarget(boolean createTarget) {
		this.createTarget = createTarget;
	}

	/**
	 * Stored separately from isSupportPushdown and the per-operation pushdown flags, and never
	 * combined with them here.
	 */
	public boolean isSourcePDO() {
		return isSourcePDO;
	}

	public void setSourcePDO(boolean isSourcePDO) {
		this.isSourcePDO = isSourcePDO;
	}

	// For Partitions

	public boolean isReadArbitraryPartitioning() {
		return readArbitraryPartitioning;
	}

	public void setReadArbitraryPartitioning(boolean readArbitraryPartitioning) {
		this.readArbitraryPartitioning = readArbitraryPartitioning;
	}

	public boolean isWriteArbitraryPartitioning() {
		return writeArbitraryPartitioning;
	}

	public void setWriteArbitraryPartitioning(boolean writeArbitraryPartitioning) {
		this.writeArbitraryPartitioning = writeArbitraryPartitioning;
	}

	public boolean isPassThroughPartitioning() {
		return passThroughPartitioning;
	}

	public void setPassThroughPartitioning(boolean passThroughPartitioning) {
		this.passThroughPartitioning = passThroughPartitioning;
	}

	/**
	 * Returns null until setPartitionSupported has been called.
	 */
	public Map<String, List<String>> getPartitionSupported() {
		return partitionSupported;
	}

	public void setPartitionSupported(
			Map<String, List<String>> partitionSupported) {
		this.partitionSupported = partitionSupported;
	}

	/**
	 * Returns null until setCopyTaskNames has been called, even when isCopyTask is true.
	 */
	public List<String> getCopyTaskNames() {
		return copyTaskNames;
	}

	public void setCopyTaskNames(List<String> copyTaskNames) {
		this.copyTaskNames = copyTaskNames;
	}

	/**
	 * Not consulted by generatePnC or by any other method in this class.
	 */
	public boolean isUpdateStrategy() {
		return isUpdateStrategy;
	}

	public void setUpdateStrategy(boolean isUpdateStrategy) {
		this.isUpdateStrategy = isUpdateStrategy;
	}

	/**
	 * Returns the stored list reference, or null if the list was never set.
	 */
	public List<String> getDynamicSchemaOptions() {
		return dynamicSchemaOptions;
	}

	public void setDynamicSchemaOptions(List<String> dynamicSchemaOptions) {
		this.dynamicSchemaOptions = dynamicSchemaOptions;
	}

	public List<String> getDynamicSchemaOptions_procedure() {
		return dynamicSchemaOptions_procedure;
	}

	public void setDynamicSchemaOptions_procedure(List<String> dynamicSchemaOptions_procedure) {
		this.dynamicSchemaOptions_procedure = dynamicSchemaOptions_procedure;
	}

	public List<String> getDynamicSchemaOptions_enteredQuery() {
		return dynamicSchemaOptions_enteredQuery;
	}

	public void setDynamicSchemaOptions_enteredQuery(List<String> dynamicSchemaOptions_enteredQuery) {
		this.dynamicSchemaOptions_enteredQuery = dynamicSchemaOptions_enteredQuery;
	}

	/**
	 * Pairs with getScalaWriterSupported, which returns this same field.
	 */
	public void setScalaWriterSupported(boolean invoke) {
		this.scalaWriterSupport = invoke;
		
	}


	/**
	 * Uses the get prefix rather than is, so callers must use this exact name to read the flag.
	 */
	public boolean getScalaWriterSupported() {
		
		return this.scalaWriterSupport ;
	}
}
