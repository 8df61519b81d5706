package com.valmeto.ctf.product.cctf.impl;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.pdo.adapter.handler.AdapterFunctionMetadata;
import com.valmeto.adapter.sdkadapter.pdo.adapter.handler.ParseSQL;
import com.valmeto.cci.runtime.CRecoveryStateHandler;
import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.ctf.product.CTFException;
import com.valmeto.ctf.product.CTFWrite;
import com.valmeto.ctf.product.Params;
import com.valmeto.metadata.common.typesystem.semantic.auto.SADataType;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.testng.Assert;

public class CCTFCTFWrite extends CTFWrite {
	String AdpID = null;
	String NMOType = null;
	String sqlTxNMOType = null;
	String sqlType = null;

	private RecordInfo sourceRecordInfo;
	private RecordInfo targetRecordInfo;
	private RecordInfo targetRecordInfo2;
	private RecordInfo procRecordInfo;
	private RecordInfo verificationRecordInfo;
	private RecordInfo overrideTargetObjectRecordInfo;
	private RecordInfo overrideSourceObjectRecordInfo;
	private RecordInfo overrideSQLTxObjectRecordInfo;

	String ReadOp = null;
	String WriteOp = null;
	String sqlTxCallOp = null;
	String CallOp = null;

	private String connectionName;
	private String targetConnection;
	private String ReaderPropName; // Reader Property Name
	private String sqlTxCallPropName;
	private String WriterPropName; // Writer Property Name
	private String FlatFilePath; // Source File Path
	private String OutputFile; // Output File

	private int NoOfFields = 0; // hold number of fields in object

	private String FilterExp; // NativeFilter Expression
	private boolean IsNativeFilter; // validate NativeFilter

	private String PortsToConnect; // to drive portscontrol aspect
	private String PortsToDisconnect; // to drive portscontrol aspect
	private String skipPortConfig; // to drive skip ports on write aspect

	private String writeOperationtype; // to drive writeOperation aspect.
	String updateColumn;
	String importOptions;

	String dataFormatOption;
	private String targetReaderProperty;
	private String targetDataFormat;

	private int[] rowIndicesToInsert = new int[0];
	private int[] rowIndicesToUpdate = new int[0];
	private int[] rowIndicesToDelete = new int[0];
	
	
	private CCTFConf config = null;

	String schemaPath = null;

	private String flatConfig;

	private String schemaChangeHandling;

	private String targetFlatFormatConfig;

	private boolean autoMatchFields;
	public static SP_Catalog srcCatalog;
	public static boolean isCreateTarget;
	public static boolean isMultiTarget = false;
	private BufferedReader br;
	SD_ASOOperation srcAsoOp;
	private ASOOperation srcRop;
	private String pushdownOptimization;
	private String pushdownOptimizationKey = "Pushdown Optimization";
	private String allowTemporaryViewforPushdownKey = "Allow Temporary View for Pushdown";
	private String pushdownOptimizationContextKey = "Pushdown Optimization Context";
	private boolean isDataPreview = false;
	private int pushdownOptimizationContextIntValue = 0;
	private String sessionProperties;
	private String query = null;
	private boolean isQuery = false;
	private boolean isDynamicSchemaChangeEnabled = false;
	private String allowTemporaryViewforPushdown;
	private boolean isCDC = false;
	private boolean isSourcePDO = false;
	private boolean isDDPDO = false;
	private boolean isSQLTxExtCMD = false;
	private boolean isRankTx = false;
	private byte[] storedState = null;
	private CRecoveryStateHandler recoveryHandler = null;
	private Catalog sourceCatalog;
	private static HashMap<Integer, SADataType> PLAT_DATATTYPE_MAP = new HashMap<>();
	private boolean skipPDOExecution = false;
	private String writerPropName2;
	private String writeOperationtype2;
	String updateColumn2;
	private String targetObject2;
	private String targetConnection2;
	List<String> connectedPorts;
	List<String> unconnectedPorts;
	private boolean supportUnsanitizedNativeName = false;
	private boolean deinitComplete = false;
	private boolean isMultiSourcePDO = false;
	private String bufferSize;
	
