package com.valmeto.ctf.product.cctf.impl;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_ExecutionModeEnum;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperationRuntimeOptionsImpl;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.metadata.client.utils.ConnectionModelConverterUtil;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_PlatformSource;
import com.valmeto.cci.common.SampleLoggerDirect;
import com.valmeto.cci.runtime.CConnection;
import com.valmeto.cci.runtime.CDataAdapter;
import com.valmeto.cci.runtime.CDataSourceOperationAdapter;
import com.valmeto.cci.runtime.CRecoveryStateHandler;
import com.valmeto.cci.runtime.CRuntimeAdapter;
import com.valmeto.cci.runtime.databuffer.CParameterSet;
import com.valmeto.cci.runtime.utils.CExcutionContextFactory;
import com.valmeto.cci.runtime.utils.CExecutionContext;
import com.valmeto.cci.runtime.utils.CRow;
import com.valmeto.cci.runtime.utils.CRowFactory;
import com.valmeto.cci.runtime.utils.CRowsStatInfo;
import com.valmeto.cci.runtime.utils.CRunTimeContext;
import com.valmeto.cci.runtime.utils.CUpdateStrategy;
import com.valmeto.cci.runtime.utils.impl.CRunTimeContextImplExt;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.VerifySessionLog;
import com.valmeto.ctf.product.CTFWrite;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.Record;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class sets up the test to write to a Target using the underlying test
 * cases written using CTF/CCTF. For stored procedure and SQL query cases, it runs them and loads the output to the Target.
 * @see com.valmeto.ctf.product.CTFWrite
 * @see com.valmeto.ctf.product.Result
 * @see com.valmeto.ctf.product.Params
 */
public class CCTFCTFWrite extends CTFWrite{
	
	String AdpID, NMOType, sqlType;
	private RecordInfo sourceRecordInfo, targetRecordInfo, overrideTargetObjectRecordInfo;
	String WriteOp;
	private String connectionName, targetConnection;
	private String ReaderPropName, WriterPropName, PortsToConnect, PortsToDisconnect, writeOperationtype;
	String updateColumn, importOptions, dataFormatOption;
	private String targetDataFormat;
	private int[] rowIndicesToInsert = new int[0];
	private int[] rowIndicesToUpdate = new int[0];
	private int[] rowIndicesToDelete = new int[0];
	String schemaPath = null;
	private String flatConfig, targetFlatFormatConfig;
	private boolean autoMatchFields;
	public static SP_Catalog srcCatalog;
	public static boolean isCreateTarget;
	SD_ASOOperation srcAsoOp;
	private String pushdownOptimization;
	private boolean isDynamicSchemaChangeEnabled = false;
	private boolean isCDC = false;
	private boolean isSourcePDO = false;
	private byte[] storedState = null;
	private CRecoveryStateHandler recoveryHandler = null;
	List<String> connectedPorts, unconnectedPorts;
	private boolean deinitComplete = false;

