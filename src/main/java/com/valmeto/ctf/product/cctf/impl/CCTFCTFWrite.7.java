package com.valmeto.ctf.product.cctf.impl;

import com.valmeto.adapter.sdkadapter.aso.D_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.impl.D_ASOOperationImpl;
import com.valmeto.adapter.sdkadapter.aso.objectmanager.auto.MAD_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_ExecutionModeEnum;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperationRuntimeOptionsImpl;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_PushdownRuntimeMetadataImpl;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.logical.objectmanager.manual.ObjectManagerContextImpl;
import com.valmeto.adapter.sdkadapter.logical.objectmanager.manual.SessionVariableContextImpl;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.Utils;
import com.valmeto.adapter.sdkadapter.projection.conversionoperation.semantic.manual.SD_ConversionOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.manual.SD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_PlatformSource;
import com.valmeto.adapter.sdkadapter.projection.updateoperation.semantic.auto.SAD_UpdateOperation;
import com.valmeto.cci.common.SampleLoggerDirect;
import com.valmeto.cci.runtime.CDataSourceOperationAdapter;
import com.valmeto.cci.runtime.CRuntimeAdapter;
import com.valmeto.cci.runtime.utils.CRunTimeContext;
import com.valmeto.cci.runtime.utils.impl.CRunTimeContextImplExt;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.VerifySessionLog;
import com.valmeto.ctf.product.CTFWrite;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.Record;
import com.valmeto.sdk.adapter.metadata.common.semantic.iface.Action;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCTFCTFWrite extends CTFWrite {

	String AdpID, NMOType;
	private RecordInfo sourceRecordInfo;
	private RecordInfo targetRecordInfo;
	private RecordInfo targetRecordInfo2;
	String ReadOp;
	String WriteOp;
	private String connectionName;
	private String targetConnection;
	private String ReaderPropName;
	private String WriterPropName;
	private String FilterExp;
	private String PortsToConnect;
	private String PortsToDisconnect;
	String updateColumn;
	String importOptions;
	String dataFormatOption;
	String schemaPath = null;
	private String flatConfig;
	/**
	 * This flag is static, so one value is shared by every instance.
	 */
	public static boolean isMultiTarget = false;
	SD_ASOOperation srcAsoOp;
	private ASOOperation srcRop;
	private String writeOperationtype;
	private boolean isDataPreview = false;
	private int pushdownOptimizationContextIntValue = 0;
	private String allowTemporaryViewforPushdown;
	private boolean isSourcePDO = false;

	private boolean isDDPDO = false;
	private boolean isSQLTxExtCMD = false;
	private boolean isRankTx = false;
	private boolean skipPDOExecution = false;
	private String writerPropName2;
	private String writeOperationtype2;
	String updateColumn2;
	private String targetObject2;
	private String targetConnection2;
	List<String> connectedPorts;
	List<String> unconnectedPorts;
	private boolean isMultiSourcePDO = false;

	      // ----- PDO write mode execution starts here-----

	public Result pdo_write(Params testData) {
		// Runs one write test case in pushdown mode: read the source, browse the target, build the
		// write operation and its pushdown metadata, validate, optionally execute, then verify.
		// Every failure is reported through the returned Result, and nothing is thrown.
		CCTFUtils.logger.info(String.format("==> Executing testcase in PDO mode"));
		Result endResult = new Result(true, null);
		String baseOutputFile = testData.getBaseOutputFile();
		SD_ASOOperation sdoperImpl = null;
		D_ASOOperationImpl opImpl = null;
		ASOOperation rop = null;

		SD_ASOOperation sdoperImpl2 = null;
		D_ASOOperationImpl opImpl2 = null;
		ASOOperation rop2 = null;

		try {

			// TEST:WRITE:PDO:-- 1. Perform the READ operation so that a PDO
			// read operation is created. This op is used in WRITE_PDO operation
			reader(sourceRecordInfo, connectionName, testData, false);
			// Target details are set only when the test parameters name a target adapter.
			if(testData.getTestParams().get("TargetAdapID") != null){
				setTargetDetails(testData);
			}

			HashMap<String, Object> connectionAttrMap = null;
			HashMap<String, Object> connectionAttrMap2 = null;

			// 2. Populating write attributes for target
			CCTFUtils.attributePopulator(testData.getAttributeParams(), WriterPropName, "write", false);

			HashMap<String, String> runtimeAtrributes = CCTFUtils.getAttributes(testData, WriterPropName);
			HashMap<String, Object> flatDFCAttrMap = null;

			// Without flatConfig the browse below receives a null flat attribute map.
			if (flatConfig != null) {
				flatDFCAttrMap = new HashMap<String, Object>(
						(Map<? extends String, ? extends Object>) testData.getAttributeParams().get(flatConfig));
			}

			// If no attributes are stored under targetConnection, copying null throws a
			// NullPointerException, which ends up as a failed Result.
			connectionAttrMap = new HashMap<String, Object>(
					(Map<? extends String, ? extends Object>) testData.getAttributeParams().get(targetConnection));

		
			// 3. Perform "browser" on the target and retrieve metaData of
			// target

			Record rec = null;
			Catalog catalogWriter = CCTFCTFMetadataBrowse.getCatalogForSingleObject(targetConnection, connectionAttrMap,
					AdpID, NMOType, targetRecordInfo, importOptions, dataFormatOption, schemaPath, WriteOp,
					flatDFCAttrMap, runtimeAtrributes);

			rec = CCTFCTFMetadataBrowse.getRecord(catalogWriter, targetRecordInfo.getRecordName());
			FlatRecord flatRecord = null;
			// A missing target record stops the test. A record that is not a FlatRecord goes on
			// with flatRecord set to null.
			if (rec == null) {
				throw new Exception(new StringBuilder("The Target object - ").append(targetRecordInfo.getRecordName())
						.append(" may not exist").toString());
			} else if (rec instanceof FlatRecord) {
				flatRecord = (FlatRecord) rec;
			}

			handleWriteOperations(flatRecord, updateColumn);

			if (!CCTFUtils.isEmptyOrNull(FilterExp)) {
				handleSrcFilter();
			}

			// MULTISRC
			if (isMultiSourcePDO) {
				handleMultiSrc(testData, connectionName);
			}
			//end MULTISRC

			// 4. Create a write operation using target metadata
			if (isMultiTarget) {
				CCTFUtils.attributePopulator(testData.getAttributeParams(), targetConnection2, "connection");
				connectionAttrMap2 = new HashMap<String, Object>(
						(Map<? extends String, ? extends Object>) testData.getAttributeParams().get(targetConnection2));

				CCTFUtils.attributePopulator(testData.getAttributeParams(), writerPropName2,"write");
				HashMap<String, String> runtimeAtrributes2 = CCTFUtils.getAttributes(testData, writerPropName2);

				String[] nameArray = CCTFUtils.objectNameResolver(targetObject2);
				targetRecordInfo2 = new RecordInfo(nameArray);

				Catalog catalogWriter2 = CCTFCTFMetadataBrowse.getCatalogForSingleObject(targetConnection2,
						connectionAttrMap2, AdpID, NMOType, targetRecordInfo2, importOptions, dataFormatOption,
						schemaPath, WriteOp, flatDFCAttrMap,runtimeAtrributes2);

				Record rec2 = CCTFCTFMetadataBrowse.getRecord(catalogWriter2, targetRecordInfo2.getRecordName());
				FlatRecord flatRecord2 = null;
				// Here a missing or non-flat second record goes on with flatRecord2 set to null.
				if (rec2 instanceof FlatRecord) {
					flatRecord2 = (FlatRecord) rec2;
				}

				handleWriteOperations(flatRecord2, updateColumn2);

				HashMap<String, Object> writeCapAttrMap2 = new HashMap<String, Object>(
						(Map<? extends String, ? extends Object>) testData.getAttributeParams().get(writerPropName2));
				rop2 = ASOOperationUtils.createDefaultWriteOperation(AdpID, connectionAttrMap2, WriteOp, catalogWriter2);
				ASOOperationUtils.addCapabilityAttributes(rop2, writeCapAttrMap2);
				ASOOperationImpl ropImpl2 = (ASOOperationImpl) rop2;

				sdoperImpl2 = ropImpl2.getSdkObject();
				opImpl2 = (D_ASOOperationImpl) sdoperImpl2._get_imfObject();

			}

			// These locals hide the fields of the same name; the locals are what the multi-target
			// and projection code below receives.
			List<String> connectedPorts = null;
			List<String> unconnectedPorts = null;

			// PortsToConnect wins: when it is set, PortsToDisconnect is ignored. Splitting on ","
			// does not trim spaces.
			if (PortsToConnect != null) {
				connectedPorts = Arrays.asList(PortsToConnect.split(","));
			} else if (PortsToDisconnect != null) {
				unconnectedPorts = Arrays.asList(PortsToDisconnect.split(","));
			}
			HashMap<String, Object> writeCapAttrMap = new HashMap<String, Object>(
					(Map<? extends String, ? extends Object>) testData.getAttributeParams().get(WriterPropName));
			rop = ASOOperationUtils.createDefaultWriteOperation(AdpID, connectionAttrMap, WriteOp, catalogWriter);
			ASOOperationUtils.addCapabilityAttributes(rop, writeCapAttrMap);
			ASOOperationImpl ropImpl = (ASOOperationImpl) rop;

			sdoperImpl = ropImpl.getSdkObject();
			opImpl = (D_ASOOperationImpl) sdoperImpl._get_imfObject();

			// 5. PDO pushdown Logic
			D_PushdownRuntimeMetadataImpl pushdownRuntimeMetadata = new D_PushdownRuntimeMetadataImpl();
			D_PushdownRuntimeMetadataImpl secTgtPushdownRuntimeMetadata = null;
			// A second pushdown metadata object is created only when a second target exists and
			// the pushdown context value is 0. With value 2 the SCD type 2 path runs and none is
			// created.
			if(pushdownOptimizationContextIntValue == 0 && sdoperImpl2 != null){
				secTgtPushdownRuntimeMetadata = new D_PushdownRuntimeMetadataImpl();
			}
			removeFileNameFieldInReadProjection();

			// Pushdown context value 2 selects the SCD type 2 merge path.
			if (pushdownOptimizationContextIntValue == 2) {
				SCDType2Merger.handleSCDType2(testData, this, pushdownRuntimeMetadata, sdoperImpl, sdoperImpl2, writeOperationtype, writeOperationtype2);
				D_ASOOperation translatedD_ASOOp = srcAsoOp._get_imfObject();
				List<DataSourceOperation> opList = pushdownRuntimeMetadata.getPushdownDSOList();
				// Clearing drops any entries already in the list, so for SCD type 2 the pushdown
				// list holds exactly the translated source operation.
				opList.clear();
				opList.add(translatedD_ASOOp);
			}
			//--Multi_target PDO
			else if(sdoperImpl2 != null){
				// The multi-target handler returns the operation that is used from here on for
				// validation and execution.
				sdoperImpl = multiTargetPDO(testData, connectedPorts, unconnectedPorts, pushdownRuntimeMetadata,
						secTgtPushdownRuntimeMetadata, sdoperImpl, sdoperImpl2);
			}
		//--Multi_target PDO ends
			else {
				SD_Projection readProj = (SD_Projection) srcAsoOp.getReadProjection();
				List<SD_OperationBase> platSinkList = readProj.getAllOfType(SD_PlatformSink.class);
				List<SD_OperationBase> convOpers = readProj.getAllOfType(SD_ConversionOperation.class);
				// Both get(0) calls need at least one platform sink and one conversion operation
				// in the read projection. An empty list throws, and the catch block turns that
				// into a failed Result.
				SD_PlatformSink pPlatformSink = (SD_PlatformSink) platSinkList.get(0);
				SD_ConversionOperation operation = (SD_ConversionOperation) convOpers.get(0);
				SAD_Operation operation1 = pPlatformSink.getInputOperation();

				if (readProj != null) {
					SAD_UpdateOperation updateOperation = SAD_UpdateOperation.newObj(srcAsoOp);

					updateOperation._get_imfObject().setName("UpdateOperation");
					updateOperation.setUpdatePolicy(
							getUpdatePolicy(writeOperationtype));
					// The expression defaults to the policy's string form and is replaced below
					// for data-driven PDO.
					updateOperation.setExpression(getUpdatePolicy(writeOperationtype).toString());
					updateOperation.setPlatformSourceName(readProj.getUniqueOpName("PlatformSource"));
					
					if (isDDPDO) {
						// TEST:WRITE:PDO:-- Data-driven update: the update
						// expression comes from the test parameters
						updateOperation.setExpression((String) testData.getTestParams().get("dataDrivenCondition"));
					}

					if (!CCTFUtils.isEmptyOrNull(ReaderPropName)) {
						HashMap<String, Object> readCapAttrMap = new HashMap<String, Object>(
								(Map<? extends String, ? extends Object>) testData.getAttributeParams()
										.get(ReaderPropName));
						if (readCapAttrMap != null && !readCapAttrMap.isEmpty()) {
							ASOOperationUtils.addCapabilityAttributes(srcRop, readCapAttrMap);
						}
					}
					readProj.addOperation(updateOperation);
					// Worked example with fields A, B, C. PortsToConnect "A,C" adds A and C;
					// PortsToDisconnect "B" also adds A and C; with neither set, all three are
					// added. Names are compared exactly as written, so "A, C" would not match C.
					for (SAD_FieldBase field : operation1.getFields()) {
						if (connectedPorts != null && connectedPorts.contains(field.getName())) {
							updateOperation.addField(createNewFieldFrom(field));
						} else if (unconnectedPorts != null && !unconnectedPorts.contains(field.getName())) {
							updateOperation.addField(createNewFieldFrom(field));
						} else if (unconnectedPorts == null && connectedPorts == null) {
							updateOperation.addField(createNewFieldFrom(field));
						}
					}
					// These two calls splice the update operation between the sink's former input
					// and the sink, giving input -> UpdateOperation -> sink. Its fields are added
					// first, while the former input is still reachable as operation1.
					updateOperation.setInputOperation(operation1);
					pPlatformSink.setInputOperation(updateOperation);
					// RankTx, source PDO and SQLTx/ExtCMD operations
					if (isRankTx) {
						addOperationsForRankTxPDO(testData, pushdownRuntimeMetadata, updateOperation);
					}
					if (isSourcePDO) {
						addOperationsForSourcePDO(testData, pushdownRuntimeMetadata, updateOperation);
					}
					if (isSQLTxExtCMD) {
						addOperationsForSQLTxExtCMDPDO(testData, pushdownRuntimeMetadata, updateOperation);
					}
				}
				D_ASOOperation translatedD_ASOOp = srcAsoOp._get_imfObject();
				List<DataSourceOperation> opList = pushdownRuntimeMetadata.getPushdownDSOList();
				opList.add(translatedD_ASOOp);
				// The metadata goes on the operation that is validated and run below: the source
				// operation for source PDO, otherwise the write operation.
				if (isSourcePDO) {
					srcAsoOp._get_imfObject().setPushdownRuntimeMetadata(pushdownRuntimeMetadata);
				} else {
					sdoperImpl._get_imfObject().setPushdownRuntimeMetadata(pushdownRuntimeMetadata);
				}
			}

			// 5. Perform "validate" on all operations on objectmanager
			MAD_ASOOperation objmgr = sdoperImpl._get_objectmanager();

			SD_ASOOperation tgtAsoOp = (SD_ASOOperation) Utils.getObjectExtension(opImpl);

			SessionVariableContextImpl sessionVar = null;
			// Only "yes" in any letter case turns on the temporary-view argument; null or any
			// other value leaves it off.
			if (allowTemporaryViewforPushdown != null && allowTemporaryViewforPushdown.equalsIgnoreCase("yes")) {
				sessionVar = new SessionVariableContextImpl("MM/DD/YYYY HH24:MI:SS.US", null, null, false, true, false,
						true, pushdownOptimizationContextIntValue);
			} else {
				sessionVar = new SessionVariableContextImpl("MM/DD/YYYY HH24:MI:SS.US", null, null, false, true, false,
						false, pushdownOptimizationContextIntValue);
			}
			if (isDataPreview) {
				// Data preview replaces whichever context was built above, so
				// allowTemporaryViewforPushdown has no effect in preview mode.
				sessionVar = new SessionVariableContextImpl("MM/DD/YYYY HH24:MI:SS.US", null, null, false, true, false,
						false, pushdownOptimizationContextIntValue, false, true);
			}
			ObjectManagerContextImpl ctx = new ObjectManagerContextImpl(Action.NOCHANGE);

			ctx.setSessionContext(sessionVar);
			if (!CCTFUtils.isEmptyOrNull(FilterExp)) {
				addOpTxPairForSrcFilter();
			}

			boolean isPDOValid = false;
			// The validation root follows the same split: the source operation for source PDO,
			// otherwise the target operation.
			if (isSourcePDO) {
				addOperationTxPairs(srcAsoOp);
				isPDOValid = objmgr.validateAll(false, ctx, srcAsoOp, null);
			} else {
				if (isRankTx) {
					addOperationTxPairsForRankTx(srcAsoOp);
				}
				if (isSQLTxExtCMD) {
					addOperationTxPairs(tgtAsoOp);
				}
				//multisrc
				if (isMultiSourcePDO) {
				addOpTxPairsForMultiSrc();
				}
				//end multi src
				
				tgtAsoOp.setPushdownRuntimeMetadata(pushdownRuntimeMetadata);
				isPDOValid = objmgr.validateAll(false, ctx, tgtAsoOp, null);
				
				if(secTgtPushdownRuntimeMetadata != null){
					List<DataSourceOperation> opList1 = secTgtPushdownRuntimeMetadata.getPushdownDSOList();
					opList1.add(srcAsoOp._get_imfObject());
					sdoperImpl2._get_objectmanager();
					SD_ASOOperation tgtAsoOp2 = (SD_ASOOperation) Utils.getObjectExtension(opImpl2);
					// With two targets, both validations must pass. The && short-circuits, so the
					// second target is not validated once the first has failed.
					isPDOValid = isPDOValid && objmgr.validateAll(false, ctx, tgtAsoOp2, null);
				}
			}
			if (!isPDOValid) {
				throw new Exception("PDO query validation failed at connector end.");
			}

			// ------flag setting to fetch PDO query to log and verify it
			// ------
			addPDOSqlToLogs(pushdownRuntimeMetadata);
			if(secTgtPushdownRuntimeMetadata != null){
				addPDOSqlToLogs(secTgtPushdownRuntimeMetadata);			
			}
			// 6.Executing query
			if (!skipPDOExecution) {

				SAD_ComplexType complexType = (SAD_ComplexType) sdoperImpl.getOwnedCapabilityTypes().get(0);
				SD_Projection projection = (SD_Projection) complexType.getProjectionBindings().get(0);
				List<SD_OperationBase> list1 = projection.getAllOfType(SAD_PlatformSource.class);
				SAD_PlatformSource source = (SAD_PlatformSource) list1.get(0);
				D_OperationRuntimeOptions temp1 = new D_OperationRuntimeOptionsImpl();
				temp1.setExecutionMode(D_ExecutionModeEnum.NATIVE);
				sdoperImpl.setOperationFlags(temp1);

				// 7. Create instance of CRuntimeAdapter with adapter ID,
				// nmo-type, op-type and passing logger and runtime-context
				SampleLoggerDirect logger = new SampleLoggerDirect();
				CRunTimeContext rtContext = new CRunTimeContextImplExt();

				CRuntimeAdapter runtimeAdapter = null;
				// For source PDO the runtime adapter is built with the read operation type, for
				// every other case with the write operation type.
				if (isSourcePDO) {
					runtimeAdapter = new CRuntimeAdapter(this.AdpID, this.NMOType, this.ReadOp, logger, rtContext);
				} else {
					runtimeAdapter = new CRuntimeAdapter(this.AdpID, this.NMOType, this.WriteOp, logger, rtContext);
				}

				// 8. creating an instance of DSO adapter
				int runtimeRecoveryBatchSize = 0;
				int runtimeCapabilityTypes = 1;
				CDataSourceOperationAdapter dsoAdapter = null;
				dsoAdapter = runtimeAdapter.createDataSourceOperationAdapter(rop, connectionAttrMap,
						runtimeRecoveryBatchSize, runtimeCapabilityTypes);
				// For a non-source PDO nothing is called between init and deinit here.
				dsoAdapter.init();

				if (isSourcePDO) {
					handleSourcePDO(runtimeAdapter, pushdownRuntimeMetadata, testData, connectionAttrMap, rop,
							logger, dsoAdapter);
				}
				dsoAdapter.deinit();
				
				//multitarget for PDO
				if(secTgtPushdownRuntimeMetadata != null){
					SAD_ComplexType complexType2 = (SAD_ComplexType) sdoperImpl2.getOwnedCapabilityTypes().get(0);
					SD_Projection projection2 = (SD_Projection) complexType2.getProjectionBindings().get(0);
					List<SD_OperationBase> list2 = projection2.getAllOfType(SAD_PlatformSource.class);
					SAD_PlatformSource source1 = (SAD_PlatformSource) list2.get(0);
					D_OperationRuntimeOptions temp2 = new D_OperationRuntimeOptionsImpl();
					temp2.setExecutionMode(D_ExecutionModeEnum.NATIVE);
					sdoperImpl2.setOperationFlags(temp2);

					CRuntimeAdapter runtimeAdapter2 = null;
					runtimeAdapter2 = new CRuntimeAdapter(this.AdpID, this.NMOType, this.WriteOp, logger, rtContext);

					CDataSourceOperationAdapter dsoAdapter2 = null;
					dsoAdapter2 = runtimeAdapter2.createDataSourceOperationAdapter(rop2, connectionAttrMap,
							runtimeRecoveryBatchSize, runtimeCapabilityTypes);
					dsoAdapter2.init();
					dsoAdapter2.deinit();
					
				}

			} else {
				CCTFUtils.logger.warn(String.format(
						"==> Skipping the PDO runtime execution as [skipPDOExecution] parameter is set to true in the testcase"));
			}
			// 9. Verify PDO as per outParams
			String sessionLog = (String) testData.getTestParams().get("LogFileVerification");
			// The accumulated log text is checked only when the test names a LogFileVerification
			// entry.
			if (sessionLog != null) {
				VerifySessionLog.verifyLog(sessionLog, CCTFUtils.logsToVerify.toString(), "sessionLogs");
			}
			
			// ------- failure on validation and execution---------
			if (!skipPDOExecution) {
				endResult = verifyResult(testData, baseOutputFile);
			}

		} catch (Exception e) {
			endResult.setSuccess(false);
			endResult.setMessageToLog(e.getMessage());
			endResult.setThrowable(e);
		}

		return endResult;

	}

}
