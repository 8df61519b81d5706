package com.valmeto.ctf.product.cctf.impl;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperTxPair;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_PushdownContext;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperTxPairImpl;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_PushdownRuntimeMetadataImpl;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.utils.SDKColInfoImpl;
import com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.manual.SD_ExpressionOperation;
import com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.manual.SD_FilterOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_DerivedField;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OpFieldRef;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.manual.SD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.updateoperation.semantic.auto.SAD_UpdateOperation;
import com.valmeto.adapter.sdkadapter.pushdown.handler.FilterTxMetadata;
import com.valmeto.adapter.sdkadapter.pushdown.handler.PushdownMetadata;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.product.CTFWrite;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.metadata.common.typesystem.semantic.auto.SADataType;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CCTFCTFWrite extends CTFWrite {

	private RecordInfo targetRecordInfo;
	private RecordInfo targetRecordInfo2;
	private RecordInfo verificationRecordInfo;
	private String targetConnection;
	private String OutputFile;
	private String FilterExp;
	private String writeOperationtype;
	private boolean autoMatchFields;
	/**
	 * This flag is static, so it is shared by every instance.
	 */
	public static boolean isMultiTarget = false ;
	SD_ASOOperation srcAsoOp ;
	private boolean isSQLTxExtCMD = false ;

	private void addOperationsForSourcePDO(Params testData, D_PushdownRuntimeMetadataImpl pushdownRuntimeMetadata, SAD_UpdateOperation updateOperation) throws Exception {
		SD_Projection readProj = (SD_Projection) srcAsoOp.getReadProjection() ;
		SD_Projection.initDataTypeMap();
		
		List<SD_OperationBase> platSinkList = readProj.getAllOfType(SD_PlatformSink.class);
		// Uses the first platform sink. A projection without one throws here.
		SD_PlatformSink pPlatformSink = (SD_PlatformSink) platSinkList.get(0);
		SAD_Operation operation = pPlatformSink.getInputOperation();
		List<SAD_FieldBase> fields = operation.getFields();
		SDKColInfoImpl[] colInfo = new SDKColInfoImpl[fields.size()];
		for (int i = 0; i < colInfo.length; i++) {
			// Every input field of the sink must be an SAD_OpFieldRef, otherwise the cast fails.
			SAD_OpFieldRef field = (SAD_OpFieldRef) fields.get(i);
			colInfo[i] = new SDKColInfoImpl(field.getName(), field.getEffectivePrecision(), field.getEffectiveScale(),
					getDataTypeID(readProj, field), field.getName(), 0, null, true, 3);
		}

		Map<Integer, String> txOperationMap = new HashMap<Integer, String>();
		txOperationMap.put(3, "TypeConvert");
		PushdownMetadata pushdown = new PushdownMetadata(true, true, false, null, null,false);
		Map<Integer, Integer> txBranchMap = new HashMap<Integer, Integer>();
		PushdownMetadata.setTxOperMap(txOperationMap);
		PushdownMetadata.setTxBranchMap(txBranchMap);
		Map<Integer, Map<String, Integer>> branchOpTxMap = new HashMap<Integer, Map<String, Integer>>();
		Map<String, Integer> OpTxMap = new HashMap<String, Integer>();
		OpTxMap.put("TypeConvert", 3);
		// The type-convert step and the native source operation are both bound to transformation 3
		// in branch 0. If no native operation exists, the key is null.
		OpTxMap.put(getNativeOperationSourceName(readProj), 3);
		branchOpTxMap.put(0, OpTxMap);
		PushdownMetadata.setBranchOpTxMap(branchOpTxMap);
		Map<Integer, SD_ASOOperation> srcAsoOpMap = new HashMap<Integer, SD_ASOOperation>();
		srcAsoOpMap.put(0, srcAsoOp);
		PushdownMetadata.setSrcAsoOpMap(srcAsoOpMap);
		FilterTxMetadata filterTx = new FilterTxMetadata(colInfo, getFilterExpression(testData), 4, 0, false);
		filterTx.analyzeFilter(pushdown);
		
		int noOfFields = updateOperation.getFields().size();
		// The size is taken once before the loop because each removal shrinks the list. Removing
		// index 0 that many times leaves the update operation with no fields.
		for(int i =0 ; i < noOfFields ; i++ ){
			updateOperation.getFields().remove(0);
		}
		
		List<SD_OperationBase> filterOperations = readProj.getAllOfType(SD_FilterOperation.class);
		// Takes the last filter operation in the read projection. It throws if the projection has
		// none.
		SD_FilterOperation filterOperation = (SD_FilterOperation) filterOperations.get(filterOperations.size() - 1);
	
		for (SAD_FieldBase field : filterOperation.getFields()) {
			updateOperation.addField(createNewFieldFrom(field));
		}
		
		filterOperations = readProj.getAllOfType(SD_FilterOperation.class);
		filterOperation = (SD_FilterOperation) filterOperations.get(filterOperations.size() - 1);
		
		pushdownRuntimeMetadata.setSourcePDO(true);
		
		List<SD_OperationBase> expressionOperations = readProj.getAllOfType(SD_ExpressionOperation.class);
		// Only when an expression operation exists is it placed between its input and the filter.
		// The first one found is used.
		if (expressionOperations != null && expressionOperations.size() > 0) {
			SD_ExpressionOperation expOperation = (SD_ExpressionOperation) expressionOperations.get(0);
			filterOperation.setInputOperation(expOperation);
		}
		// The update operation now reads from the filter, so its fields were rebuilt from that
		// filter's fields just above.
		updateOperation.setInputOperation(filterOperation);
	}
	
	String getNativeOperationSourceName(SD_Projection readProj) {
        List<SAD_OperationBase> operations = readProj.getOperations();
        // Returns the first operation whose name contains "Native" (case-sensitive), or null when
        // none does.
        for (int i=0; i<operations.size(); i++) {
        	SAD_OperationBase operation = operations.get(i);
        	if (operation.getName().contains("Native")) {
        		return operation.getName();
        	}
        }
        return null;
    }
	
	private static  HashMap<Integer, SADataType> PLAT_DATATTYPE_MAP = new HashMap<Integer, SADataType>();
	
	// Copies the projection's private data type map by reflection
	public static void initDataTypeMap( SD_Projection readProj) throws Exception {
		Class cls = readProj.getClass();
		Field dataTypes = null;
		dataTypes= cls.getDeclaredField("PLAT_DATATTYPE_MAP");
		dataTypes.setAccessible(true);
		PLAT_DATATTYPE_MAP=(HashMap<Integer, SADataType>) dataTypes.get(readProj);
		
	}
	
	int getDataTypeID(SD_Projection readProj , SAD_OpFieldRef field) throws Exception {
		String dataTypeName = field.getEffectiveType().getName();
		// The map is loaded lazily on first use, and reloaded whenever it is empty.
		Set<Integer> ids = PLAT_DATATTYPE_MAP.keySet() ;
		if ( ids.size() == 0) {
			initDataTypeMap(readProj);
			ids = PLAT_DATATTYPE_MAP.keySet() ;
		}
		Iterator<Integer> itr = ids.iterator();
		
		while (itr.hasNext()) {
			Integer dataTypeID = itr.next();
			SADataType saType = (SADataType) PLAT_DATATTYPE_MAP.get(dataTypeID);
			// Type names are matched case-insensitively, and the first matching id wins.
			if (dataTypeName.equalsIgnoreCase(saType.getName())) {
				return dataTypeID;
			}
		}
		CCTFUtils.logger.error("*********** Unable to find the data type for field: " + field.getName());
		// When no name matches, an error is logged and 1014 is returned instead of failing.
		return 1014;
	}
	
	int getDataTypeID(SD_Projection readProj ,SAD_DerivedField field) throws Exception {
		String dataTypeName = field.getEffectiveType().getName();
		Set<Integer> ids = PLAT_DATATTYPE_MAP.keySet() ;
		if ( ids.size() == 0) {
			initDataTypeMap(readProj);
			ids = PLAT_DATATTYPE_MAP.keySet() ;
		}
		Iterator<Integer> itr = ids.iterator();

		while (itr.hasNext()) {
			Integer dataTypeID = itr.next();
			SADataType saType = (SADataType) PLAT_DATATTYPE_MAP.get(dataTypeID);
			if (dataTypeName.equalsIgnoreCase(saType.getName())) {
				return dataTypeID;
			}
		}
		CCTFUtils.logger.error("*********** Unable to find the data type for field: " + field.getName());
		return 1014;
	}
	
	private void addOperationTxPairs(SD_ASOOperation srcAsoOp2)
	{
		 ((SAD_Projection)srcAsoOp2.getProjections().get(0)).getOperations();
		 
		 List<D_OperTxPair> pairs = new ArrayList<D_OperTxPair>();
		 
		 D_OperTxPairImpl pair = new D_OperTxPairImpl() ;
		
		 	pair.setOpName("TypeConvert");
		 	pair.setTxId(3);
		 	pairs.add(pair);
		 	
		 	pair = new D_OperTxPairImpl() ;
	        pair.setOpName("Expression");
	        pair.setTxId(4);
	        pairs.add(pair);
		 	
	        // "SQL" takes precedence over "Filter1" because it is set last. Either way the pair
	        // keeps transformation 4.
	        pair = new D_OperTxPairImpl() ;
	        pair.setOpName("Filter");
	        if(!CCTFUtils.isEmptyOrNull(FilterExp)){
	             pair.setOpName("Filter1");
	         }
	        if(isSQLTxExtCMD){
	        	pair.setOpName("SQL");
	        }
	         pair.setTxId(4);
	         pairs.add(pair);
	         
	         pair = new D_OperTxPairImpl() ;
	         pair.setOpName("UpdateOperation");
	         pair.setTxId(4);
	         pairs.add(pair);
		 	
		 	pair = new D_OperTxPairImpl() ;
		 	pair.setOpName(this.getNativeOperationSourceName((SD_Projection)srcAsoOp2.getProjections().get(0)));
		 	pair.setTxId(3);
		 	pairs.add(pair);
		
		((D_PushdownRuntimeMetadataImpl)srcAsoOp2._get_imfObject().getPushdownRuntimeMetadata()).getOpTxPairs().addAll(pairs);
	
	}
	 
	private void addOperationTxPairsForMultiTarget(SD_ASOOperation srcAsoOp2)
	{
		 List<SAD_OperationBase> readOperations = ((SAD_Projection)srcAsoOp2.getProjections().get(0)).getOperations();
		 
		 List<D_OperTxPair> pairs = new ArrayList<D_OperTxPair>();
		 
		 readOperations.get(0).getName();
		 D_OperTxPairImpl pair = new D_OperTxPairImpl() ;
		
		 	// The first three pairs describe the first target, and the pairs from the optional
		 	// type-convert onward describe the second.
		 	pair.setOpName("TypeConvert");
		 	pair.setTxId(4);
		 	pairs.add(pair);
		 	
		 	pair = new D_OperTxPairImpl() ;
	        pair.setOpName("Update");
	        pair.setTxId(2);
	        pairs.add(pair);
	        
	        pair = new D_OperTxPairImpl() ;
		 	pair.setOpName(this.getNativeOperationSourceName((SD_Projection)srcAsoOp2.getProjections().get(0)));
		 	pair.setTxId(4);
		 	pairs.add(pair);
		 	
		 	// The second target gets its own type-convert pair only when its write type is set and
		 	// is not INSERT (compared case-insensitively).
		 	if( (writeOperationtype2 != null ) && (!writeOperationtype2.equalsIgnoreCase("INSERT")) ){
		 	pair = new D_OperTxPairImpl() ;
		 	pair.setOpName("TypeConvert");
		 	pair.setTxId(4);
		 	pairs.add(pair);
		 	}
		 	 
		 	pair = new D_OperTxPairImpl() ;
	        pair.setOpName("Update1");
	        pair.setTxId(3);
	        pairs.add(pair);
	        
	        pair = new D_OperTxPairImpl() ;
	        pair.setOpName("Update");
	        pair.setTxId(2);
	        pairs.add(pair);
	        
	        pair = new D_OperTxPairImpl() ;
	        pair.setOpName(this.getNativeOperationSourceName((SD_Projection)srcAsoOp2.getProjections().get(0)));
	        pair.setTxId(4);
		 	pairs.add(pair);
		
		((D_PushdownRuntimeMetadataImpl)srcAsoOp2._get_imfObject().getPushdownRuntimeMetadata()).getOpTxPairs().addAll(pairs);
	
	}

	
	private String getFilterExpression(Params testData) {
		// The "filterTx" test parameter names an attribute set, and its "filterEx" entry is the
		// filter expression.
		String txAttrib = (String) testData.getTestParams().get("filterTx");
		CCTFUtils.attributePopulator(testData.getAttributeParams(), txAttrib, "filterTx");
		String txExpression = (String) testData.getAttributeParams().get(txAttrib).get("filterEx");
		return txExpression;
	}
	
	private void addPDOSqlToLogs(D_PushdownRuntimeMetadataImpl pushdownRuntimeMetadata)
	{
		// Only the first pushdown context is logged.
		D_PushdownContext pdoContext = pushdownRuntimeMetadata.getPushdownContexts().get(0);
		String sql = pdoContext.getSql();
		List<String> pdoSqlQueryList = new ArrayList<String>();
		// An empty SQL string falls back to the custom metadata entries. Each entry is appended to
		// logsToVerify without a separator.
		if (sql.isEmpty()) {
			pdoSqlQueryList = pdoContext.getCustomMetadata();
			if (!pdoSqlQueryList.isEmpty()) {
				for (String pdoSQL : pdoSqlQueryList) {
					CCTFUtils.logger.info(String.format("Optimized SQL for PDO is [%s]", pdoSQL));
					CCTFUtils.logsToVerify.append(pdoSQL);
				}
			} else {
				CCTFUtils.logger.info(String.format("Optimized SQL for PDO is not found"));
			}
		} else {
			CCTFUtils.logger.info(String.format("Optimized SQL for PDO is [%s]", sql));
			CCTFUtils.logsToVerify.append(sql);
		}
		
		// Only the first pre-SQL and post-SQL statements are added to logsToVerify.
		if (pdoContext.getPreSQLStatements() != null && pdoContext.getPreSQLStatements().size() > 0){
			CCTFUtils.logsToVerify.append(pdoContext.getPreSQLStatements().get(0));
		}
		if (pdoContext.getPostSQLStatements() != null && pdoContext.getPostSQLStatements().size() > 0){
			CCTFUtils.logsToVerify.append(pdoContext.getPostSQLStatements().get(0));
		}
	}
	
	private Result verifyResult(Params testData,  String baseOutputFile) throws Exception
	{
		// Starts as a passing result, and each verification that runs is merged into it.
		Result endResult = new Result(true, null);
		try {
			// A separate verification record layout, when set, takes precedence over the target
			// layout.
			RecordInfo tgtRecordInfo = verificationRecordInfo!=null ? verificationRecordInfo : targetRecordInfo;
			Result verify = getResult(testData, tgtRecordInfo,targetConnection,baseOutputFile,OutputFile);
			if(verify != null)
				endResult.merge(verify);
			if(isMultiTarget){
				tgtRecordInfo = targetRecordInfo2;
				// The second target's files insert "1" before the first ".txt", so "out.txt"
				// becomes "out1.txt". A name without ".txt" makes substring throw. OutputFile
				// itself is reassigned here.
				baseOutputFile = baseOutputFile.substring(0, baseOutputFile.indexOf(".txt"))+"1"+".txt";
				OutputFile = OutputFile.substring(0, OutputFile.indexOf(".txt"))+"1"+".txt";
				verify = getResult(testData, tgtRecordInfo,targetConnection2,baseOutputFile,OutputFile);
				if(verify != null)
					endResult.merge(verify);
			}
			
			return endResult;
		} catch (Exception e) {
			throw e;
		}	
	}

	private String writeOperationtype2;
	private String targetConnection2;

	private Result getResult(Params testData, RecordInfo tgtRecordInfo,
			String targetConnection,String baseOutputFile,
			String outputFile) throws Exception {

		// Readback runs unless SkipReadback is "true" (any case). A missing value counts as false.
		boolean skipReaback = Boolean.valueOf((String) testData.getTestParams().get("SkipReadback"));
		if (!skipReaback) {
			CCTFUtils.logger.info("==> Target Readback is going to begin");
			ArrayList<Object[]> list2 = this.reader(tgtRecordInfo, targetConnection, testData, true);
			if (list2 == null || list2.isEmpty())
				CCTFUtils.logger.warn("Target is empty");
			WriteFile.createFile(outputFile);
			for (Object[] rowObj : list2) {
				byte[] binData = null;
				StringBuilder line = new StringBuilder();
				for (int i = 0; i < rowObj.length; i++) {

					if (rowObj[i] instanceof byte[]) {
						binData = (byte[]) rowObj[i];
						String binDataS = Arrays.toString(binData);
						line.append(binDataS);		
					} else {
						line.append(rowObj[i]);
					}
					line.append("|");
				}
				// The trailing "|" is removed before rearranging and added back afterwards, so the
				// strip on the next write works the same in both paths.
				if (autoMatchFields) {
					StringBuilder tempLine = new StringBuilder();
					tempLine.append(CCTFUtils.arrangeFields(line.subSequence(0, line.lastIndexOf("|")).toString(), CCTFUtils.fieldOrder));
					line = tempLine;
					line.append("|");
				}
				WriteFile.writeStr(outputFile, line.subSequence(0, line.lastIndexOf("|")).toString());
			}
		} else {
			CCTFUtils.logger.info("Readback skipped, going for verification");
		}

		// Files are compared only for the four write types listed here (case-insensitive). Any
		// other type returns null, which verifyResult skips when merging.
		if (writeOperationtype.equalsIgnoreCase("DataDriven") || writeOperationtype.equalsIgnoreCase("Insert") || writeOperationtype.equalsIgnoreCase("Update") || writeOperationtype.equalsIgnoreCase("Delete")) {

			Result verify = VerifyFiles.verify(baseOutputFile, outputFile,((Map)testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString()
					);
			return verify;
		}
		return null;
	}
}