	@Override
	public Result write(Params testData) {
		Result endResult = new Result(true, null);

		//Log file verification variable
		String sessionLog = (String) testData.getTestParams().get("LogFileVerification");
		RandomAccessFile raf = null;
		String customProp = (String) testData.getTestParams().get("customPropDTM");

		setupEnv(testData);
		String baseOutputFile = testData.getBaseOutputFile();
		//reset info
		CCTFUtils.resetLogsToVerify();

		//If pushdownOptimization parameter is set then
		// call pushdown write testcase  
		if (pushdownOptimization != null){
			// Pushdown cases return here, before the source is read or the log file is opened.
			return pdo_write( testData);
		}

		//Transformation test cases are skipped unless the source is pushed down
		if (CCTFUtils.hasTransformationData(testData) && !isSourcePDO){
			// A skipped transformation case is reported as a success, not a failure.
			return new Result(true, "Transformation test cases are not yet supported in standalone mode");
		}

		try {

			// prepare raf object
			if ( sessionLog != null) {    

				String actualFile = CCTFUtils.getConf().getBaseDirPath() + File.separator + "Result" +"\\" + "cctfrun.log";

				//read only the lines added after this point
				raf = new RandomAccessFile(actualFile, "r");            
				// Moving to the current end of the log means the loop further down reads only
				// lines appended while this test runs.
				raf.seek(raf.length()); 

			}

			ArrayList<Object[]> sourceRows = reader(sourceRecordInfo, connectionName, testData, false);
			if(overrideTargetObjectRecordInfo != null){
				CCTFCTFMetadataBrowse.setOverrideSrcTgtObject(overrideTargetObjectRecordInfo);
			}
			// Remove pre and post sql parameters and read the source again
			if (isDynamicSchemaChangeEnabled){
				// The copied reader attributes, with pre and post SQL removed, replace the entry
				// in testData, so the second read and any later read of this test run without
				// them.
				HashMap<String, Object> readCapAttrMap = new HashMap<String, Object>((Map) testData.getAttributeParams().get(ReaderPropName));
				readCapAttrMap = CCTFUtils.removePrePostSQLforReadback(readCapAttrMap);
				testData.getAttributeParams().put(ReaderPropName, readCapAttrMap);
				sourceRows = reader(sourceRecordInfo, connectionName, testData, false);
			}

			Catalog catalogWriter = null ;

			//If this is a stored procedure
			if (! CCTFUtils.isEmptyOrNull(sqlType) && "StoredProcedure".equalsIgnoreCase(sqlType)){
				sourceRows = runStoredProcedure(testData, sourceRows);
			}

			// If this is an adhoc query
			if (! CCTFUtils.isEmptyOrNull(sqlType) && "SQLQuery".equalsIgnoreCase(sqlType)){
				sourceRows = runAdhocQuery(testData, sourceRows);
			}

			// Handling Create Target scenarios
			if(isCreateTarget ){
				catalogWriter  = CCTFCTFMetadata.createTarget(testData, srcAsoOp, srcCatalog );
			}

			//Runtime attributes of the writer properties
			HashMap<String,String> runtimeAtrributes = CCTFUtils.getAttributes(testData, WriterPropName);

			HashMap <String, Object> connectionAttrMap = null;
			// With no separate target connection, the target is written through the source
			// connection.
			if(targetConnection == null)
				targetConnection = connectionName;

			//Setup connection properties
			connectionAttrMap =
					new HashMap <String, Object>((Map)testData.getAttributeParams().get(targetConnection));


			//Flat data format configuration
			HashMap <String, Object> flatDFCAttrMap = null;
			if(flatConfig != null)
				flatDFCAttrMap = new HashMap<String, Object>((Map)testData.getAttributeParams().get(flatConfig));


			// Change in Dataformat for Target if needed(TargetDataFormat=XX).
			Record rec = null;
			// When the target format differs from the source format, schemaPath is cleared so the
			// target catalog is not built from the source schema.
			if(!CCTFUtils.isEmptyOrNull(targetDataFormat)
					&& !targetDataFormat.equals(dataFormatOption)){
				dataFormatOption = targetDataFormat;
				schemaPath = null;
			}

			//Flat data format configuration of the target, if given
			if(! CCTFUtils.isEmptyOrNull(targetFlatFormatConfig))
				flatDFCAttrMap = new HashMap<String, Object>((Map)testData.getAttributeParams().get(targetFlatFormatConfig));


			//Create a new Catalog for this write
			if(CCTFUtils.isEmptyOrNull(dataFormatOption) || !isCreateTarget)
				catalogWriter = CCTFCTFMetadataBrowse.getCatalogForSingleObject(targetConnection, connectionAttrMap ,
						AdpID, NMOType, targetRecordInfo, importOptions, dataFormatOption,  schemaPath,  WriteOp,  flatDFCAttrMap, runtimeAtrributes);

			rec = CCTFCTFMetadataBrowse.getRecord(catalogWriter, targetRecordInfo.getRecordName());

			// This exception is caught below and turns into a failed Result carrying the message.
			if (rec == null)
				throw new Exception ("The Target object - " + targetRecordInfo.getRecordDisplayName() + " may not exist");

			CCTFUtils.logger.info("Target Object = " + targetRecordInfo.getRecordDisplayName());

			// Handle dynamic schema change
			if (isDynamicSchemaChangeEnabled){
				handleDynamicSchemaRefresh(testData, AdpID, NMOType, connectionAttrMap, catalogWriter);
			}

			FlatRecord flatRecord = null;
			if ( rec instanceof FlatRecord){
				flatRecord = (FlatRecord) rec;
			}

			handleWriteOperations(flatRecord, updateColumn);

			List<String> connectedPorts = null;
			List<String> unconnectedPorts = null;

			//ports to connect or disconnect
			if(PortsToConnect != null) {
				connectedPorts = Arrays.asList(PortsToConnect.split(","));
			} else if (PortsToDisconnect != null) {
				unconnectedPorts = Arrays.asList(PortsToDisconnect.split(","));
			}

			HashMap <String, Object> writeCapAttrMap =
					new HashMap <String, Object>((Map)testData.getAttributeParams().get(WriterPropName));

			//Convert a code page given as text into a CodePage
			for (Map.Entry<String, Object> attr : connectionAttrMap.entrySet()) {
				if (attr.getKey().equalsIgnoreCase("codepage") //$NON-NLS-1$
						&& (attr.getValue()instanceof String)) {
					CodePage codePage = ConnectionModelConverterUtil.parseCodePage(String.valueOf(attr.getValue()));
					// replace does not change the map's structure, so calling it while iterating
					// over entrySet does not throw ConcurrentModificationException.
					connectionAttrMap.replace("codePage", codePage);
				}
			}
			ASOOperation writeOperation = ASOOperationUtils.createDefaultWriteOperation(AdpID, connectionAttrMap, WriteOp, catalogWriter );

			ASOOperationUtils.addCapabilityAttributes(writeOperation, writeCapAttrMap);



			ASOOperationImpl writeOpImpl = (ASOOperationImpl) writeOperation;

			SD_ASOOperation sdoperImpl = writeOpImpl.getSdkObject();
			// Only the first capability type, projection binding and platform source are used;
			// get(0) throws if any of these lists is empty.
			SAD_ComplexType complexType = (SAD_ComplexType) sdoperImpl.getOwnedCapabilityTypes().get(0);
			SD_Projection projection = (SD_Projection) complexType.getProjectionBindings().get(0);
			List<SD_OperationBase> projectionOps = projection.getAllOfType(SAD_PlatformSource.class);
			SAD_PlatformSource  platformSource = (SAD_PlatformSource)  projectionOps.get(0); 

			// Insertion order is kept so the counter below gives each field its position in the
			// platform source.
			LinkedHashMap<SAD_FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<SAD_FieldBase, Boolean>();

			//Mark each field as connected or not
			for (SAD_FieldBase field  : platformSource.getFields()){ //Iterate on the fields type
				// In connect mode unlisted fields are off, in disconnect mode unlisted fields are
				// on, and with neither list every field is connected.
				if(connectedPorts != null){
					if (connectedPorts.contains(field.getName())){ //Check if this field is present in the connected list
						inOutFieldMap.put(field, true);
					} else {
						inOutFieldMap.put(field, false);
					}
				} else if (unconnectedPorts != null ){ 
					if (unconnectedPorts.contains(field.getName())){ //Check if this field is present in the unconnected list
						inOutFieldMap.put(field, false);
					} else {
						inOutFieldMap.put(field, true);
					}
				} else {
					inOutFieldMap.put(field, true);
				}
			} 

			D_OperationRuntimeOptions runtimeOptions = new D_OperationRuntimeOptionsImpl();
			runtimeOptions.setExecutionMode(D_ExecutionModeEnum.NATIVE);
			sdoperImpl.setOperationFlags(runtimeOptions);

			SampleLoggerDirect logger = new SampleLoggerDirect();
			CRunTimeContext rtContext = new CRunTimeContextImplExt();	

			CRuntimeAdapter runtimeAdapter = new CRuntimeAdapter(AdpID, NMOType,WriteOp,logger,rtContext);
			CDataSourceOperationAdapter dsoAdapter = runtimeAdapter.createDataSourceOperationAdapter(writeOperation, connectionAttrMap  , 0, 1);

			dsoAdapter.init();

			CConnection rconn  = runtimeAdapter.createConnection(connectionAttrMap);
			rconn.connect();

			CDataAdapter dataAdapter = null;
			if ( customProp!= null && customProp.equalsIgnoreCase("INFA_DTM_STAGING_ENABLED_CONNECTORS"))
				dataAdapter = runtimeAdapter.createDataAdapter(rconn , writeOperation, logger, 0, 1 , dsoAdapter, null, true);
			else
				dataAdapter = runtimeAdapter.createDataAdapter(rconn , writeOperation, logger, 0, 1 , dsoAdapter);

			String colNames = "";
			boolean empty = true;
			// With no source rows nothing is initialized or written, and the flow goes straight to
			// log check and verification.
			if (sourceRows.size() >=1){
				CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(dataAdapter);
				// The batch size equals the row count, so all rows form one batch.
				context.setBatchSize(sourceRows.size());
				int counter = 0;

				//this is storing the connected port information into the context because we have not yet call writer->init
				for (SAD_FieldBase fb : inOutFieldMap.keySet()) {
					context.setConnectedPort(counter++,inOutFieldMap.get(fb));
					if (empty) {
						empty = false;
					} else { colNames += ","; }
					colNames += fb.getName();
				}

				// CDC session properties must be in place before init.
				if ( isCDC)
					set_cdc_session_properties(dataAdapter, testData);

				dataAdapter.init(context);

				//Rows are written here only when staging is not enabled
				if (customProp == null || !customProp.equalsIgnoreCase("INFA_DTM_STAGING_ENABLED_CONNECTORS")) {
					if ( isCDC)
						get_recovery_stored_state(runtimeAdapter, rconn, logger);

					CParameterSet paramSet = dataAdapter.getParameterSet();

					// fieldOrder is static in CCTFUtils, so it stays set for later tests in the
					// same run.
					if(autoMatchFields)
						CCTFUtils.fieldOrder = CCTFUtils.getSortedFieldOrder(colNames);

					//Go thru the input rows and create the parameter set
					if(writeOperationtype.equalsIgnoreCase("DataDriven")){
						for (int i = 0; i < sourceRows.size(); i++){
							CRowFactory crowFac = new CRowFactory(dataAdapter, true);
							CRow row = crowFac.createRow();
							for(int j=0; j < rowIndicesToInsert.length; j++) {
								if (rowIndicesToInsert[j] == i){
									row.setUpdateStrategy(CUpdateStrategy.Insert);
									break;
								}
							}
							for(int j=0; j < rowIndicesToUpdate.length; j++) {
								if (rowIndicesToUpdate[j] == i){
									row.setUpdateStrategy(CUpdateStrategy.Update);
									break;
								}
							}
							for(int j=0; j < rowIndicesToDelete.length; j++) {
								if (rowIndicesToDelete[j] == i){
									row.setUpdateStrategy(CUpdateStrategy.Delete);
									break;
								}
							}
							// A row is added only if one of the lists gave it a strategy; rows
							// listed nowhere are dropped.
							if (row.getUpdateStrategy() != null) {
								// Values are copied by position, so source columns must follow the
								// target field order.
								for(int j=0; j < sourceRows.get(i).length; j++){
									row.setData(j, sourceRows.get(i)[j]);
								}
								paramSet.setData(row);
							}

						}
					} else {
						for (Object[] rowObj : sourceRows){
							CRowFactory crowFac = new CRowFactory(dataAdapter, true);
							CRow row = crowFac.createRow();
							if(writeOperationtype.equalsIgnoreCase("Insert")){
								row.setUpdateStrategy(CUpdateStrategy.Insert);
							} else if (writeOperationtype.equalsIgnoreCase("Update") || writeOperationtype.equalsIgnoreCase("Upsert")){
								row.setUpdateStrategy(CUpdateStrategy.Update);
							}else if (writeOperationtype.equalsIgnoreCase("Delete")){
								row.setUpdateStrategy(CUpdateStrategy.Delete);
							}
							for(int i=0; i < rowObj.length; i++)
								row.setData(i, rowObj[i]);
							paramSet.setData(row);
						}
					}

					dataAdapter.write(paramSet);

					// The recovery state is written before commit, so both land together after the
					// write.
					if (isCDC){
						recoveryHandler.writeState(storedState, 0);
						rconn.commit();
					}

					CRowsStatInfo rowStats = dataAdapter.getRowStats();

					CCTFUtils.logger.info("########Session Load Summary Insert#######");
					CCTFUtils.logger.info("Requested Rows: "+rowStats.getRequestedRows() 
					+ " Affected Rows: "+ rowStats.getAffectedRows() + " Applied Rows: "
					+ rowStats.getAppliedRows() + " Rejected Rows: " + rowStats.getRejectedRows());
				}
				checkStagingInfoUpdated(dataAdapter, rconn, dsoAdapter, writeCapAttrMap, customProp);

				// When deinitComplete is already true, deinit and disconnect are skipped so they
				// do not run twice.
				if (!deinitComplete) {
					dataAdapter.deinit();
					rconn.disconnect();
					dsoAdapter.deinit();
				}
			}

			//Log file verification
			if ( sessionLog!= null) {
				String line, text = "";
				// raf is non-null here because it was opened under the same sessionLog check.
				while( (line = raf.readLine()) != null)            
				{          
					text += line + "\n";

				}

				VerifySessionLog.verifyLog(sessionLog, text, "sessionLogs");


			}

			//Check the result
			endResult = verifyResult( testData,  baseOutputFile);

		} catch (Exception e) {
			// Any exception, including one from verification, ends the test as a failure with its
			// message and cause.
			endResult.setSuccess(false);
			endResult.setMessageToLog(e.getMessage());
			endResult.setThrowable(e);

		}

		return endResult;

	}

}