	public void setupEnv(Params testData) {
		CCTFUtils.testData = testData;

		AdpID = (String) testData.getTestParams().get("adapID");
		NMOType = (String) testData.getTestParams().get("nmoType");
		sqlTxNMOType = (String) testData.getTestParams().get("sqlTxNMOType");
		sqlType = (String) testData.getTestParams().get("sqlType");
		FlatFilePath = (String) testData.getTestParams().get("FlatFilePath");
		connectionName = (String) testData.getTestParams().get("ConnectionName");
		ReadOp = (String) testData.getTestParams().get("readOp");
		WriteOp = (String) testData.getTestParams().get("writeOp");
		CallOp = (String) testData.getTestParams().get("callOp");
		sqlTxCallOp = (String) testData.getTestParams().get("sqlTxCallOp");

		sourceRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("SourceRecordInfo");
		targetRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("TargetRecordInfo");
		procRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("sqlTxObject");
		verificationRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("VerificationRecordInfo");
		overrideSourceObjectRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("overrideSourceObjectRecordInfo");
		overrideTargetObjectRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("overrideTargetObjectRecordInfo");
		overrideSQLTxObjectRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("overrideSQLTxObjectRecordInfo");
		targetConnection = (String) testData.getTestParams().get("TargetConnection");
		ReaderPropName = (String) testData.getTestParams().get("ReaderProperty");
		sqlTxCallPropName = (String) testData.getTestParams().get("sqlTxCallProperty");
		WriterPropName = (String) testData.getTestParams().get("WriterProperty");
		FilterExp = (String) testData.getTestParams().get("filterExp");
		PortsToConnect = (String) testData.getTestParams().get("PortsToConnect");
		PortsToDisconnect = (String) testData.getTestParams().get("PortsToDisconnect");
		skipPortConfig = (String) testData.getTestParams().get("skipPortsConfig");
		schemaPath = (String) testData.getTestParams().get("schemaFilePath");
		dataFormatOption = (String) testData.getTestParams().get("dataFormat");
		flatConfig = (String) testData.getTestParams().get("flatFormatConfig");
		targetFlatFormatConfig = (String) testData.getTestParams().get("targetFlatFormatConfig");
		targetReaderProperty = (String) testData.getTestParams().get("TargetReaderProperty");
		targetDataFormat = (String) testData.getTestParams().get("TargetDataFormat");
		sessionProperties = (String) testData.getTestParams().get("SessionProperties");
		query = (String) testData.getTestParams().get("query");
		bufferSize = (String) testData.getTestParams().get("bufferSize");
		// Unboxing: "createTarget" must be present in OtherParamaters or this throws
		// NullPointerException; the same holds for "AutoMatchFields" below.
		isCreateTarget =  (Boolean) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("createTarget");
		schemaChangeHandling = (String) testData.getTestParams().get("SchemaChangeHandling");

		writeOperationtype = (String) testData.getTestParams().get("WriteOperation");
		updateColumn = (String) testData.getTestParams().get("UpdateKeyColumn");
		//multi target
		targetConnection2=(String) testData.getTestParams().get("tgtConnection1");
		writerPropName2=(String) testData.getTestParams().get("TgtWriterProperty2");
		writeOperationtype2=(String) testData.getTestParams().get("TgtWriteOperation2");
		updateColumn2=(String) testData.getTestParams().get("TgtUpdateKeyColumn2");
		targetObject2=(String) testData.getTestParams().get("tgtObject1");
		isDataPreview = Boolean.parseBoolean((String) testData.getTestParams().get("isDataPreview"));
		bufferSize = (String) testData.getTestParams().get("bufferSize");
		// Any non-empty value turns this on, including "false".
		if(!CCTFUtils.isEmptyOrNull((String) testData.getTestParams().get("rankTx")))
			isRankTx = true;
		
		String MultipleTargets = (String) testData.getTestParams().get("MultipleTargets");
		if(MultipleTargets != null && MultipleTargets.equalsIgnoreCase("true"))
		{
			// Static, so it is shared by all instances; nothing here sets it back to false.
			isMultiTarget = true;
			String targetObjectsFile = (String) testData.getTestParams().get("targetObject");
			try {
				HashMap<String,HashMap<String, String>> targetConnections =  getMultipleTargetConnections(targetObjectsFile);
				setTargetEnv(targetConnections);
				// With multiple targets there is no single verification object, so verification
				// record info is dropped.
				verificationRecordInfo = null;
			} catch (Exception e) {
				throw new CTFException(e.getMessage());
			}
		}

		if(!CCTFUtils.isEmptyOrNull(targetConnection2))
			isMultiTarget = true;


		autoMatchFields =  (Boolean) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("AutoMatchFields");

		// Comma-separated integers without spaces, e.g. "0,2,5" gives {0,2,5}; a non-numeric entry
		// throws NumberFormatException. Absent keys leave the empty array.
		if (testData.getTestParams().get("RowIndicesToInsert") != null) {
			rowIndicesToInsert = Arrays.stream(((String) testData.getTestParams().get("RowIndicesToInsert")).split(",")).mapToInt(Integer::parseInt).toArray();
		}

		if (testData.getTestParams().get("RowIndicesToUpdate") != null) {
			rowIndicesToUpdate = Arrays.stream(((String) testData.getTestParams().get("RowIndicesToUpdate")).split(",")).mapToInt(Integer::parseInt).toArray();
		}
		if (testData.getTestParams().get("RowIndicesToDelete") != null) {
			rowIndicesToDelete = Arrays.stream(((String) testData.getTestParams().get("RowIndicesToDelete")).split(",")).mapToInt(Integer::parseInt).toArray();
		}

		// clean up schemaPath param.
		if (schemaPath != null &&  schemaPath.equalsIgnoreCase("read from data file")) {
			schemaPath  = null;
		}
		
		// skip triggering PDO execution.
		skipPDOExecution = (testData.getTestParams().get("skipPDOExecution") != null) ? Boolean.parseBoolean((String) testData.getTestParams().get("skipPDOExecution")) :  skipPDOExecution;
		if(!CCTFUtils.isEmptyOrNull(sessionProperties)) //set PDO as per session properties
		{
			String [] properties = sessionProperties.split(",");
			// Pairs are comma-separated and each must be exactly Key=Value; a value containing '='
			// or ',' gets split again, so it is logged and skipped. Example: "Pushdown
			// Optimization=Full,Pushdown Optimization Context=SCD Type 2" gives context 2.
			for(String property : properties){
				String[] keyValue = property.split("=");
				if(keyValue.length == 2){
					String key = keyValue[0];
					String value = keyValue[1];
					if(key.equalsIgnoreCase(pushdownOptimizationKey)){
						pushdownOptimization = value;
						if("To Source".equalsIgnoreCase(pushdownOptimization)){
							isSourcePDO = true;
						}

						// writeOperationtype is checked before checkForCDC can replace it, and
						// after setTargetEnv has set it from Target1 in the multi-target case.
						if("DataDriven".equalsIgnoreCase(writeOperationtype)){
							isDDPDO = true;
						}
						if("true".equalsIgnoreCase((String)testData.getTestParams().get("implicitJoin"))){
							isMultiSourcePDO = true;
						}
					}else if(key.equalsIgnoreCase(allowTemporaryViewforPushdownKey)){
						allowTemporaryViewforPushdown = value;
					}
					else if(key.equalsIgnoreCase(pushdownOptimizationContextKey)) {
						if(!"Full".equalsIgnoreCase(pushdownOptimization)) {
							CCTFUtils.logger.info("PDO mode is not Full, skip PDOContext option if provided. ");
							pushdownOptimizationContextIntValue = 0;
						}
						else
							 this.pushdownOptimizationContextIntValue = getPDOContexInteger(value);
					}
				}else{
					CCTFUtils.logger.error("Invalid session property specified. Specify in Key=Value format.");
				}
			}
		}
		
		if (query != null) {
			// Only the presence of the temporary view property is checked, not its value.
			if (pushdownOptimization != null && allowTemporaryViewforPushdown == null) {
				Assert.fail("When PDO is ran with Custom Query, please add session property AllowTemporaryViewforPushdown set to YES");
			} else {
				isQuery = true;
			} 
		}

		OutputFile = testData.getOutputFile();
		IsNativeFilter = false;
		if (testData.getTestParams().get("isNativeFilter") != null) {
			// Only "true", ignoring case, enables the native filter; anything else leaves it
			// false.
			IsNativeFilter = ((String) testData.getTestParams().get("isNativeFilter")).equalsIgnoreCase("true") ? true : false; // convert
																												// string
																												// to
																												// boolean
																												// here.
		}

		importOptions = (String) testData.getTestParams().get("importOptions");

		// "None" is cleared in both the parameter map and the field so later readers of either see
		// null.
		if (testData.getTestParams().get("dataFormat") != null && ((String) testData.getTestParams().get("dataFormat")).equalsIgnoreCase("None")) {
			testData.getTestParams().put("dataFormat", null);
			this.dataFormatOption = null;
		}

		if (targetDataFormat != null && targetDataFormat.equalsIgnoreCase("None")) {
			testData.getTestParams().put("TargetDataFomat", null);
			this.targetDataFormat = null;
		}

		if (!CCTFUtils.isEmptyOrNull(schemaChangeHandling)) {
			isDynamicSchemaChangeEnabled = true;
		}
		
		// The writer property name doubles as the key of its attribute map; CDC is checked only
		// when that map exists.
		if (testData.getAttributeParams().get(WriterPropName) != null) {
			checkForCDC(testData);
		
		}
		
		// The SQL transformation object counts as an external command only when it parses as a
		// function call.
		if (!CCTFUtils.isEmptyOrNull((String) testData.getTestParams().get("sqlTxObject"))) {
			AdapterFunctionMetadata func = ParseSQL.parseFunction((String) testData.getTestParams().get("sqlTxObject"));
			if (func != null) {
				isSQLTxExtCMD = true;
				CCTFUtils.logger.info("Executing test case for External command with SQL Tx in PDO mode.");
			}
		}

		if (!CCTFUtils.isEmptyOrNull((String) testData.getTestParams().get("supportUnsanitizedNativeName"))) {
			supportUnsanitizedNativeName = Boolean.parseBoolean((String) testData.getTestParams().get("supportUnsanitizedNativeName"));
		}

		// Runs last, after all parameters are read.
		config = CCTFUtils.init(AdpID);
	}

