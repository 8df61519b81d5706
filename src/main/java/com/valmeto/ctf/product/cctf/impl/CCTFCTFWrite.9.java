package com.valmeto.ctf.product.cctf.impl;

import com.valmeto.adapter.sdkadapter.aso.D_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_PushdownContext;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_PushdownRuntimeMetadataImpl;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.utils.SDKColInfoImpl;
import com.valmeto.adapter.sdkadapter.projection.conversionoperation.semantic.manual.SD_ConversionOperation;
import com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.auto.SAD_ExpressionOperation;
import com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.manual.SD_ExpressionOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OpFieldRef;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.manual.SD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.sqloperation.semantic.auto.SAD_SqlOperation;
import com.valmeto.adapter.sdkadapter.projection.updateoperation.semantic.auto.SAD_UpdateOperation;
import com.valmeto.adapter.sdkadapter.pushdown.handler.PushdownMetadata;
import com.valmeto.adapter.sdkadapter.pushdown.handler.SqlTxMetadata;
import com.valmeto.cci.common.SampleLoggerDirect;
import com.valmeto.cci.runtime.CConnection;
import com.valmeto.cci.runtime.CDataAdapter;
import com.valmeto.cci.runtime.CDataSourceOperationAdapter;
import com.valmeto.cci.runtime.CRuntimeAdapter;
import com.valmeto.cci.runtime.databuffer.CParameterSet;
import com.valmeto.cci.runtime.utils.CExcutionContextFactory;
import com.valmeto.cci.runtime.utils.CExecutionContext;
import com.valmeto.cci.runtime.utils.CRow;
import com.valmeto.cci.runtime.utils.CRowFactory;
import com.valmeto.cci.runtime.utils.CUpdateStrategy;
import com.valmeto.cci.utility.AttributeCache;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.ctf.product.CTFWrite;
import com.valmeto.ctf.product.Params;
import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationTypeEnum;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CCTFCTFWrite extends CTFWrite {
	private RecordInfo sourceRecordInfo;
	private String connectionName;
	private String targetConnection;
	private String ReaderPropName;
	private String FilterExp;
	private String writeOperationtype;
	SD_ASOOperation srcAsoOp;
	private ASOOperation srcRop;
	private String pushdownOptimization;
    private int pushdownOptimizationContextIntValue=0;
	private String query = null;
	private boolean isQuery = false;
	private boolean isDDPDO = false;
	private String writeOperationtype2;
	List<String> connectedPorts;
	List<String> unconnectedPorts;

	/*
	 * Builds a SQL Tx operation in the read projection and places it in front
	 * of the update operation
	 */
	@SuppressWarnings("unchecked")
	private void addOperationsForSQLTxExtCMDPDO(Params testData,
			D_PushdownRuntimeMetadataImpl pushdownRuntimeMetadata,
			SAD_UpdateOperation updateOperation) throws Exception {
		// outputFields must be present and comma separated. Each name is trimmed before lookup.
		String[] outputFields = ((String) testData.getTestParams().get(
				"outputFields")).split(",");
		new ArrayList<>();
		SDKColInfoImpl[] impls = new SDKColInfoImpl[outputFields.length];
		Map<String, Map<String, String>> sqlCols = new HashMap<String, Map<String, String>>();
		for (int i = 0; i < outputFields.length; i++) {
			String outputField = outputFields[i].trim();
			HashMap<String, Object> attributeDetails = AttributeCache
					.fetchAttributesIgnoreCase(outputField, "field", false);
			// This only logs. The loop goes on, and the metadata read below expects the entry to
			// exist.
			if (attributeDetails == null || attributeDetails.size() == 0) {
				CCTFUtils.logger
						.error("Unable to find the Field: "
								+ outputField
								+ ". Datatype, precision, scale for all the fields in ouputField parameter should be provided in attribute file.");
			}
			Map<String, String> sqlColMetaData = new HashMap<String, String>();
			sqlCols.put(outputField, sqlColMetaData);
			sqlColMetaData.put("precision",
					(String) attributeDetails.get("precision"));
			sqlColMetaData.put("name", outputField);
		}
		SD_Projection readProj = (SD_Projection) srcAsoOp.getReadProjection();
		/* prepares the data type lookup used by getDataTypeID */
		SD_Projection.initDataTypeMap();
		List<SD_OperationBase> platSinkList = readProj
				.getAllOfType(SD_PlatformSink.class);
		// Only the first platform sink is used. get(0) throws if the read projection has none.
		SD_PlatformSink pPlatformSink = (SD_PlatformSink) platSinkList.get(0);
		SAD_Operation operation = pPlatformSink.getInputOperation();
		List<SAD_FieldBase> fields = operation.getFields();
		SDKColInfoImpl[] colInfo = new SDKColInfoImpl[fields.size()
				+ outputFields.length];
		/*
		 * converting the list of source fields to SDKColInfoImpl array
		 */
		for (int i = 0; i < fields.size(); i++) {
			SAD_OpFieldRef field = (SAD_OpFieldRef) fields.get(i);
			colInfo[i] = new SDKColInfoImpl(field.getName(),
					field.getEffectivePrecision(),
					field.getEffectiveScale(),
					getDataTypeID(readProj, field), field.getName(), 0,
					null, false, 3);
		}
		/*
		 * converting the list of SQL-Tx fields to SDKColInfoImpl array and
		 * appending it to the above
		 */
		Iterator<String> sqlColNames = sqlCols.keySet().iterator();
		int count = 0;
		while (sqlColNames.hasNext()) {
			Map<String, String> metaData = sqlCols
					.get(sqlColNames.next());
			// SQL-Tx columns start right after the source fields. With 5 source fields and 2
			// output fields, colInfo has 7 slots and these go into indexes 5 and 6, in HashMap key
			// order rather than outputFields order.
			colInfo[fields.size() + count] = new SDKColInfoImpl(
					metaData.get("name"), Integer.parseInt(metaData
							.get("precision")), 0, 1014, null, 0, null,
					true, 3);
			count++;
		}
		/*
		 * Creating an instance of push down metadata class, so that we can make
		 * use of its analyseSQL method to create SQL-TX operation..
		 */
		Map<Integer, String> txOperationMap = new HashMap<Integer, String>();
		// Transaction id 3 is the key here and the value in OpTxMap, linking "TypeConvert" and the
		// native source name to branch 0. These maps are set through the class and must be in
		// place before analyseSQL runs.
		txOperationMap.put(3, "TypeConvert");
		PushdownMetadata pushdown = new PushdownMetadata(true, true, false,
				null, null, false);
		Map<Integer, Integer> txBranchMap = new HashMap<Integer, Integer>();
		PushdownMetadata.setTxOperMap(txOperationMap);
		PushdownMetadata.setTxBranchMap(txBranchMap);
		Map<Integer, Map<String, Integer>> branchOpTxMap = new HashMap<Integer, Map<String, Integer>>();
		Map<String, Integer> OpTxMap = new HashMap<String, Integer>();
		OpTxMap.put("TypeConvert", 3);
		OpTxMap.put(getNativeOperationSourceName(readProj), 3);
		branchOpTxMap.put(0, OpTxMap);
		PushdownMetadata.setBranchOpTxMap(branchOpTxMap);
		Map<Integer, SD_ASOOperation> srcAsoOpMap = new HashMap<Integer, SD_ASOOperation>();
		srcAsoOpMap.put(0, srcAsoOp);
		PushdownMetadata.setSrcAsoOpMap(srcAsoOpMap);
		/*
		 * creating the sql-tx operation...
		 */
		SqlTxMetadata sqlTx = new SqlTxMetadata(colInfo, 4, /*
		 * branchId
		 * for
		 * sourceBtach
		 * is
		 * 4
		 */
				0, false, (String) testData.getTestParams().get(
				"sqlTxObject"),
				"NULL");
		// The lookup below relies on analyseSQL having added a SQL operation to the read
		// projection. get(0) throws if there is none.
		sqlTx.analyseSQL(pushdown);
		List<SD_OperationBase> sqlOperations = readProj
				.getAllOfType(SAD_SqlOperation.class);
		SAD_SqlOperation sqlTxOperation = (SAD_SqlOperation) sqlOperations
				.get(0);
		sqlTxOperation.getFields();
		List<SD_OperationBase> expressionOperations = readProj
				.getAllOfType(SD_ExpressionOperation.class);
		// The SQL operation reads from the first expression operation when there is one. Otherwise
		// its input stays as analyseSQL left it.
		if (expressionOperations != null && expressionOperations.size() > 0) {
			SD_ExpressionOperation expOperation = (SD_ExpressionOperation) expressionOperations
					.get(0);
			sqlTxOperation.setInputOperation(expOperation);
		}
		// Adding TX op in front of the update op
		int noOfFields = updateOperation.getFields().size();
		// The size is taken once because each removal shrinks the list. Removing index 0 that many
		// times empties it, so the SQL-Tx fields below replace the old fields instead of being
		// added after them.
		for (int i = 0; i < noOfFields; i++) {
			updateOperation.getFields().remove(0);
		}
		/* recreating the UpdateOp fields from the TX op fields */
		for (SAD_FieldBase field : sqlTxOperation.getFields()) {
			updateOperation.addField(createNewFieldFrom(field));
		}
		// Adding the SQl-TX operation as its input.
		updateOperation.setInputOperation(sqlTxOperation);
	}

	private SD_ASOOperation multiTargetPDO(Params testData,
			List<String> connectedPorts, List<String> unconnectedPorts,
			D_PushdownRuntimeMetadataImpl pushdownRuntimeMetadata,
			D_PushdownRuntimeMetadataImpl secTgtPushdownRuntimeMetadata,
			SD_ASOOperation sdoperImpl, SD_ASOOperation sdoperImpl2)
			throws Exception {
		D_PushdownRuntimeMetadataImpl srcPushdownRuntimeMetadata = new D_PushdownRuntimeMetadataImpl();
		srcPushdownRuntimeMetadata.setSourcePDO(true);
		// The source side is marked as source pushdown before the operation pairs are added for
		// both targets.
		srcPushdownRuntimeMetadata.getBranchOutTxIds().add(4);
		this.srcAsoOp._get_imfObject().setPushdownRuntimeMetadata(
				srcPushdownRuntimeMetadata);
		addOperationTxPairsForMultiTarget(this.srcAsoOp);
		SAD_Operation op1 = (SAD_Operation) sdoperImpl.getWriteProjection()
				.getBaseOperations(OperationTypeEnum.PLATFORM_SOURCE).get(0);
		// Distinct names let each update operation below refer to its own target's platform
		// source.
		op1.setName("PlatformSource1");
		SAD_Operation op2 = (SAD_Operation) sdoperImpl2.getWriteProjection()
				.getBaseOperations(OperationTypeEnum.PLATFORM_SOURCE).get(0);
		op2.setName("PlatformSource2");
		SD_Projection readProj = (SD_Projection) this.srcAsoOp
				.getReadProjection();
		if (readProj != null) {
			/* prepares the data type lookup used by getDataTypeID */
			SD_Projection.initDataTypeMap();
		}
		List<SD_OperationBase> platSinkList = readProj
				.getAllOfType(SD_PlatformSink.class);
		List<SD_OperationBase> convOpers = readProj
				.getAllOfType(SD_ConversionOperation.class);
		SD_PlatformSink pPlatformSink = (SD_PlatformSink) platSinkList.get(0);
		SD_PlatformSink sink = (SD_PlatformSink) (Object) SD_PlatformSink
				.newObj(this.srcAsoOp);
		sink._get_imfObject().setName("Sink");
		SD_ConversionOperation operation = (SD_ConversionOperation) convOpers
				.get(0);
		SAD_Operation operation1 = pPlatformSink.getInputOperation();
		if (readProj != null) {
			SAD_UpdateOperation updateOperation = (SAD_UpdateOperation) SAD_UpdateOperation
					.newObj(this.srcAsoOp);
			updateOperation._get_imfObject().setName("Update");
			updateOperation.setUpdatePolicy(this
					.getUpdatePolicy(writeOperationtype));
			updateOperation.setExpression(this
					.getUpdatePolicy(writeOperationtype).toString());
			updateOperation.setPlatformSourceName(readProj
					.getUniqueOpName("PlatformSource1"));
			updateOperation.setName("Update");
			SAD_UpdateOperation updateOperation1 = (SAD_UpdateOperation) SAD_UpdateOperation
					.newObj(this.srcAsoOp);
			updateOperation1._get_imfObject().setName("Update1");
			updateOperation1.setUpdatePolicy(this
					.getUpdatePolicy(writeOperationtype2));
			updateOperation1.setExpression(this
					.getUpdatePolicy(writeOperationtype2).toString());
			updateOperation1.setPlatformSourceName(readProj
					.getUniqueOpName("PlatformSource2"));
			updateOperation1.setName("Update1");
			SAD_ExpressionOperation expressOp = (SAD_ExpressionOperation) SAD_ExpressionOperation
					.newObj(this.srcAsoOp);
			expressOp.setName("Expression");
			SAD_ExpressionOperation expressOp1 = (SAD_ExpressionOperation) SAD_ExpressionOperation
					.newObj(this.srcAsoOp);
			expressOp1.setName("Expression1");
			// DD PDO
			if (isDDPDO) {
				updateOperation
						.setExpression((String) testData.getTestParams().get(
								"dataDrivenCondition"));
			}
			if (!CCTFUtils.isEmptyOrNull(ReaderPropName)) {
				HashMap<String, Object> readCapAttrMap = new HashMap<String, Object>(
						(Map<String, Object>) testData.getAttributeParams()
								.get(ReaderPropName));
				if (readCapAttrMap != null && !readCapAttrMap.isEmpty()) {
					ASOOperationUtils.addCapabilityAttributes(srcRop,
							readCapAttrMap);
				}
			}
			readProj.addOperation(expressOp);
			readProj.addOperation(updateOperation);
			readProj.addOperation(sink);
			readProj.addOperation(expressOp1);
			readProj.addOperation(updateOperation1);
			// A field is kept if connectedPorts lists it, or if unconnectedPorts is given and does
			// not list it. With neither list, every field is kept as a derived field. If only
			// connectedPorts is given, unlisted fields are dropped.
			for (SAD_FieldBase field : operation1.getFields()) {
				if (connectedPorts != null
						&& connectedPorts.contains(field.getName())) {
					expressOp.addField(createNewFieldFrom(field));
					expressOp1.addField(createNewFieldFrom(field));
				} else if (unconnectedPorts != null
						&& !unconnectedPorts.contains(field.getName())) {
					expressOp.addField(createNewFieldFrom(field));
					expressOp1.addField(createNewFieldFrom(field));
				} else if (unconnectedPorts == null && connectedPorts == null) {
					expressOp.addField(createDerivedFieldFrom(field, field));
					expressOp1.addField(createDerivedFieldFrom(field, field));
				}
			}
			for (SAD_FieldBase field : expressOp.getFields()) {
				if (connectedPorts != null
						&& connectedPorts.contains(field.getName())) {
					updateOperation.addField(createNewFieldFrom(field, field));
				} else if (unconnectedPorts != null
						&& !unconnectedPorts.contains(field.getName()))
					updateOperation.addField(createNewFieldFrom(field, field));
				else if (unconnectedPorts == null && connectedPorts == null) {
					updateOperation.addField(createNewFieldFrom(field, field));
				}
			}
			for (SAD_FieldBase field : expressOp1.getFields()) {
				if (connectedPorts != null
						&& connectedPorts.contains(field.getName())) {
					updateOperation1
							.addField(createNewFieldFrom(field, field));
				} else if (unconnectedPorts != null
						&& !unconnectedPorts.contains(field.getName()))
					updateOperation1
							.addField(createNewFieldFrom(field, field));
				else if (unconnectedPorts == null && connectedPorts == null) {
					updateOperation1
							.addField(createNewFieldFrom(field, field));
				}
			}
			// This wires two branches from the same input: Expression to Update to the existing
			// sink, and Expression1 to Update1 to the new "Sink".
			expressOp.setInputOperation(operation1);
			updateOperation.setInputOperation(expressOp);
			pPlatformSink.setInputOperation(updateOperation);
			expressOp1.setInputOperation(operation1);
			updateOperation1.setInputOperation(expressOp1);
			sink.setInputOperation(updateOperation1);
			updateOperation1.setSyncCreated(true);
			updateOperation.setSyncCreated(true);
			D_ASOOperation translatedD_ASOOp = this.srcAsoOp._get_imfObject();
			List<DataSourceOperation> opList = pushdownRuntimeMetadata
					.getPushdownDSOList();
			((List) opList).add(translatedD_ASOOp);
			// The second target's operation is listed as context based only when the context value
			// is positive. The default is 0.
			if (pushdownOptimizationContextIntValue > 0) {
				List<D_ASOOperation> someList = pushdownRuntimeMetadata
						.getContextBasedASOOps();
				someList.add(sdoperImpl2._get_imfObject());
			}
			sdoperImpl._get_imfObject().setPushdownRuntimeMetadata(
					pushdownRuntimeMetadata);
			// The second target gets its own pushdown metadata only when one is passed.
			if (secTgtPushdownRuntimeMetadata != null) {
				sdoperImpl2._get_imfObject().setPushdownRuntimeMetadata(
						secTgtPushdownRuntimeMetadata);
			}
			return sdoperImpl;
		}
		return sdoperImpl;
	}

	private void handleSourcePDO(CRuntimeAdapter runtimeAdapter,
			D_PushdownRuntimeMetadataImpl pushdownRuntimeMetadata,
			Params testData, HashMap<String, Object> connectionAttrMap,
			ASOOperation rop, SampleLoggerDirect logger,CDataSourceOperationAdapter dsoAdapter)
			throws Exception {
		CDataAdapter dataAdapter = null;
		CConnection rconn = null;
		try {
			// Reads the rows with the pushdown query and writes them to the target
			isQuery = true;
			pushdownOptimization = null;
			FilterExp = null;
			D_PushdownContext pdoContext = (D_PushdownContext) pushdownRuntimeMetadata
					.getPushdownContexts().get(0);
			query = (String) pdoContext.getCustomMetadata().get(0);
			ArrayList<Object[]> list = reader(this.sourceRecordInfo,
					this.connectionName, testData, false);
			// The target connection's attributes replace the map that was passed in.
			connectionAttrMap = new HashMap<String, Object>(
					(Map<String, Object>) testData.getAttributeParams().get(
							this.targetConnection));
			rconn = runtimeAdapter.createConnection(connectionAttrMap);
			rconn.connect();
			dataAdapter = runtimeAdapter.createDataAdapter(rconn, rop, logger,
					0, 1,dsoAdapter);
			CExecutionContext context = CExcutionContextFactory
					.getDefaultExecutionContext(dataAdapter);
			// Batch size equals the number of rows read. write is called once, after every row has
			// been added.
			context.setBatchSize(list.size());
			dataAdapter.init(context);
			CParameterSet paramCParameterSet = dataAdapter.getParameterSet();
			for (Object[] rowObj : list) {
				CRowFactory crowFac = new CRowFactory(dataAdapter, true);
				CRow row = crowFac.createRow();
				// Every row is written as an insert, whatever its source. Values are copied by
				// position, so the reader's column order must match the target's.
				row.setUpdateStrategy(CUpdateStrategy.Insert);
				for (int i = 0; i < rowObj.length; i++) {
					row.setData(i, rowObj[i]);
				}
				paramCParameterSet.setData(row);
			}
			dataAdapter.write(paramCParameterSet);
		} catch (Exception e) {
			// The exception is rethrown unchanged. finally still releases what was created,
			// de-initialising the adapter before disconnecting.
			throw e;
		} finally {
			if (dataAdapter != null) {
				dataAdapter.deinit();
			}
			if (rconn != null) {
				rconn.disconnect();
			}
		}
	}
}