	public void setTargetEnv(HashMap<String,HashMap<String, String>> targetConnections)
	{

		try {

			targetConnection = targetConnections.get("Target1").get("TargetConnection");

			WriterPropName =  targetConnections.get("Target1").get("WriterProperty");

			writeOperationtype =  targetConnections.get("Target1").get("WriteOperation");

			// The key here is "updateColumn", not "UpdateKeyColumn" as read in setupEnv.
			updateColumn =  targetConnections.get("Target1").get("updateColumn");

			String targetObjectName =  targetConnections.get("Target1").get("targetObject");

			String[] targetObjectNameArray = CCTFUtils.objectNameResolver(targetObjectName);

			targetRecordInfo= new RecordInfo(targetObjectNameArray);
 

			//	Target2

			targetConnection2 = targetConnections.get("Target2").get("TargetConnection");

			writerPropName2 = targetConnections.get("Target2").get("WriterProperty");

			writeOperationtype2 =  targetConnections.get("Target2").get("WriteOperation");

			updateColumn2 =  targetConnections.get("Target2").get("updateColumn");

			targetObject2 =  targetConnections.get("Target2").get("targetObject");

		}
		catch(Exception e)
		{
			throw new CTFException("Minimum 2 targets required in case of multi target scenario");

		}
	}
	
	// Reads key=value target settings; blank lines separate one target from the next.
	HashMap<String,HashMap<String, String>> getMultipleTargetConnections(String targetConnections) throws IOException
	{
		if(targetConnections == null)
		{
			throw new CTFException("In case fo multi tgt targetObjectFile is needed. Please provide target object file");
		}

		String baseDir = CCTFUtils.getConf().getBaseDirPath();
		// The path is used as given if it exists; otherwise it is resolved against the configured
		// base directory.
		targetConnections = new File(targetConnections).exists() ? targetConnections : baseDir + File.separator +targetConnections;

		HashMap<String,HashMap<String,String>> tgtConnections = new HashMap<String, HashMap<String,String>>();

		if(new File(targetConnections).exists())
		{
			BufferedReader br = new BufferedReader(new FileReader(new File(targetConnections)));
			String s= new String();
			HashMap<String,String> hm1 = new HashMap<String, String>();
			int count = 0;
			while ((s=br.readLine())!= null)
			{
				if(!s.equalsIgnoreCase(""))
				{
					if(s.contains("="))
					{
						String[] split = s.split("=");
						// Only the text between the first and second '=' is kept as the value.
						hm1.put(split[0],split[1]);
					}
				}
				else
				{
					count++;
					tgtConnections.put("Target"+count, hm1);
					hm1 = new HashMap<String,String>();
				}
			}
			count++;
			tgtConnections.put("Target"+count, hm1);

			br.close();
			return tgtConnections;
		}
		else
			throw new CTFException(new StringBuilder(targetConnections).append(" file doesn't exist in directory ").append(baseDir).toString());
	}
	
	
	/**
	 * Maps the context name, ignoring case: Multi Table Insert to 1, SCD Type 2 to 2, None to 0;
	 * any other value is logged and treated as 0.
	 */
	private int getPDOContexInteger(String value) {
		if(value.equalsIgnoreCase("Multi Table Insert")) return 1;
		if(value.equalsIgnoreCase("SCD Type 2")) return 2;
		if(value.equalsIgnoreCase("None")) return 0;
		
		CCTFUtils.logger.error("Pushdown Optimization Context value is invalid, Using PDO context None by default");
		return 0;
	}

	private void checkForCDC(Params testData) {
		// Works on a copy of the writer attributes, so the shared parameter map is not modified.
		Map cdc_attrbs =  new HashMap<>((Map) testData.getAttributeParams().get(WriterPropName));
		if(cdc_attrbs.containsKey("writeMode") && "CDC".equalsIgnoreCase((String)cdc_attrbs.get("writeMode"))){
			isCDC = true;
			// In CDC write mode the write operation comes from TargetWriteOp and replaces the
			// WriteOperation value.
			this.writeOperationtype = (String) testData.getTestParams().get("TargetWriteOp");
		}
		
	}
	
}
