/*
 * Runs connector write tests. reader pulls rows from a source object through the adapter runtime,
 * runStoredProcedure or runAdhocQuery can pass them through a SQL call, and write sends them to
 * one target or two. getResult then reads each target back into an output file and compares it
 * with a baseline file. setupEnv must run first, because it fills the instance fields and the
 * static flags that every later method reads. When a Pushdown Optimization session property is
 * set, write hands off to pdo_write. That path adds update, filter, rank, SQL or expression
 * operations to the source read projection, records operation-to-transformation pairs, validates
 * the pushdown and logs the generated SQL before the same verification runs.
 */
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
import com.valmeto.adapter.sdkadapter.aso.runtime.D_ExecutionModeEnum;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperationRuntimeOptionsImpl;
import com.valmeto.adapter.sdkadapter.logical.L_FieldTypeEnum;
import com.valmeto.adapter.sdkadapter.metadata.sdkasoadapter.SDKASOAdapter;
import com.valmeto.adapter.sdkadapter.patternblocks.field.impl.P_FieldImpl;
import com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.auto.SAP_Procedure;
import com.valmeto.adapter.sdkadapter.projection.D_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.impl.D_NativeFieldImpl;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_NativeSource;
import com.valmeto.cci.common.SampleLoggerDirect;
import com.valmeto.cci.runtime.CConnection;
import com.valmeto.cci.runtime.CDataAdapter;
import com.valmeto.cci.runtime.CDataSourceOperationAdapter;
import com.valmeto.cci.runtime.CRuntimeAdapter;
import com.valmeto.cci.runtime.databuffer.CParameterSet;
import com.valmeto.cci.runtime.databuffer.CResultSet;
import com.valmeto.cci.runtime.databuffer.impl.CRowImpl;
import com.valmeto.cci.runtime.utils.CExcutionContextFactory;
import com.valmeto.cci.runtime.utils.CExecutionContext;
import com.valmeto.cci.runtime.utils.CRow;
import com.valmeto.cci.runtime.utils.CRowFactory;
import com.valmeto.cci.runtime.utils.CRunTimeContext;
import com.valmeto.cci.runtime.utils.CUpdateStrategy;
import com.valmeto.cci.runtime.utils.impl.CRunTimeContextImplExt;
import com.valmeto.cci.utility.AttributeCache;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.Record;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.impl.CatalogContextImpl;
import com.valmeto.sdk.adapter.metadata.impl.CatalogImpl;
import com.valmeto.sdk.adapter.metadata.impl.ParameterImpl;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.metadata.client.utils.ConnectionModelConverterUtil;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.impl.FlatRecordImpl;
import com.valmeto.sdk.adapter.metadata.projection.operation.JoinPolicyEnum;
import java.util.Date;
import java.util.LinkedHashMap;
import org.apache.logging.log4j.Level;
import com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.auto.SAL_ChangedProperty;
import com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.auto.SAL_MetadataChanges;
import com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.manual.SL_ChangedProperty;
import com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.manual.SL_MetadataChanges;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.OptionsManager;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.SDKConnection;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.SemanticMetadataAdapter;
import com.valmeto.adapter.sdkadapter.metadata.writeback.MetadataWriteActionImpl;
import com.valmeto.adapter.sdkadapter.metadata.writeback.MetadataWriteOptionsImpl;
import com.valmeto.adapter.sdkadapter.metadata.writeback.MetadataWriteSessionImpl;
import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.sdk.adapter.metadata.common.CWriteObjectsOpts;
import com.valmeto.sdk.adapter.metadata.common.Option;
import com.valmeto.sdk.adapter.metadata.writeback.ActionTypeEnum;
import com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteAction;
import com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteOptions;
import com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteSession;
import java.util.HashSet;
import java.util.Set;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_PlatformSource;
import com.valmeto.cci.runtime.utils.CRowsStatInfo;
import com.valmeto.cci.utils.VerifySessionLog;
import com.valmeto.ctf.product.Result;
import java.io.RandomAccessFile;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_DerivedField;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OpFieldRef;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.updateoperation.D_UpdatePolicy;
import com.valmeto.cci.runtime.staginginfo.writer.impl.CWrtSDKStagingInfoImpl;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.testng.InitialParameterResolver;
import com.valmeto.sdk.adapter.javasdk.staginginfo.writer.EmptyValHandlingStrategy;
import com.valmeto.sdk.adapter.metadata.utils.FlatRecordHelper;
import com.valmeto.adapter.sdkadapter.aso.D_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.impl.D_ASOOperationImpl;
import com.valmeto.adapter.sdkadapter.aso.objectmanager.auto.MAD_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_PushdownRuntimeMetadataImpl;
import com.valmeto.adapter.sdkadapter.logical.objectmanager.manual.ObjectManagerContextImpl;
import com.valmeto.adapter.sdkadapter.logical.objectmanager.manual.SessionVariableContextImpl;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.Utils;
import com.valmeto.adapter.sdkadapter.projection.conversionoperation.semantic.manual.SD_ConversionOperation;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.manual.SD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.updateoperation.semantic.auto.SAD_UpdateOperation;
import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;
import com.valmeto.sdk.adapter.metadata.common.semantic.iface.Action;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperTxPair;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_PushdownRuntimeMetadata;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_FilterTypeImpl;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperTxPairImpl;
import com.valmeto.adapter.sdkadapter.aso.utils.SDKColInfoImpl;
import com.valmeto.adapter.sdkadapter.projection.conversionoperation.semantic.auto.SAD_ConversionOperation;
import com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.auto.SAD_ExpressionOperation;
import com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.manual.SD_ExpressionOperation;
import com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.auto.SAD_FilterOperation;
import com.valmeto.adapter.sdkadapter.projection.joinoperation.semantic.auto.SAD_JoinOperation;
import com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.auto.SAD_ProjectionOperation;
import com.valmeto.adapter.sdkadapter.projection.rankoperation.semantic.auto.SAD_RankOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_DerivedField;
import com.valmeto.adapter.sdkadapter.pushdown.handler.PushdownMetadata;
import com.valmeto.adapter.sdkadapter.pushdown.handler.RankTxMetadata;
import com.valmeto.adapter.sdkadapter.pushdown.handler.SourceTxMetadata;
import com.valmeto.cci.utility.FetchingAttributesFromFile;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_PushdownContext;
import com.valmeto.adapter.sdkadapter.projection.sqloperation.semantic.auto.SAD_SqlOperation;
import com.valmeto.adapter.sdkadapter.pushdown.handler.SqlTxMetadata;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationTypeEnum;
import com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.manual.SD_FilterOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.adapter.sdkadapter.pushdown.handler.FilterTxMetadata;
import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_PlatformField;
import com.valmeto.metadata.common.types.semantic.auto.SAType;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterClassLoader;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the state of one test run. setupEnv fills most fields, and reader, swapTargets,
 * setTargetDetails and handleSourcePDO change them again, so these methods must run in a fixed
 * order. isCreateTarget, isMultiTarget, srcCatalog and PLAT_DATATTYPE_MAP are static and therefore
 * shared by every instance.
 */
public class CCTFCTFWrite extends CTFWrite {
	/**
	 * The adapter id and object types below feed every catalog browse, operation and
	 * CRuntimeAdapter built here. setTargetDetails replaces AdpID and NMOType when the target uses
	 * a different connector, so calls made after it work against the target connector.
	 */
	String AdpID = null;
	String NMOType = null;
	String sqlTxNMOType = null;
	String sqlType = null;

	/**
	 * Record descriptors taken from the OtherParamaters attribute map. swapTargets exchanges
	 * targetRecordInfo and targetRecordInfo2. When verificationRecordInfo is set, verifyResult
	 * reads it back in place of the target record.
	 */
	private RecordInfo sourceRecordInfo;
	private RecordInfo targetRecordInfo;
	private RecordInfo targetRecordInfo2;
	private RecordInfo procRecordInfo;
	private RecordInfo verificationRecordInfo;
	/**
	 * When set, each override record is passed to CCTFCTFMetadataBrowse.setOverrideSrcTgtObject
	 * before the matching object is browsed: the source override in reader, the target override in
	 * reader's read-back and in write, and the SQL one in runStoredProcedure.
	 */
	private RecordInfo overrideTargetObjectRecordInfo;
	private RecordInfo overrideSourceObjectRecordInfo;
	private RecordInfo overrideSQLTxObjectRecordInfo;

	/**
	 * Operation type names passed to catalog browsing and to CRuntimeAdapter. handleSourcePDO
	 * builds its runtime adapter with ReadOp rather than WriteOp.
	 */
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

	/**
	 * reader sets this from the structural features of the first complex type of the read
	 * operation, and each row it returns is an array of this length.
	 */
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

	/**
	 * Zero-based positions in the source row list, parsed from comma-separated test parameters.
	 * Only DataDriven writes in write use them, to give each row an update strategy. An empty
	 * array means no row gets that strategy.
	 */
	private int[] rowIndicesToInsert = new int[0];
	private int[] rowIndicesToUpdate = new int[0];
	private int[] rowIndicesToDelete = new int[0];
	
	
	private CCTFConf config = null;

	String schemaPath = null;

	private String flatConfig;

	private String schemaChangeHandling;

	private String targetFlatFormatConfig;

	private boolean autoMatchFields;
	/**
	 * Static, so it is shared by all instances. When isCreateTarget is set, write passes it to
	 * CCTFCTFMetadata.createTarget.
	 */
	public static SP_Catalog srcCatalog;
	/**
	 * setupEnv fills this static flag by unboxing the createTarget entry of OtherParamaters. A
	 * missing entry makes that unboxing throw NullPointerException.
	 */
	public static boolean isCreateTarget;
	public static boolean isMultiTarget = false;
	private BufferedReader br;
	/**
	 * The SDK form and the wrapper form of the last operation that reader built. Every PDO helper
	 * adds operations to srcAsoOp's read projection, so reader must have run first. reader also
	 * replaces both fields during read-back.
	 */
	SD_ASOOperation srcAsoOp;
	private ASOOperation srcRop;
	private String pushdownOptimization;
	/**
	 * Keys matched case-insensitively against the Key=Value entries of the SessionProperties
	 * parameter.
	 */
	private String pushdownOptimizationKey = "Pushdown Optimization";
	private String allowTemporaryViewforPushdownKey = "Allow Temporary View for Pushdown";
	private String pushdownOptimizationContextKey = "Pushdown Optimization Context";
	private boolean isDataPreview = false;
	/**
	 * Holds 0 for None, 1 for Multi Table Insert and 2 for SCD Type 2, as getPDOContexInteger maps
	 * them. A nonzero value is only kept when the Pushdown Optimization value is Full.
	 */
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
	/**
	 * CDC writes only: get_recovery_stored_state fills both fields, and write then passes
	 * storedState to recoveryHandler.writeState before committing.
	 */
	private byte[] storedState = null;
	private CRecoveryStateHandler recoveryHandler = null;
	private Catalog sourceCatalog;
	/**
	 * Maps a platform data type id to its type. initDataTypeMap fills it from a projection's
	 * private field, and getDataTypeID does so on first use when the map is empty.
	 */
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
	/**
	 * checkStagingInfoUpdated sets this after it has released the data adapter, the connection and
	 * the DSO adapter itself, so that write's finally block does not release them a second time.
	 */
	private boolean deinitComplete = false;
	private boolean isMultiSourcePDO = false;
	/**
	 * swapTargets flips this flag. It is true while the target fields hold Target2's settings.
	 */
	private boolean writingTarget2 = false;
	private String bufferSize;
	
	/**
	 * Must run before write, FF2Write and scalaWrite. It copies test parameters and attribute sets
	 * into fields and derives the mode flags (PDO, CDC, query, multi-target, dynamic schema, SQL
	 * transformation) that decide which path the later methods take.
	 */
	public void setupEnv(Params testData) {
		// Stored in a static field of CCTFUtils, so helpers there can reach the current test's
		// parameters.
		CCTFUtils.testData = testData;

		AdpID = testData.getTestParams().get("adapID");
		NMOType = testData.getTestParams().get("nmoType");
		sqlTxNMOType = testData.getTestParams().get("sqlTxNMOType");
		sqlType = testData.getTestParams().get("sqlType");
		FlatFilePath = testData.getTestParams().get("FlatFilePath");
		connectionName = testData.getTestParams().get("ConnectionName");
		ReadOp = testData.getTestParams().get("readOp");
		WriteOp = testData.getTestParams().get("writeOp");
		CallOp = testData.getTestParams().get("callOp");
		sqlTxCallOp = testData.getTestParams().get("sqlTxCallOp");

		// OtherParamaters is cast to a raw Map, and any entry that is missing simply gives a null
		// RecordInfo.
		sourceRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("SourceRecordInfo");
		targetRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("TargetRecordInfo");
		procRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("sqlTxObject");
		verificationRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("VerificationRecordInfo");
		overrideSourceObjectRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("overrideSourceObjectRecordInfo");
		overrideTargetObjectRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("overrideTargetObjectRecordInfo");
		overrideSQLTxObjectRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("overrideSQLTxObjectRecordInfo");
		targetConnection = testData.getTestParams().get("TargetConnection");
		ReaderPropName = testData.getTestParams().get("ReaderProperty");
		sqlTxCallPropName = testData.getTestParams().get("sqlTxCallProperty");
		WriterPropName = testData.getTestParams().get("WriterProperty");
		FilterExp = testData.getTestParams().get("filterExp");
		PortsToConnect = testData.getTestParams().get("PortsToConnect");
		PortsToDisconnect = testData.getTestParams().get("PortsToDisconnect");
		skipPortConfig = testData.getTestParams().get("skipPortsConfig");
		schemaPath = testData.getTestParams().get("schemaFilePath");
		dataFormatOption = testData.getTestParams().get("dataFormat");
		flatConfig = testData.getTestParams().get("flatFormatConfig");
		targetFlatFormatConfig = testData.getTestParams().get("targetFlatFormatConfig");
		targetReaderProperty = testData.getTestParams().get("TargetReaderProperty");
		targetDataFormat = testData.getTestParams().get("TargetDataFormat");
		sessionProperties = testData.getTestParams().get("SessionProperties");
		query = testData.getTestParams().get("query");
		bufferSize = testData.getTestParams().get("bufferSize");
		isCreateTarget =  (Boolean) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("createTarget");
		schemaChangeHandling = testData.getTestParams().get("SchemaChangeHandling");

		writeOperationtype = testData.getTestParams().get("WriteOperation");
		updateColumn = testData.getTestParams().get("UpdateKeyColumn");
		//multi target
		targetConnection2=testData.getTestParams().get("tgtConnection1");
		writerPropName2=testData.getTestParams().get("TgtWriterProperty2");
		writeOperationtype2=testData.getTestParams().get("TgtWriteOperation2");
		updateColumn2=testData.getTestParams().get("TgtUpdateKeyColumn2");
		targetObject2=testData.getTestParams().get("tgtObject1");
		isDataPreview = Boolean.parseBoolean(testData.getTestParams().get("isDataPreview"));
		bufferSize = testData.getTestParams().get("bufferSize");
		// Any non-empty rankTx value turns on the rank path. addOperationsForRankTxPDO later uses
		// the same value as the name of the attribute set to load.
		if(!CCTFUtils.isEmptyOrNull(testData.getTestParams().get("rankTx")))
			isRankTx = true;
		
		String MultipleTargets = testData.getTestParams().get("MultipleTargets");
		isMultiTarget = false;
		if(MultipleTargets != null && MultipleTargets.equalsIgnoreCase("true"))
		{
			// Static, so it is shared by all instances; reset above for each test.
			isMultiTarget = true;
			String targetObjectsFile = testData.getTestParams().get("targetObject");
			try {
				// Reads the target object file into Target1 and Target2 blocks and overwrites the
				// single-target fields from them. Any failure here is rethrown as CTFException
				// with the same message.
				HashMap<String,HashMap<String, String>> targetConnections =  getMultipleTargetConnections(targetObjectsFile);
				setTargetEnv(targetConnections);
				// With no verification record, verifyResult reads back targetRecordInfo, which now
				// holds Target1.
				verificationRecordInfo = null;
			} catch (Exception e) {
				throw new CTFException(e.getMessage());
			}
		}

		if(!CCTFUtils.isEmptyOrNull(targetConnection2))
			isMultiTarget = true;


		// Unboxing makes a missing AutoMatchFields entry throw NullPointerException.
		autoMatchFields =  (Boolean) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("AutoMatchFields");

		if (testData.getTestParams().get("RowIndicesToInsert") != null) {
			// For example "0,2,5" becomes [0, 2, 5]. Spaces are not trimmed, so "0, 2" makes
			// Integer.parseInt throw NumberFormatException.
			rowIndicesToInsert = Arrays.stream(testData.getTestParams().get("RowIndicesToInsert").split(",")).mapToInt(Integer::parseInt).toArray();
		}

		if (testData.getTestParams().get("RowIndicesToUpdate") != null) {
			rowIndicesToUpdate = Arrays.stream(testData.getTestParams().get("RowIndicesToUpdate").split(",")).mapToInt(Integer::parseInt).toArray();
		}
		if (testData.getTestParams().get("RowIndicesToDelete") != null) {
			rowIndicesToDelete = Arrays.stream(testData.getTestParams().get("RowIndicesToDelete").split(",")).mapToInt(Integer::parseInt).toArray();
		}

		// clean up schemaPath param.
		if (schemaPath != null &&  schemaPath.equalsIgnoreCase("read from data file")) {
			schemaPath  = null;
		}
		
		// skip triggering PDO execution.
		skipPDOExecution = (testData.getTestParams().get("skipPDOExecution") != null) ? Boolean.parseBoolean(testData.getTestParams().get("skipPDOExecution")) :  skipPDOExecution;
		if(!CCTFUtils.isEmptyOrNull(sessionProperties)) //set PDO as per session properties
		{
			// Example: "Pushdown Optimization=To Source,Allow Temporary View for Pushdown=YES"
			// gives two entries. An entry whose value itself contains '=' splits into more than
			// two parts and is logged as invalid.
			String [] properties = sessionProperties.split(",");
			for(String property : properties){
				String[] keyValue = property.split("=");
				if(keyValue.length == 2){
					String key = keyValue[0];
					String value = keyValue[1];
					// isSourcePDO, isDDPDO and isMultiSourcePDO can only be set here, when the
					// Pushdown Optimization key appears in the session properties.
					if(key.equalsIgnoreCase(pushdownOptimizationKey)){
						pushdownOptimization = value;
						if("To Source".equalsIgnoreCase(pushdownOptimization)){
							isSourcePDO = true;
						}

						if("DataDriven".equalsIgnoreCase(writeOperationtype)){
							isDDPDO = true;
						}
						if("true".equalsIgnoreCase(testData.getTestParams().get("implicitJoin"))){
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
		
		// A custom query together with PDO needs the Allow Temporary View key to be present,
		// whatever its value. Without PDO, the query alone switches reader to query mode.
		if (query != null) {
			if (pushdownOptimization != null && allowTemporaryViewforPushdown == null) {
				Assert.fail("When PDO is ran with Custom Query, please add session property AllowTemporaryViewforPushdown set to YES");
			} else {
				isQuery = true;
			} 
		}

		OutputFile = testData.getOutputFile();
		IsNativeFilter = false;
		if (testData.getTestParams().get("isNativeFilter") != null) {
			IsNativeFilter = testData.getTestParams().get("isNativeFilter").equalsIgnoreCase("true") ? true : false; // convert
																												// string
																												// to
																												// boolean
																												// here.
		}

		importOptions = testData.getTestParams().get("importOptions");

		// "None" stands for no data format. It is also written back as null into the parameter
		// map, so later readers of that map see null too.
		if (testData.getTestParams().get("dataFormat") != null && testData.getTestParams().get("dataFormat").equalsIgnoreCase("None")) {
			testData.getTestParams().put("dataFormat", null);
			this.dataFormatOption = null;
		}

		if (targetDataFormat != null && targetDataFormat.equalsIgnoreCase("None")) {
			testData.getTestParams().put("TargetDataFormat", null);
			this.targetDataFormat = null;
		}

		// Any non-empty SchemaChangeHandling value turns this on. handleDynamicSchemaRefresh then
		// picks its action from the separate DynamicSchemaHandling parameter.
		if (!CCTFUtils.isEmptyOrNull(schemaChangeHandling)) {
			isDynamicSchemaChangeEnabled = true;
		}
		
		// CDC is only detected when an attribute set named by WriterProperty has been loaded.
		if (testData.getAttributeParams().get(WriterPropName) != null) {
			checkForCDC(testData);
		
		}
		
		// If the sqlTxObject text parses as a function call, pdo_write takes the external command
		// and SQL transformation path.
		if (!CCTFUtils.isEmptyOrNull(testData.getTestParams().get("sqlTxObject"))) {
			AdapterFunctionMetadata func = ParseSQL.parseFunction(testData.getTestParams().get("sqlTxObject"));
			if (func != null) {
				isSQLTxExtCMD = true;
				CCTFUtils.logger.info("Executing test case for External command with SQL Tx in PDO mode.");
			}
		}

		if (!CCTFUtils.isEmptyOrNull(testData.getTestParams().get("supportUnsanitizedNativeName"))) {
			supportUnsanitizedNativeName = Boolean.parseBoolean(testData.getTestParams().get("supportUnsanitizedNativeName"));
		}

		// Runs last, so the configuration is built for the adapter id read above.
		config = CCTFUtils.init(AdpID);
	}

	/**
	 * Copies the Target1 and Target2 blocks into the two sets of target fields. A missing key only
	 * yields null. A missing block makes get return null, and the NullPointerException that
	 * follows is reported as a need for two targets.
	 */
	public void setTargetEnv(HashMap<String,HashMap<String, String>> targetConnections)
	{

		try {

			targetConnection = targetConnections.get("Target1").get("TargetConnection");

			WriterPropName =  targetConnections.get("Target1").get("WriterProperty");

			writeOperationtype =  targetConnections.get("Target1").get("WriteOperation");

			updateColumn =  targetConnections.get("Target1").get("updateColumn");

			String targetObjectName =  targetConnections.get("Target1").get("targetObject");

			// Splits the object name into the parts RecordInfo expects.
			String[] targetObjectNameArray = CCTFUtils.objectNameResolver(targetObjectName);

			targetRecordInfo= new RecordInfo(targetObjectNameArray);
 

			//	Target2

			targetConnection2 = targetConnections.get("Target2").get("TargetConnection");

			writerPropName2 = targetConnections.get("Target2").get("WriterProperty");

			writeOperationtype2 =  targetConnections.get("Target2").get("WriteOperation");

			updateColumn2 =  targetConnections.get("Target2").get("updateColumn");

			// Only the name is kept for Target2. swapTargets or pdo_write builds its RecordInfo
			// when it is first needed.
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
		// Multi-target mode cannot go on without this file, so a null name stops the test here.
		if(targetConnections == null)
		{
			throw new CTFException("In case fo multi tgt targetObjectFile is needed. Please provide target object file");
		}

		String baseDir = CCTFUtils.getConf().getBaseDirPath();
		// A path that does not exist as given is tried again under the configured base directory.
		targetConnections = new File(targetConnections).exists() ? targetConnections : baseDir + File.separator +targetConnections;

		HashMap<String,HashMap<String,String>> tgtConnections = new HashMap<String, HashMap<String,String>>();

		if(new File(targetConnections).exists())
		{
			BufferedReader br = new BufferedReader(new FileReader(new File(targetConnections)));
			try {
			String s= new String();
			HashMap<String,String> hm1 = new HashMap<String, String>();
			int count = 0;
			// Example: the lines "TargetConnection=a", "WriterProperty=w", "",
			// "TargetConnection=b" give Target1={TargetConnection=a, WriterProperty=w} and
			// Target2={TargetConnection=b}. Lines without '=' are ignored. Only a truly empty line
			// ends a block, so a line of spaces is skipped rather than closing the block.
			while ((s=br.readLine())!= null)
			{
				if(!s.equalsIgnoreCase(""))
				{
					if(s.contains("="))
					{
						String[] split = s.split("=", 2);
						// The value is everything after the first '='.
						hm1.put(split[0],split[1]);
					}
				}
				else
				{
					// Each empty line stores the current block under the next number and starts a
					// new one. Two empty lines in a row therefore store an empty map.
					count++;
					tgtConnections.put("Target"+count, hm1);
					hm1 = new HashMap<String,String>();
				}
			}
			// The block still open at end of file is stored too. A file ending in an empty line
			// therefore gets one more, empty, block.
			count++;
			tgtConnections.put("Target"+count, hm1);

			return tgtConnections;
			} finally {
				br.close();
			}
		}
		else
			throw new CTFException(new StringBuilder(targetConnections).append(" file doesn't exist in directory ").append(baseDir).toString());
	}
	
	
	/**
	 * Swaps the settings of Target1 and Target2 (connection, writer property, write operation,
	 * update column, record), so that write sends the same rows to Target2; a second call restores
	 * Target1 and returns false.
	 */
	private boolean swapTargets(Params testData) {
		// Only the first call builds Target2's record and loads its connection and write attribute
		// sets. Later calls must skip this, because by then the field holds whichever record is
		// not current.
		if (targetRecordInfo2 == null) {
			targetRecordInfo2 = new RecordInfo(CCTFUtils.objectNameResolver(targetObject2));
			CCTFUtils.attributePopulator(testData.getAttributeParams(), targetConnection2, "connection");
			CCTFUtils.attributePopulator(testData.getAttributeParams(), writerPropName2, "write");
		}
		String connection = targetConnection;
		targetConnection = targetConnection2;
		targetConnection2 = connection;
		String writerProperty = WriterPropName;
		WriterPropName = writerPropName2;
		writerPropName2 = writerProperty;
		String operation = writeOperationtype;
		writeOperationtype = writeOperationtype2;
		writeOperationtype2 = operation;
		String column = updateColumn;
		updateColumn = updateColumn2;
		updateColumn2 = column;
		RecordInfo record = targetRecordInfo;
		targetRecordInfo = targetRecordInfo2;
		targetRecordInfo2 = record;
		// write's loop relies on the return value. The first call returns true, so the loop makes
		// a second pass for Target2. The second call returns false with Target1's settings back in
		// place, so the loop ends.
		writingTarget2 = !writingTarget2;
		return writingTarget2;
	}

	/**
	 * Matches case-insensitively. An unknown value is logged and treated as None (0).
	 */
	private int getPDOContexInteger(String value) {
		if(value.equalsIgnoreCase("Multi Table Insert")) return 1;
		if(value.equalsIgnoreCase("SCD Type 2")) return 2;
		if(value.equalsIgnoreCase("None")) return 0;
		
		CCTFUtils.logger.error("Pushdown Optimization Context value is invalid, Using PDO context None by default");
		return 0;
	}

	private void checkForCDC(Params testData) {
		// Works on a copy of the writer attribute set. When writeMode is CDC (any case), the write
		// operation type comes from TargetWriteOp instead of WriteOperation.
		Map cdc_attrbs =  new HashMap<>((Map) testData.getAttributeParams().get(WriterPropName));
		if(cdc_attrbs.containsKey("writeMode") && "CDC".equalsIgnoreCase((String)cdc_attrbs.get("writeMode"))){
			isCDC = true;
			this.writeOperationtype = testData.getTestParams().get("TargetWriteOp");
		}
		
	}

	

	/**
	 * Runs the ad hoc SQL call once per source row and returns the combined rows. srcAsoOp must
	 * already hold a read operation, because its native source fields become the call's IN
	 * parameters. For each input row, every result row that is not all nulls becomes the result
	 * values followed by the input values. For example, result [x, y] and input [1, 2, 3] give [x,
	 * y, 1, 2, 3].
	 */
	private ArrayList<Object[]> runAdhocQuery(Params testData,ArrayList<Object[]> queryInputData) throws Exception {
		CConnection rconn=null;
        CDataAdapter dataAdapter=null;
		String connName = null;
		CDataSourceOperationAdapter dsoAdapter = null;

		ArrayList<Object[]> updatedList = new ArrayList<Object[]>();
		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>();
		try{
			connName = testData.getTestParams().get("sqlTxConnection");
			// Connection and call attribute sets are looked up by name, ignoring case.
			connectionAttrMap = AttributeCache.fetchAttributesIgnoreCase(connName, "connection",false);
			CCTFUtils.attributePopulator(testData.getAttributeParams(), sqlTxCallPropName, "call",false);
            HashMap<String, String> newFieldMetaData = null;

            // Reading fields and datatypes for output field
			String[] outputFields = testData.getTestParams().get("outputFields").split(",");
			List<HashMap<String, String>> fieldMetaData = new ArrayList<>();
            for (int i = 0; i < outputFields.length; i++) {
				String outputField = outputFields[i].trim();

				HashMap<String, Object> attributeDetails = AttributeCache
						.fetchAttributesIgnoreCase(outputField, "field",false);
				if (attributeDetails == null || attributeDetails.size() == 0) {
					CCTFUtils.logger.error("Unable to find the Field: " + outputField
							+ ". Datatype, precision, scale for all the fields in ouputField parameter should be provided in attribute file.");
				}
				Iterator<String> itr = attributeDetails.keySet().iterator();
				newFieldMetaData = new HashMap<String, String>();
				newFieldMetaData.put("name", outputField);
				newFieldMetaData.put("accessType", "OUT");
				while (itr.hasNext()) {
					String key = itr.next();
					newFieldMetaData.put(key, (String) attributeDetails.get(key));
				}
				fieldMetaData.add(newFieldMetaData);
			}

            // Reading input fields to execute select query
            SD_Projection readProjection = (SD_Projection) srcAsoOp.getReadProjection();
            // The IN parameters are the native fields of the first native source, with type,
            // precision, length and scale taken from the SDK field.
            SD_OperationBase operation = readProjection.getAllOfType(SAD_NativeSource.class).get(0);
            List<D_FieldBase> fields = ((SD_Operation) (Object) operation)._get_imfObject().getFields();
            for(D_FieldBase object : fields) {
                if (object instanceof D_NativeFieldImpl) {
                    newFieldMetaData = new HashMap<String, String>();
                    newFieldMetaData.put("accessType", "IN");
                    D_NativeFieldImpl d_field = (D_NativeFieldImpl) object;
                    P_FieldImpl p_field = (P_FieldImpl) d_field.getSdkField();
					newFieldMetaData.put("name", p_field.getName());
					newFieldMetaData.put("type", p_field.getType().getName());
					newFieldMetaData.put("precision", String.valueOf(p_field.getPrecision()));
					newFieldMetaData.put("length", String.valueOf(p_field.getLength()));
					newFieldMetaData.put("scale", String.valueOf(p_field.getScale()));
                    fieldMetaData.add(newFieldMetaData);
				}
            }

			// Reading SQL query from test case template
			String adhocQuery = testData.getTestParams().get("sqlTxObject");

            // The catalog built from this metadata holds the query as a procedure. Both the write
            // and the read call projection are taken from its first procedure.
            Catalog dummyCatalog = CCTFCTFMetadataBrowse.createCatalogFromMetadata(AdpID, NMOType, fieldMetaData, adhocQuery);
            ASOOperation rop = ASOOperationUtils.createDefaulCallOperation(AdpID, connectionAttrMap, sqlTxCallOp, dummyCatalog,false);

            SDKASOAdapter asoAdapter = new SDKASOAdapter();
            ASOOperationImpl ropImpl = (ASOOperationImpl)rop;
            SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
            asoAdapter.createWriteCallProjectionWithMerge(sdoperImpl, (SAP_Procedure)((CatalogContextImpl)dummyCatalog).getSdkObject().getProcedures().get(0), null);
            asoAdapter.createReadCallProjectionWithMerge(sdoperImpl, (SAP_Procedure)((CatalogContextImpl)dummyCatalog).getSdkObject().getProcedures().get(0), null);
            D_OperationRuntimeOptions temp1 = new D_OperationRuntimeOptionsImpl();
            temp1.setExecutionMode(D_ExecutionModeEnum.NATIVE);
            sdoperImpl.setOperationFlags(temp1);
            SampleLoggerDirect logger4test = new SampleLoggerDirect();

			// Setting IS ACTIVE and MAX_OUT_ROW_COUNT attribute based on test case template
            CRunTimeContext rtContext = new CRunTimeContextImplExt();
            HashMap<String,String> envValues = new HashMap<String, String>();
            envValues.put("IS ACTIVE","YES");
            // Defaults are an active call with up to 600 output rows. A Passive behavior or a
            // MaxOutputRowCount in the call attributes replaces them.
            envValues.put("MAX_OUT_ROW_COUNT","600");
            HashMap<String, Object> callerProperties = AttributeCache.fetchAttributesIgnoreCase(sqlTxCallPropName, "call",false);
            String behavior =(String) callerProperties.get("behavior");
            String MaxRowCount = (String)callerProperties.get("MaxOutputRowCount");
            if (!CCTFUtils.isEmptyOrNull(behavior) && "Passive".equalsIgnoreCase(behavior))
                envValues.put("IS ACTIVE","NO");
            if (!CCTFUtils.isEmptyOrNull(MaxRowCount))
                envValues.put("MAX_OUT_ROW_COUNT",MaxRowCount);
            CCTFUtils.logger.info("For SQL Tx Adhoc Query: Behavior Active is "+envValues.get("IS ACTIVE"));
            CCTFUtils.logger.info("For SQL Tx Adhoc Query: Max row count is "+envValues.get("MAX_OUT_ROW_COUNT"));
            // Replaces the private execEnvProperty map of the runtime context by reflection, so
            // the adapter sees these settings. If the field name changes, getDeclaredField throws
            // NoSuchFieldException, which the catch below prints and rethrows.
            Class rtcls = rtContext.getClass();
            Field envField=rtcls.getDeclaredField("execEnvProperty");
            envField.setAccessible(true);
            envField.set(rtContext, envValues);

            // Set-up order: create and init the DSO adapter, connect, create the data adapter,
            // then init it with a context of batch size 50. The finally block releases the same
            // three objects.
            CRuntimeAdapter runtimeAdapter = new CRuntimeAdapter(AdpID, sqlTxNMOType, sqlTxCallOp, logger4test, rtContext);
            dsoAdapter = runtimeAdapter.createDataSourceOperationAdapter(rop, connectionAttrMap, 0, 1);
            dsoAdapter.init();
            rconn = runtimeAdapter.createConnection(connectionAttrMap);
            rconn.connect();
            dataAdapter= runtimeAdapter.createDataAdapter(rconn, rop, logger4test, 0, 1, dsoAdapter);
            CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(dataAdapter);
			context.setBatchSize(50);
            dataAdapter.init(context);
            CParameterSet paramCParameterSet= null;
            CRowFactory crowFac = new CRowFactory(dataAdapter,true);
            CRow row = null;
			CResultSet result = null;
			paramCParameterSet = dataAdapter.getParameterSet();

            for(int i=0;i<queryInputData.size();i++)
            {
                // The parameter set is cleared for each row, so each call carries exactly one
                // input row.
                paramCParameterSet.clear();
                row = crowFac.createRow();
                Class rowClass = row.getClass();
                // The row made by the factory is resized through reflection. Its columnNum and a
                // fresh data array are set to the input row's width before setData fills it.
                Field columnNumber = rowClass.getDeclaredField("columnNum");
                columnNumber.setAccessible(true);
                columnNumber.set(row, queryInputData.get(i).length);
                Object[] rowDataObject = new Object[queryInputData.get(i).length];
                Field rowData = rowClass.getDeclaredField("data");
                rowData.setAccessible(true);
                rowData.set(row, rowDataObject);
                row.setUpdateStrategy(CUpdateStrategy.Insert);
                for(int j=0;j<queryInputData.get(i).length;j++)
                    row.setData(j, queryInputData.get(i)[j]);
                paramCParameterSet.setData(row);

                result = dataAdapter.call(paramCParameterSet);
                while(result.next())
                {
                    // The whole current result row is read through the private data list and
                    // currRowIndex fields. A negative index means there is no current row, and it
                    // is skipped.
                    Class cls = result.getClass();
                    Field resultData = cls.getDeclaredField("data");
                    resultData.setAccessible(true);
                    Field currRowIndexField = cls.getDeclaredField("currRowIndex");
					currRowIndexField.setAccessible(true);
					int currRowIndex = currRowIndexField.getInt(result);
					if (currRowIndex >= 0) {
						ArrayList<Object> data = ((ArrayList<ArrayList<Object>>) resultData
								.get(result)).get(currRowIndex);
						if (!CCTFUtils.hasAllNullValues(data)) {
							Object[] combined = new Object[data.size()
									+ queryInputData.get(i).length];
							System.arraycopy(data.toArray(), 0, combined, 0,
									data.size());
							System.arraycopy(queryInputData.get(i), 0,
									combined, data.size(),
									queryInputData.get(i).length);
							updatedList.add(combined);
						}
					}
				}
			}
			// Creates the output file the read-back will later fill.
			WriteFile.createFile(OutputFile);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Release order is the DSO adapter, then the connection, then the data adapter. Each
			// is skipped if it was never created.
			if (dsoAdapter != null)
				dsoAdapter.deinit();
			if (rconn != null)
				rconn.disconnect();
			if (dataAdapter != null)
				dataAdapter.deinit();
		}

        return updatedList;
	}


	/**
	 * Calls a stored procedure once per input row and pairs the call's output rows with the input
	 * rows. The procedure's catalog is browsed with the SQL transformation flag set. Input rows
	 * become parameter rows sized to the number of non-OUT parameters. The result rows are then
	 * read through reflection from the last result set.
	 */
	public ArrayList<Object[]> runStoredProcedure(Params testData,
			ArrayList<Object[]> procData) throws Exception {

		String connName = null;
		CConnection rconn=null;
		CDataAdapter dataAdapter=null;
		CDataSourceOperationAdapter dsoAdapter=null;

		ArrayList<Object[]> updatedList = new ArrayList<Object[]>();
		try {
			if (overrideSQLTxObjectRecordInfo != null)
				CCTFCTFMetadataBrowse
						.setOverrideSrcTgtObject(overrideSQLTxObjectRecordInfo);
			// The return value is not used.
			testData.getBaseOutputFile();
			HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>();
			connName = testData.getTestParams().get("sqlTxConnection");
			
			connectionAttrMap = AttributeCache.fetchAttributesIgnoreCase(connName, "connection",false);
			CCTFUtils.attributePopulator(testData.getAttributeParams(),sqlTxCallPropName, "call",false);
			HashMap<String, String> runtimeAtrributes = CCTFUtils.getAttributes(testData,sqlTxCallPropName);
			
			// Getting catalog details from Stored Procedure input fields form test case
			CCTFCTFMetadataBrowse.setSQLTx(true);
			Catalog catalogWriter = CCTFCTFMetadataBrowse.getCatalogForSingleObject(connName, connectionAttrMap, AdpID, sqlTxNMOType, procRecordInfo, importOptions, dataFormatOption, schemaPath,
                    sqlTxCallOp, null,runtimeAtrributes);
			Record rec = CCTFCTFMetadataBrowse.getRecord(catalogWriter,
					procRecordInfo.getRecordName());
			CCTFCTFMetadataBrowse.setSQLTx(false);

			List<FieldBase> procFields = rec.getFieldList();
			int SQLProcParamCount = 0;
			// Counts the parameters that are not OUT. For example, two IN parameters and one OUT
			// parameter give 2.
			for (int i = 0; i < procFields.size(); i++) 
			{
				FieldBase procField = procFields.get(i);
				if (procField instanceof ParameterImpl && ((ParameterImpl) procField).getSdkObject()
						.getFieldType() != L_FieldTypeEnum.OUT_TYPE)
					SQLProcParamCount += 1;
			}

			// Creating runtime call operation 

			ASOOperation rop = ASOOperationUtils.createDefaulCallOperation(AdpID, connectionAttrMap, sqlTxCallOp, catalogWriter,false);

			// Setting capability attributes
			HashMap<String,Object> callCapAttrMap = new HashMap<String,Object>((Map) testData.getAttributeParams().get(sqlTxCallPropName));
			ASOOperationUtils.addCapabilityAttributes(rop,callCapAttrMap);

			// Creating projections for the runtime operation
			ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
			SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
			SDKASOAdapter asoAdapter = new SDKASOAdapter();
			CatalogImpl catalogImpl = (CatalogImpl) catalogWriter;
			asoAdapter.createWriteCallProjectionWithMerge(sdoperImpl,(SAP_Procedure) catalogImpl.getSdkObject().getProcedures().get(0), null);
			asoAdapter.createReadCallProjectionWithMerge(sdoperImpl, (SAP_Procedure) catalogImpl.getSdkObject().getProcedures().get(0), null);
			D_OperationRuntimeOptions temp1 = new D_OperationRuntimeOptionsImpl();
			temp1.setExecutionMode(D_ExecutionModeEnum.NATIVE);
			sdoperImpl.setOperationFlags(temp1);
			SampleLoggerDirect logger4test = new SampleLoggerDirect();
			CRunTimeContext rtContext = new CRunTimeContextImplExt();
			CRuntimeAdapter runtimeAdapter = new CRuntimeAdapter(AdpID,sqlTxNMOType, sqlTxCallOp, logger4test,rtContext);
			dsoAdapter = runtimeAdapter.createDataSourceOperationAdapter(rop,connectionAttrMap, 0, 1);
			dsoAdapter.init();
			rconn = runtimeAdapter.createConnection(connectionAttrMap);
			rconn.connect();
			dataAdapter = runtimeAdapter.createDataAdapter(rconn, rop,logger4test, 0, 1, dsoAdapter);
			CExecutionContext context = CExcutionContextFactory
					.getDefaultExecutionContext(dataAdapter);
			context.setBatchSize(50);
			dataAdapter.init(context);
			CParameterSet paramCParameterSet = dataAdapter.getParameterSet();

			CRowFactory crowFac = new CRowFactory(dataAdapter, true);
			CRow row = null;
			CResultSet result = null;
			for (int i = 0; i < procData.size(); i++) 
			{
				Object o = crowFac.createRow();
				// When there are such parameters, a CRowImpl of exactly that width replaces the
				// factory row.
				if (SQLProcParamCount > 0)
					o = new CRowImpl(SQLProcParamCount);
				((CRow) o).setUpdateStrategy(CUpdateStrategy.Insert);
				for (int j = 0; j < procData.get(i).length; j++) 
				{
					((CRow) o).setData(j, procData.get(i)[j]);
				}
				paramCParameterSet.setData((CRow) o);
				result = dataAdapter.call(paramCParameterSet);
				// This loop only advances the result set. Row values are collected after all
				// calls, from the data of the last result.
				while (result.next()) {

				}
			}
			
			WriteFile.createFile(OutputFile);
			
			Class cls = result.getClass();
			Field resultData = cls.getDeclaredField("data");
			resultData.setAccessible(true);
			ArrayList<ArrayList<Object>> data = (ArrayList<ArrayList<Object>>) resultData.get(result);
			
			// Row i of that data is paired with input row i. At the first non-null value of a row,
			// the whole row is copied, followed by the input row, and scanning moves to the next
			// row. For example, [null, 7] with input [a, b] gives [null, 7, a, b]. An all-null row
			// adds nothing.
			for (int i =0;i<data.size();i++)
			{	
				if (data.get(i).size()>0)
				{
				    for (int j=0; j< data.get(i).size() ; j++)
				    {
					    if (data.get(i).get(j) != null)
					    {

					    	Object[] combined = new Object[data.get(i).size()+ procData.get(i).length];
							System.arraycopy(data.get(i).toArray(), 0, combined, 0, data.get(i).size());
							System.arraycopy(procData.get(i), 0, combined, data.get(i).size(), procData.get(i).length);
							updatedList.add(combined);
							break;
					    }
				}
	
				
			}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (dsoAdapter != null)
				dsoAdapter.deinit();
			if (rconn != null)
				rconn.disconnect();
			if (dataAdapter != null)
				dataAdapter.deinit();
		}

		return updatedList;
	}


    /**
     * Returns the native names of the native fields of the first native source in srcAsoOp's read
     * projection, in field order. reader uses them as a header row.
     */
    private List<String> getNativeFieldNames(){
        List<String> nativeColumnNames = new ArrayList<String>();
        SD_Projection readProj = (SD_Projection) srcAsoOp.getReadProjection();
        SD_OperationBase operation = readProj.getAllOfType(SAD_NativeSource.class).get(0);
        List<D_FieldBase> fields = ((SD_Operation) operation)._get_imfObject().getFields();

        for (D_FieldBase field : fields) {
            if (field instanceof D_NativeFieldImpl) {
                D_NativeFieldImpl d_field = (D_NativeFieldImpl) field;
                P_FieldImpl p_field = (P_FieldImpl) d_field.getSdkField();
                nativeColumnNames.add(p_field.getNativeName());
            }
        }
        return nativeColumnNames;
    }

    /**
     * Reads every row of one object and returns them as arrays. With readBack true it reads a
     * target for verification: it switches to the target reader property and data format, drops
     * pre and post SQL, and skips the filter and the multi-source join. In a source read under PDO
     * it builds the operation, stores it in srcAsoOp and srcRop, and returns null without reading.
     */
    public ArrayList<Object[]> reader(RecordInfo readerRecordInfo, String connName, Params testData, boolean readBack) throws Exception {
        HashMap<String, String> runtimeAtrributes = null;
        if (readBack) {
            // The target reader property is only used here when there is no target override. With
            // an override, the block below decides.
            if (targetReaderProperty != null && this.overrideTargetObjectRecordInfo == null)
                this.ReaderPropName = targetReaderProperty;
            if (targetDataFormat != null)
                this.dataFormatOption = targetDataFormat;
            if (this.overrideTargetObjectRecordInfo != null) {
                CCTFCTFMetadataBrowse.setOverrideSrcTgtObject(this.overrideTargetObjectRecordInfo);
                // use the target reader property, else the writer property
                this.ReaderPropName = targetReaderProperty != null ? targetReaderProperty : this.WriterPropName;
            }
            // With skipPortsConfig true, the port parameters are cleared so the read-back does not
            // apply the write's port settings.
            if (!CCTFUtils.isEmptyOrNull(skipPortConfig) && skipPortConfig.equalsIgnoreCase("true")) {
                PortsToConnect = null;
                PortsToDisconnect = null;
            }
            // Import options are cleared in the parameter map for read-back.
            testData.getTestParams().put("TargetImportOptions", null);
            testData.getTestParams().put("SourceImportOptions", null);
        } else if (this.overrideSourceObjectRecordInfo != null) {
            CCTFCTFMetadataBrowse.setOverrideSrcTgtObject(this.overrideSourceObjectRecordInfo);
        }
        runtimeAtrributes = CCTFUtils.getAttributes(testData, ReaderPropName);
        HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>();
        connectionAttrMap = new HashMap<String, Object>((Map<? extends String, ? extends Object>) testData.getAttributeParams().get(connName));
        ArrayList<Object[]> list = new ArrayList<Object[]>();
        HashMap<String, Object> flatDFCAttrMap = null;
        if (this.flatConfig != null)
            flatDFCAttrMap = new HashMap<String, Object>((Map<? extends String, ? extends Object>) testData.getAttributeParams().get(this.flatConfig));
        Catalog catalogReader = null;
        Record rec = null;
        // In query mode the catalog comes from the query text. The first record gets the query set
        // on it, so the runtime reads the query rather than a named object.
        if (isQuery) {
            catalogReader = CCTFCTFMetadataBrowse.getCatalogForQueryObject(
                    connectionAttrMap, AdpID, NMOType, query, importOptions);
            rec = CCTFCTFMetadataBrowse.getRecord(CCTFCTFMetadataBrowse.getRecords(catalogReader), null);
            if (rec == null) {
                throw new Exception("Object from query - " + query
                        + " may not exist");
            }
            FlatRecordImpl queryRec = (FlatRecordImpl) rec;
            queryRec.getSdkObject().setQuery(query);
        } else {
            catalogReader = CCTFCTFMetadataBrowse
                    .getCatalogForSingleObject(connName,
                            connectionAttrMap, AdpID, NMOType,
                            readerRecordInfo, importOptions, dataFormatOption,
                            schemaPath, ReadOp, flatDFCAttrMap,
                            runtimeAtrributes);
            CCTFUtils.logger.atLevel(Level.ALL);
            rec = CCTFCTFMetadataBrowse.getRecord(catalogReader,
                    readerRecordInfo.getRecordName());
            if (rec == null) {
                throw new Exception("The Reader object - "
                        + readerRecordInfo.getRecordDisplayName()
                        + " may not exist");
            }
            CCTFUtils.logger.info("Source Object = "
                    + readerRecordInfo.getRecordDisplayName());
        }
        // The multi-source PDO read joins the main source with sourceObject1, using the
        // relationship name and type from the test parameters. The record is then taken again from
        // the joined catalog.
        if (isMultiSourcePDO && !readBack){
            String relType = testData.getTestParams().get("relationshipType");
            String relName = testData.getTestParams().get("relationshipName");
            String sourceObject1 = testData.getTestParams().get("sourceObject1");
            String[] nameArray = CCTFUtils.objectNameResolver(sourceObject1);
            List<RecordInfo> recordInfos = new ArrayList<>();
            recordInfos.add(this.sourceRecordInfo);
            recordInfos.add(new RecordInfo(nameArray));
            catalogReader = CCTFCTFMetadataBrowse.getCatalogForMultipleObjects(connectionName, connectionAttrMap,
                    recordInfos, AdpID, NMOType,
                    relType , importOptions, relName, dataFormatOption, null);
            rec = CCTFCTFMetadataBrowse.getRecord(catalogReader,
                    this.sourceRecordInfo.getRecordName());
        }
        // The schema-change helpers compare the target against this catalog, so it reflects the
        // last reader call, including a read-back.
        this.sourceCatalog = catalogReader;

        HashMap<String, Object> readCapAttrMap = new HashMap<String, Object>((Map<? extends String, ? extends Object>) testData.getAttributeParams().get(ReaderPropName));
        if (readBack)
            readCapAttrMap = CCTFUtils.removePrePostSQLforReadback(readCapAttrMap);
        if (rec instanceof FlatRecord) {
            FlatRecord record = (FlatRecord) rec;
        }
        // PortsToConnect wins when both are given. The lists stay in fields, so each call only
        // replaces the list that is set.
        if (PortsToConnect != null) {
            connectedPorts = Arrays.asList(PortsToConnect.split(","));
        } else if (PortsToDisconnect != null) {
            unconnectedPorts = Arrays.asList(PortsToDisconnect.split(","));
        }
        // turn a code page given as text into a CodePage object
        for (Map.Entry<String, Object> attr : connectionAttrMap.entrySet()) {
            if (attr.getKey().equalsIgnoreCase("codepage")) {
                if (attr.getValue() instanceof String) {
                    CodePage codePage = ConnectionModelConverterUtil.parseCodePage(String.valueOf(attr.getValue()));
                    attr.setValue(codePage);
                }
            }
        }
        // srcAsoOp and srcRop are replaced on every call, including read-back. After verification
        // they describe the last object read.
        ASOOperation rop = ASOOperationUtils.createDefaultReadOperation(AdpID, connectionAttrMap,ReadOp, catalogReader);
        ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
        SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
        this.srcAsoOp = sdoperImpl;
        this.srcRop = rop;
        if (isMultiSourcePDO && !readBack){
            ASOOperationUtils.setImplicitJoin(rop, JoinPolicyEnum.INNERJOIN);
        }
        // For a PDO source read, only the operation is needed, so no data is read. handleSourcePDO
        // clears pushdownOptimization before it calls reader so that the rows are actually read.
        if (pushdownOptimization != null && !readBack) {
            return null;
        }

        // The input fields of the platform sink in the first projection binding define the ports,
        // in order. Each gets a connected flag from the port lists, and their names are joined
        // into colNames, for example "ID,NAME".
        SAD_ComplexType complexType = sdoperImpl.getOwnedCapabilityTypes().get(0);
		SD_Projection projection = (SD_Projection) complexType.getProjectionBindings().get(0);
		List<SD_OperationBase> p_list = projection.getAllOfType(SAD_PlatformSink.class);
		SAD_PlatformSink ps = (SAD_PlatformSink) p_list.get(0);
		SAD_Operation psIn = ps.getInputOperation();
        String colNames = "";
        boolean empty = true;
        LinkedHashMap<SAD_FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<SAD_FieldBase, Boolean>();
        for(SAD_FieldBase field : psIn.getFields()) {
        	if(connectedPorts != null) {
        		if(connectedPorts.contains(field.getName()))
        			inOutFieldMap.put(field, true);
        		else
        			inOutFieldMap.put(field, false);
        	} else if(unconnectedPorts != null) {
        		if(unconnectedPorts.contains(field.getName()))
        			inOutFieldMap.put(field, false);
        		else
        			inOutFieldMap.put(field, true);
        	} else
        		inOutFieldMap.put(field, true);
            if(empty)
                empty = false;
            else
                colNames += ",";
            colNames += field.getName();
        }

        // The field order is held in a static field of CCTFUtils, and getResult later uses it to
        // reorder read-back lines.
        if(autoMatchFields) {
            CCTFUtils.fieldOrder = CCTFUtils.getSortedFieldOrder(colNames);
        }

        D_OperationRuntimeOptions runtimeOptions = new D_OperationRuntimeOptionsImpl();
		runtimeOptions.setExecutionMode(D_ExecutionModeEnum.NATIVE);
		sdoperImpl.setOperationFlags(runtimeOptions);
        ASOOperationUtils.addCapabilityAttributes(rop, readCapAttrMap);
        NoOfFields = sdoperImpl.getComplexTypes().get(0).getStructuralFeatures().size();
        // The filter is only added to a source read. IsNativeFilter picks a native or a platform
        // filter expression.
        if (FilterExp != null && !readBack) {
            if (IsNativeFilter)
                ASOOperationUtils.addFilter(rop, true, FilterExp);
            else
                ASOOperationUtils.addFilter(rop, false, FilterExp);
        }

        SampleLoggerDirect logger = new SampleLoggerDirect();
        CRuntimeAdapter runtimeAdapter = new CRuntimeAdapter(AdpID, NMOType, ReadOp, logger);
        CDataSourceOperationAdapter dsoAdapter = runtimeAdapter.createDataSourceOperationAdapter(rop, connectionAttrMap, 0, 1);
        dsoAdapter.init();
        CConnection rconn = null;
        CDataAdapter dataAdapter = null;
        try {
        rconn = runtimeAdapter.createConnection(connectionAttrMap);
        rconn.connect();
        dataAdapter = runtimeAdapter.createDataAdapter(rconn, rop, logger, 0, 1, dsoAdapter);
        CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(dataAdapter);
        // The batch size comes from bufferSize when it is given, and is 50 otherwise.
        context.setBatchSize(!CCTFUtils.isEmptyOrNull(bufferSize) ? Integer.parseInt(bufferSize) : 50);
        int counter = 0;
        // The connected flags are set by position, in the same order as the sink input fields.
        for(SAD_FieldBase fb : inOutFieldMap.keySet()){
            context.setConnectedPort(counter++ , inOutFieldMap.get(fb));
        }
        dataAdapter.init(context);
        CResultSet result = dataAdapter.read();
        while (result.next()) {
            Object[] row = new Object[NoOfFields];
            for (int i = 0; i < NoOfFields; i++) {
                Object data = result.getData(i);
                row[i] = data;
            }
            list.add(row);
        }
        if (readBack) {
            // With supportUnsanitizedNativeName on, a read-back list starts with a header row of
            // native field names, sized to NoOfFields.
            if (this.supportUnsanitizedNativeName){
                // put a header row with the native field names before the data rows
                ArrayList<Object[]> newList = new ArrayList<>();
                List<String> nativeColumnNames = getNativeFieldNames();
                Object[] row = new Object[NoOfFields];
                for (int i = 0; i < nativeColumnNames.size(); i++) {
                    row[i] = nativeColumnNames.get(i);
                }
                newList.add(row);
                for (int i =0; i< list.size(); i++) {
                    newList.add(list.get(i));
                }
                list = newList;
            }
        }
        } finally {
        // The DSO adapter is initialised before the try, so it is always released. The data
        // adapter and the connection are released only if they were created.
        if (dataAdapter != null)
            dataAdapter.deinit();
        if (rconn != null)
            rconn.disconnect();
        dsoAdapter.deinit();
        }
        return list;
    }


    /**
     * For CDC writes, sets private runtime state through reflection before the data adapter is
     * initialised. The native adapter's execOptions becomes a map holding only PMSESSIONNAME=cctf,
     * and the runtime context's dataAdapterInstanceName becomes the target record name.
     */
    private void set_cdc_session_properties(CDataAdapter dataAdapter, Params testData) throws Exception{
        // the execution options and the instance name are set through reflection
        Class cls = dataAdapter.getClass();
        Field nativeDataAdapter = cls.getDeclaredField("nativeDataAdapter");
        nativeDataAdapter.setAccessible(true);
        Object nativeAdapterData = nativeDataAdapter.get(dataAdapter);

        //replacing PMSESSIONNAME in the execution options
        Field execOption = nativeAdapterData.getClass().getDeclaredField("execOptions");
        execOption.setAccessible(true);

        Map<String, String> sessionExecData  = new HashMap<String, String>();
        sessionExecData.put("PMSESSIONNAME", "cctf");
        execOption.set(nativeAdapterData, sessionExecData);

        //replacing dataAdapterInstanceName property to target table name
        cls = dataAdapter.getClass();
        Field dataSession  = cls.getDeclaredField("dataSession");
        dataSession.setAccessible(true);
        Object dataSessionVal = dataSession.get(dataAdapter);
        Field runtimeContext = dataSessionVal.getClass().getDeclaredField("runtimeContext");
        runtimeContext.setAccessible(true);
        Object rtVal = runtimeContext.get(dataSessionVal);
        Field dataAdapterInstanceName = rtVal.getClass().getDeclaredField("dataAdapterInstanceName");
        dataAdapterInstanceName.setAccessible(true);
        HashMap<String, Object> writerAttributes = new HashMap<String, Object>((Map<? extends String, ? extends Object>) testData.getAttributeParams().get(WriterPropName));
        String targetObjectName = testData.getTestParams().get("targetObject");
        String targetTableName = targetRecordInfo.getRecordName();
        dataAdapterInstanceName.set(rtVal, targetTableName);

    }


    /**
     * Creates the recovery handler on the open connection, initialises it with the name "cctf" and
     * reads its state. storedState is the current time in milliseconds as text bytes, which write
     * later saves before committing.
     */
    private void get_recovery_stored_state(CRuntimeAdapter runtimeAdapter, CConnection rconn, SampleLoggerDirect logger) throws Exception{
        recoveryHandler = runtimeAdapter.createRecoveryStateHandler(rconn, logger);
        recoveryHandler.init("cctf");
        recoveryHandler.readState();
        storedState = String.valueOf(new Date().getTime()).getBytes();

    }


	/**
	 * Applies a schema change to the target before the write, through the metadata write-back API,
	 * on a newly opened metadata connection. The options are: full data, not metadata only; the
	 * writer attributes as runtime attributes; and a drop-and-create flag. The action is create
	 * for isCreateTarget, and update for either DynamicSchemaHandling mode, which wins over
	 * create. The changed first flat record of tgtCatalog is what gets written.
	 */
	public void handleDynamicSchemaRefresh(Params testData, String adpID, String nmoType,
			HashMap<String, Object> connectionAttrMap, Catalog tgtCatalog) throws Exception {
		ActionTypeEnum actionToPerform = null;

		OptionsManager optMgr = new OptionsManager(AdpID);
		SemanticMetadataAdapter mdAdapter = new SemanticMetadataAdapter(AdpID, NMOType);

		// open the connection to origin for write back
		SDKConnection mconnection = mdAdapter.getMetadataConnection(connectionAttrMap);
		mconnection.openConnection();

		List<MetadataWriteAction> writeActions = new ArrayList<MetadataWriteAction>();
		List<Option> writeOptions = new ArrayList<Option>();
		// Create the write options
		Option currOpt = optMgr.newSDKOption(NMOType, CWriteObjectsOpts.GENERATE_ONLY_METADATA);
		currOpt.setValue(false);
		writeOptions.add(currOpt); //Generate only metadata option.

		currOpt = optMgr.newSDKOption(NMOType, CWriteObjectsOpts.RUNTIME_ATTRS);
		currOpt.setValue(testData.getAttributeParams().get(WriterPropName));
		writeOptions.add(currOpt); //Runtime attributes option.

		currOpt = optMgr.newSDKOption(NMOType, CWriteObjectsOpts.DROP_AND_CREATE);
		currOpt.setValue(false);

		if (isCreateTarget) {
			actionToPerform = ActionTypeEnum.create;
		}
		// "Drop Current and Recreate" turns the drop flag on and replaces all target fields with
		// copies of the source fields. "Alter and Apply Changes" only adds missing columns or
		// aligns column types. With neither value and no create, the action stays null.
		if ("Drop Current and Recreate".equalsIgnoreCase(testData.getTestParams().get("DynamicSchemaHandling"))) {
			currOpt.setValue(true);
			actionToPerform = ActionTypeEnum.update;
			copySrcFieldsToTarget(tgtCatalog);
		} else if ("Alter and Apply Changes".equalsIgnoreCase(testData.getTestParams().get("DynamicSchemaHandling"))) {
			handleColumnUpdates(tgtCatalog);
			actionToPerform = ActionTypeEnum.update;
		}

		writeOptions.add(currOpt); //Drop and Create option

		// MetadataWriteOptions initialize
		MetadataWriteOptions m_writeOptions = new MetadataWriteOptionsImpl(actionToPerform, null, writeOptions);

		FlatRecordImpl fltrec = (FlatRecordImpl) tgtCatalog.getFlatRecords().get(0);
		SP_FlatRecord sp_flatrec = fltrec.getSdkObject();
		writeActions.add(new MetadataWriteActionImpl(sp_flatrec, m_writeOptions));

		MetadataWriteSession writeSession = new MetadataWriteSessionImpl(writeActions);
		mdAdapter.writeObjects(mconnection, writeSession, m_writeOptions);
	}


	/**
	 * Does one kind of change per call. If any source column is missing from the target, only the
	 * missing columns are added, and type changes wait for a later run.
	 */
	private void handleColumnUpdates(Catalog tgtCatalog) throws Exception {
		Set<String> colsMissingInTgt = getColumnsNotInTarget(tgtCatalog);
		if (colsMissingInTgt.size() > 0) {
			copyMissingFieldsToTarget(tgtCatalog, colsMissingInTgt);
		} else {
			updateColumnDataTypeInTarget(tgtCatalog);
		}
	}


	/**
	 * For each source and target field pair whose names match, ignoring case, any difference in
	 * precision, scale, length or type is copied from the source onto the target field. The old
	 * value is recorded in a change entry. For example, target precision 10 and source precision
	 * 20 record "precision" with old value "10", then set 20.
	 */
	private void updateColumnDataTypeInTarget(Catalog tgtCatalog) {
		boolean changeFlag=false;
		List<SAL_FieldBase> src_fields = ((FlatRecordImpl) sourceCatalog.getFlatRecords().get(0)).getSdkObject().getFields();
		List<SAL_FieldBase> tgt_fields = ((FlatRecordImpl) tgtCatalog.getFlatRecords().get(0)).getSdkObject().getFields();
		SP_Field src_field = null;
		SP_Field tgt_field = null;
		for(int i=0;i<src_fields.size();i++){
			src_field = (SP_Field) src_fields.get(i);
			for(int j=0;j<tgt_fields.size();j++){
				tgt_field = (SP_Field) tgt_fields.get(j);
				if(src_field.getName().equalsIgnoreCase(tgt_field.getName())){
					SL_MetadataChanges metadataChange = SAL_MetadataChanges.getSemanticObject(SAL_MetadataChanges.newObj(
							tgt_field.getRootObj())._get_imfObject());
					if(tgt_field.getPrecision()!=src_field.getPrecision()){
						SL_ChangedProperty changedProp = SAL_ChangedProperty.getSemanticObject(SAL_ChangedProperty.newObj(tgt_field.getRootObj())._get_imfObject());
						changedProp.setChangedProperty("precision");
						changedProp.setOldValue(tgt_field.getPrecision()+"");
						metadataChange.addChangedPropertiesToList(changedProp);
						tgt_field.setPrecision(src_field.getPrecision());
						changeFlag=true;
					}
					if(tgt_field.getScale()!=src_field.getScale()){
						SL_ChangedProperty changedProp = SAL_ChangedProperty.getSemanticObject(SAL_ChangedProperty.newObj(tgt_field.getRootObj())._get_imfObject());
						changedProp.setChangedProperty("scale");
						changedProp.setOldValue(tgt_field.getScale()+"");
						metadataChange.addChangedPropertiesToList(changedProp);
						tgt_field.setScale(src_field.getScale());
						changeFlag=true;
					}
					if(tgt_field.getLength()!=src_field.getLength()){
						SL_ChangedProperty changedProp = SAL_ChangedProperty.getSemanticObject(SAL_ChangedProperty.newObj(tgt_field.getRootObj())._get_imfObject());
						changedProp.setChangedProperty("length");
						changedProp.setOldValue(tgt_field.getLength()+"");
						metadataChange.addChangedPropertiesToList(changedProp);
						tgt_field.setLength(src_field.getLength());
						changeFlag=true;
					}
					if(tgt_field.getDataType()!=src_field.getDataType()){
						SL_ChangedProperty changedProp = SAL_ChangedProperty.getSemanticObject(SAL_ChangedProperty.newObj(tgt_field.getRootObj())._get_imfObject());
						changedProp.setChangedProperty("type");
						changedProp.setOldValue(tgt_field.getDataType()+"");
						metadataChange.addChangedPropertiesToList(changedProp);
						tgt_field.setDataType(src_field.getDataType());
						changeFlag=true;
					}
					// The change record is attached only when something changed. The flag is
					// cleared again for the next pair.
					if(changeFlag){
						tgt_field.setChangeData(metadataChange);
						changeFlag=false;
					}
				}
			}
		}
	}


	// Names of source fields that have no field of the same name in the target
	private Set<String> getColumnsNotInTarget(Catalog tgtCatalog) {
		List<SAL_FieldBase> src_fields = ((FlatRecordImpl) sourceCatalog.getFlatRecords().get(0)).getSdkObject().getFields();
		List<SAL_FieldBase> tgt_fields = ((FlatRecordImpl) tgtCatalog.getFlatRecords().get(0)).getSdkObject().getFields();
		Set<String> src_field_names = new HashSet<String>();
		for(int i=0;i<src_fields.size();i++){
			src_field_names.add(src_fields.get(i).getName());
		}
		Set<String> tgt_field_names = new HashSet<String>();
		for(int j=0;j<tgt_fields.size();j++){
			tgt_field_names.add(tgt_fields.get(j).getName());
		}
		// Names are compared with exact case here. For example, source {ID, NAME, AGE} and target
		// {ID, NAME} give {AGE}.
		src_field_names.removeAll(tgt_field_names);
		return src_field_names;
	}


	/**
	 * Appends a deep copy of each missing source field to the target record and marks it as added.
	 * The copies are created under the root object of the target's first field, so the target must
	 * already have at least one field.
	 */
	private void copyMissingFieldsToTarget(Catalog tgtCatalog, Set<String> missingFields) throws Exception {
		FlatRecordImpl fltrec = (FlatRecordImpl) sourceCatalog.getFlatRecords().get(0);
		SP_FlatRecord sp_flatrec = fltrec.getSdkObject();
		SP_Field sp_tgt_field = (SP_Field) ((FlatRecordImpl) tgtCatalog.getFlatRecords().get(0)).getSdkObject().getFields().get(0);
		for (SAL_FieldBase fb : sp_flatrec.getFields()) {
			if(missingFields.contains(fb.getName())){
				SP_Field sp_field = (SP_Field) fb;
			    SP_Field new_field = SP_Field.newObj(sp_tgt_field.getRootObj());
			    new_field.deepCopy(sp_field, sp_tgt_field.getRootObj());
			    SL_MetadataChanges metadataChange = SAL_MetadataChanges.getSemanticObject(SAL_MetadataChanges.newObj(
						sp_tgt_field.getRootObj())._get_imfObject());
			    metadataChange.setAdded(true);
			    new_field.setChangeData(metadataChange);
			    ((FlatRecordImpl) tgtCatalog.getFlatRecords().get(0)).getSdkObject().addField(new_field);
			}
		}
	}


	/**
	 * Replaces the target's whole field list with deep copies of the source fields, created under
	 * the root object of the target's first field, so the target must have at least one field. No
	 * change entries are attached here.
	 */
	private void copySrcFieldsToTarget(Catalog tgtCatalog) throws Exception {
		FlatRecordImpl fltrec = (FlatRecordImpl) sourceCatalog.getFlatRecords().get(0);
		SP_FlatRecord sp_flatrec = fltrec.getSdkObject();
		List<SAL_FieldBase> tgtFields = new ArrayList<SAL_FieldBase>();
		SP_Field sp_field;
		SP_Field sp_tgt_field = (SP_Field) ((FlatRecordImpl) tgtCatalog.getFlatRecords().get(0)).getSdkObject().getFields().get(0);
		for (SAL_FieldBase fb : sp_flatrec.getFields()) {
		    sp_field = (SP_Field) fb;
		    SP_Field new_field = SP_Field.newObj(sp_tgt_field.getRootObj());
		    new_field.deepCopy(sp_field, sp_tgt_field.getRootObj());
		    tgtFields.add(new_field);
		}
		((FlatRecordImpl) tgtCatalog.getFlatRecords().get(0)).getSdkObject().setFields(tgtFields);
	}


	/**
	 * Runs the standalone write test. It reads the source, applies any SQL transformation, writes
	 * the rows to each target through the runtime data adapter, optionally checks new session log
	 * lines, and then verifies by reading back. Every exception is turned into a failed Result
	 * rather than thrown.
	 */
	@Override
	public Result write(Params testData) {
		Result endResult = new Result(true, null);

		//Log file verification variable
		String sessionLog = testData.getTestParams().get("LogFileVerification");
		RandomAccessFile raf = null;
		String customProp = testData.getTestParams().get("customPropDTM");

		// setupEnv must come first, since the PDO check just below reads a field it sets.
		setupEnv(testData);
		String baseOutputFile = testData.getBaseOutputFile();
		//reset info
		CCTFUtils.resetLogsToVerify();

		//If pushdownOptimization parameter is set then
		// call pushdown write testcase  
		if (pushdownOptimization != null){
			return pdo_write( testData);
		}

		//Transformation test cases are skipped unless the source is pushed down
		if (CCTFUtils.hasTransformationData(testData) && !isSourcePDO){
			return new Result(true, "Transformation test cases are not yet supported in standalone mode");
		}

		try {

			// prepare raf object
			if ( sessionLog != null) {    

				// The log file is opened at its current end, so only lines written during this
				// test are checked later.
				String actualFile = CCTFUtils.getConf().getBaseDirPath() + File.separator + "result" + File.separator + "cctfRun.log";

				//read only the lines added after this point
				raf = new RandomAccessFile(actualFile, "r");            
				raf.seek(raf.length()); 

			}

			ArrayList<Object[]> sourceRows = reader(sourceRecordInfo, connectionName, testData, false);
			if(overrideTargetObjectRecordInfo != null){
				CCTFCTFMetadataBrowse.setOverrideSrcTgtObject(overrideTargetObjectRecordInfo);
			}
			// Remove pre and post sql parameters and read the source again
			if (isDynamicSchemaChangeEnabled){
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

			// Runs once per target: a multi-target write goes round again for Target2 (swapTargets)
			do {
			//Runtime attributes of the writer properties
			HashMap<String,String> runtimeAtrributes = CCTFUtils.getAttributes(testData, WriterPropName);

			HashMap <String, Object> connectionAttrMap = null;
			// With no target connection given, the write goes back to the source connection.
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
			// A different target data format replaces the source format for the rest of the run.
			// The source schema path no longer applies, so it is cleared.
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

			if (rec == null)
				throw new Exception ("The Target object - " + targetRecordInfo.getRecordDisplayName() + " may not exist");

			CCTFUtils.logger.info("Target Object = " + targetRecordInfo.getRecordDisplayName());

			// Handle dynamic schema change
			if (isDynamicSchemaChangeEnabled){
				// This needs sourceCatalog from the last reader call to compare fields.
				handleDynamicSchemaRefresh(testData, AdpID, NMOType, connectionAttrMap, catalogWriter);
			}

			FlatRecord flatRecord = null;
			if ( rec instanceof FlatRecord){
				flatRecord = (FlatRecord) rec;
			}

			// Sets the record's primary key from the update key columns before the operation is
			// built from the catalog.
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
					// setValue does not change the map's structure, so calling it while iterating
					// over entrySet does not throw ConcurrentModificationException.
					attr.setValue(codePage);
				}
			}
			ASOOperation writeOperation = ASOOperationUtils.createDefaultWriteOperation(AdpID, connectionAttrMap, WriteOp, catalogWriter );

			ASOOperationUtils.addCapabilityAttributes(writeOperation, writeCapAttrMap);



			ASOOperationImpl writeOpImpl = (ASOOperationImpl) writeOperation;

			SD_ASOOperation sdoperImpl = writeOpImpl.getSdkObject();
			SAD_ComplexType complexType = sdoperImpl.getOwnedCapabilityTypes().get(0);
			SD_Projection projection = (SD_Projection) complexType.getProjectionBindings().get(0);
			// The platform source of the write projection lists the target's input ports, in
			// order.
			List<SD_OperationBase> projectionOps = projection.getAllOfType(SAD_PlatformSource.class);
			SAD_PlatformSource  platformSource = (SAD_PlatformSource)  projectionOps.get(0); 

			LinkedHashMap<SAD_FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<SAD_FieldBase, Boolean>();

			//Mark each field as connected or not
			for (SAD_FieldBase field  : platformSource.getFields()){ //Iterate on the fields type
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

			CConnection rconn  = null;
			CDataAdapter dataAdapter = null;
			try {
			rconn  = runtimeAdapter.createConnection(connectionAttrMap);
			rconn.connect();

			// The staging setting picks the data adapter variant. With staging, rows are not
			// written in this method, and checkStagingInfoUpdated checks the staging settings
			// instead.
			if ( customProp!= null && customProp.equalsIgnoreCase("INFA_DTM_STAGING_ENABLED_CONNECTORS"))
				dataAdapter = runtimeAdapter.createDataAdapter(rconn , writeOperation, logger, 0, 1 , dsoAdapter, null, true);
			else
				dataAdapter = runtimeAdapter.createDataAdapter(rconn , writeOperation, logger, 0, 1 , dsoAdapter);

			String colNames = "";
			boolean empty = true;
			// With no source rows nothing is initialised or written, and the finally block only
			// releases resources. The batch size equals the row count, so all rows go in one
			// batch.
			if (sourceRows.size() >=1){
				CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(dataAdapter);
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

				// The reflection changes must be made before init reads that state.
				if ( isCDC)
					set_cdc_session_properties(dataAdapter, testData);

				dataAdapter.init(context);

				//Rows are written here only when staging is not enabled
				if (customProp == null || !customProp.equalsIgnoreCase("INFA_DTM_STAGING_ENABLED_CONNECTORS")) {
					if ( isCDC)
						get_recovery_stored_state(runtimeAdapter, rconn, logger);

					CParameterSet paramSet = dataAdapter.getParameterSet();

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
							if (row.getUpdateStrategy() != null) {
								for(int j=0; j < sourceRows.get(i).length; j++){
									row.setData(j, sourceRows.get(i)[j]);
								}
								paramSet.setData(row);
							}

						}
					} else {
						// Upsert uses the Update strategy. Any other type sets no strategy on the
						// row.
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

					// For CDC, the recovery state is saved and the connection committed after the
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
			}
			} finally {
				// Skipped when checkStagingInfoUpdated has already released these objects.
				if (!deinitComplete) {
					if (dataAdapter != null)
						dataAdapter.deinit();
					if (rconn != null)
						rconn.disconnect();
					dsoAdapter.deinit();
				}
			}
			} while (isMultiTarget && swapTargets(testData));

			//Log file verification
			if ( sessionLog!= null) {
				// Collects only the log lines added since the seek, one per line, and checks them
				// against the expected log text.
				String line, text = "";
				while( (line = raf.readLine()) != null)            
				{          
					text += line + "\n";

				}

				VerifySessionLog.verifyLog(sessionLog, text, "sessionLogs");


			}

			//Check the result
			endResult = verifyResult( testData,  baseOutputFile);

		} catch (Exception e) {
			endResult.setSuccess(false);
			endResult.setMessageToLog(e.getMessage());
			endResult.setThrowable(e);

		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					CCTFUtils.logger.warn(e.getMessage());
				}
			}
		}

		return endResult;

	}



/**
 * Runs only in staging mode. When additionalparam contains copyEmptyFieldAsEmpty, it checks the
 * strategy the data session reports: false must give PRINT_EMPTY_AS_BLANK, and any other value
 * NOT_SPECIFIED. It then releases the adapter, the connection and the DSO adapter. A failed check
 * throws AssertionError, which the catch for Exception does not stop. Other exceptions are only
 * logged.
 */
@SuppressWarnings("unchecked")
private void checkStagingInfoUpdated(CDataAdapter dataAdapter,
			CConnection rconn, CDataSourceOperationAdapter dsoAdapter, HashMap<String, Object> writeCapAttrMap,String customProp) {
		if (customProp!=null && customProp.equalsIgnoreCase("INFA_DTM_STAGING_ENABLED_CONNECTORS")){
				CWrtSDKStagingInfoImpl sInfo;
				try {
					if(writeCapAttrMap.containsKey("additionalparam") && ((String)writeCapAttrMap.get("additionalparam")).length()>0 && ((String)writeCapAttrMap.get("additionalparam")).contains("copyEmptyFieldAsEmpty")){
						/**Checking if the Empty Val Handling Strategy is changed**/
						String additionalRuntimeParam=(String)writeCapAttrMap.get("additionalparam");
						// Example: "a=1&copyEmptyFieldAsEmpty=false" gives two key=value parts. A
						// part without '=' throws ArrayIndexOutOfBoundsException, which the catch
						// below logs.
						String[] paramArray=additionalRuntimeParam.split("&");
						for(String param:paramArray){
							param=param.trim();
							String[] keyValueArray=param.split("=");
							String key=keyValueArray[0].trim();
							String value=keyValueArray[1].trim();
							if("copyEmptyFieldAsEmpty".equalsIgnoreCase(key)){
								sInfo= dataAdapter.getDataSession().getSDKStagingInfo();
								if("false".equalsIgnoreCase(value))
									Assert.assertEquals(EmptyValHandlingStrategy.PRINT_EMPTY_AS_BLANK, sInfo.getEmptyValHandlingStrategy(),"The Empty Val Handling strategy is incorrect");
								else
									Assert.assertEquals(EmptyValHandlingStrategy.NOT_SPECIFIED, sInfo.getEmptyValHandlingStrategy(),"The Empty Val Handling strategy is incorrect");
								break;
							}
						}
					}
			
			// Set before the release calls, so write's finally skips its own release even if one
			// of these calls throws.
			deinitComplete = true;
			dataAdapter.deinit();
			rconn.disconnect();
			dsoAdapter.deinit();
			
				} catch (Exception e) {
					CCTFUtils.logger.info("Exiting Deinit of Target");
				} 
		}
		return;
	}

	/**
	 * Maps the write operation name to an update policy, ignoring case. Null and Insert give
	 * DD_INSERT, Update and Upsert give DD_UPDATE, Delete gives DD_DELETE. Any other name, such as
	 * DataDriven, gives DATA_DRIVEN.
	 */
	D_UpdatePolicy getUpdatePolicy(String writeOperation) {
		if (writeOperation == null) {
			return D_UpdatePolicy.DD_INSERT;
		} else {
			switch (writeOperation.toUpperCase()) {
			case "INSERT":
				return D_UpdatePolicy.DD_INSERT;
			case "UPDATE":
				return D_UpdatePolicy.DD_UPDATE;
			case "UPSERT":
				return D_UpdatePolicy.DD_UPDATE;
			case "DELETE":
				return D_UpdatePolicy.DD_DELETE;
			default:
				return D_UpdatePolicy.DATA_DRIVEN;
			}
		}
	}

	
	/**
	 * Switches pdo_write to a target on another connector. It reloads the adapter settings and, if
	 * a separate file is named, the attribute file. It then loads the target connection, writer
	 * and reader attribute sets into a new map. Only non-null sets are copied into testData's
	 * attribute map, so an existing entry is never replaced with null.
	 */
	private void setTargetDetails(Params testData) {
		importOptions = testData.getTestParams().get("TargetImportOptions");
		dataFormatOption = testData.getTestParams().get("TargetDataFormat");
		ReadOp = testData.getTestParams().get("TargetReadOp");
		WriteOp = testData.getTestParams().get("TargetWriteOp");
		AdpID = testData.getTestParams().get("TargetAdapID");
		NMOType = testData.getTestParams().get("TargetNMOType");
		CCTFUtils.init(AdpID);
		String targetAttributeFileName = testData.getTestParams().get("TargetAttributeFileName");
		if (targetAttributeFileName != null) {
			CCTFUtils.logger.info("==> Source and Target connectors use different attribute files. Hence reloading the attribute file: " + targetAttributeFileName);
			String attributeFileName = CCTFUtils.getConf().getConfigDir() + targetAttributeFileName;
			new InitialParameterResolver().resolveAndLoadAttributeFile(new CTF(), AdpID, attributeFileName);
		} else {
			CCTFUtils.logger.info("==> Source and Target connectors use the same attribute file. Hence not reloading the attribute file: " + testData.getTestParams().get("AttrFileName"));
		}

		Map<String, Map<String, Object>> attributeParams = new HashMap<String, Map<String, Object>>();
		targetConnection = testData.getTestParams().get("TargetConnection");
		CCTFUtils.attributePopulator(attributeParams, targetConnection,"connection");

		WriterPropName = testData.getTestParams().get("TargetWriterProperty") != null? testData.getTestParams().get("TargetWriterProperty") : testData.getTestParams().get("WriterProperty");
		CCTFUtils.attributePopulator(attributeParams, WriterPropName,"write", false);

		String targetReaderPropName = testData.getTestParams().get("TargetReaderProperty");
		CCTFUtils.attributePopulator(attributeParams, targetReaderPropName,"read", false);

		Map<String, Map<String, Object>> attribParams = testData.getAttributeParams();
		for (String key : attributeParams.keySet()) {
			if (attributeParams.get(key) != null) {
				attribParams.put(key, attributeParams.get(key));
			}
		}
	}

	
	/**
	 * Removes the first field named FileName, ignoring case, from the field list of each
	 * SD_Operation in srcAsoOp's read projection. Other operation types are left as they are.
	 */
	private void removeFileNameFieldInReadProjection() {
		SD_Projection readProjection = (SD_Projection) srcAsoOp.getReadProjection();
		List<SAD_OperationBase> operations = readProjection.getOperations();
		for (SAD_OperationBase operation : operations) {
			if (operation instanceof SD_Operation) {
				List<D_FieldBase> fields = ((SD_Operation) operation)._get_imfObject().getFields();
				D_FieldBase fieldToRemove = null;
				for (D_FieldBase field : fields) {
					if (field.getName().equalsIgnoreCase("FileName")) {
						fieldToRemove = field;
						break;
					}
				}
				if (fieldToRemove != null) {
					fields.remove(fieldToRemove);
				}
			}
		}
	}

	
	/**
	 * The one-argument form passes no separate ancestor, so the field itself becomes the ancestor.
	 */
	SAD_OpFieldRef createNewFieldFrom(SAD_FieldBase field) {
		return createNewFieldFrom(field, null);
	}

	
	/**
	 * Creates a field reference owned by srcAsoOp, with the source field's name. Its ancestor is
	 * expField when one is given, and field otherwise.
	 */
	SAD_OpFieldRef createNewFieldFrom(SAD_FieldBase field, SAD_FieldBase expField) {
		SAD_OpFieldRef newField = SAD_OpFieldRef.newObj(srcAsoOp);
		if (expField != null) {
			newField.setAncestorField(expField);
		} else {
			newField.setAncestorField(field);
		}
		newField.setName(field.getName());
		return newField;
	}

	
	/**
	 * Creates a derived field named after field, with expField as ancestor. A temporary reference
	 * to field supplies its effective precision, scale and type.
	 */
	SAD_DerivedField createDerivedFieldFrom(SAD_FieldBase field, SAD_FieldBase expField) {
		SAD_DerivedField newField = SAD_DerivedField.newObj(srcAsoOp);
		SAD_OpFieldRef opRef = SAD_OpFieldRef.newObj(srcAsoOp);
		opRef.setAncestorField(field);
		newField.setAncestorField(expField);
		newField.setName(field.getName());
		newField.setPrecision(opRef.getEffectivePrecision());
		newField.setScale(opRef.getEffectiveScale());
		newField.setType(opRef.getEffectiveType());
		return newField;
	}

	
	/**
	 * Sets the primary key of the record from the given update columns.
	 * @param flatRecord record whose primary key is set
	 * @param updateColumn column names separated with comma
	 */
	private void handleWriteOperations(FlatRecord flatRecord, String updateColumn){
		// Only names that exactly match an update column count. One match adds a key without
		// removing an existing one. Two or more matches, such as "ID,CODE", first remove any
		// existing key and then add one composite key.
		if (updateColumn!=null && !updateColumn.isEmpty()){
			List<String> updateColumns= Arrays.asList(updateColumn.split(","));
			List<com.valmeto.sdk.adapter.metadata.Field> fieldList=new ArrayList<>();
				if (flatRecord.getFieldList().size() > 0) {
					for (FieldBase field : flatRecord.getFieldList()) {
						if(updateColumns.contains(field.getName()))
							fieldList.add((com.valmeto.sdk.adapter.metadata.Field)field);
					}
				}
			if(fieldList.size()==1)
				FlatRecordHelper.addPrimaryKey(flatRecord,fieldList,"primaryKeyName");
			else if(fieldList.size()>1){
				if (flatRecord.getPrimaryKey()!=null)
					FlatRecordHelper.removePrimaryKey(flatRecord, flatRecord.getPrimaryKey());
				FlatRecordHelper.addPrimaryKey(flatRecord,fieldList,"primaryKeyName");
			}
		}
	}


	      // ----- PDO write mode execution starts here-----

	public Result pdo_write(Params testData) {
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
			// setTargetDetails must run after reader, because it replaces AdpID, NMOType, ReadOp
			// and WriteOp with the target connector's values.
			if(testData.getTestParams().get("TargetAdapID") != null){
				setTargetDetails(testData);
			}

			HashMap<String, Object> connectionAttrMap = null;
			HashMap<String, Object> connectionAttrMap2 = null;

			// 2. Populating write attributes for target
			CCTFUtils.attributePopulator(testData.getAttributeParams(), WriterPropName, "write", false);

			HashMap<String, String> runtimeAtrributes = CCTFUtils.getAttributes(testData, WriterPropName);
			HashMap<String, Object> flatDFCAttrMap = null;

			if (flatConfig != null) {
				flatDFCAttrMap = new HashMap<String, Object>(
						(Map<? extends String, ? extends Object>) testData.getAttributeParams().get(flatConfig));
			}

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
			if (rec == null) {
				throw new Exception(new StringBuilder("The Target object - ").append(targetRecordInfo.getRecordName())
						.append(" may not exist").toString());
			} else if (rec instanceof FlatRecord) {
				flatRecord = (FlatRecord) rec;
			}

			handleWriteOperations(flatRecord, updateColumn);

			// The filter is added to the read projection here. Its transformation pair is added
			// later, after the session context is set.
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

			List<String> connectedPorts = null;
			List<String> unconnectedPorts = null;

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
			// The second target gets its own pushdown metadata only when no PDO context is set.
			// With a context, multiTargetPDO adds the second target to the first target's context
			// operation list instead.
			D_PushdownRuntimeMetadataImpl secTgtPushdownRuntimeMetadata = null;
			if(pushdownOptimizationContextIntValue == 0 && sdoperImpl2 != null){
				secTgtPushdownRuntimeMetadata = new D_PushdownRuntimeMetadataImpl();
			}
			// Runs before any branch below adds operations, so FileName is removed from every read
			// operation first.
			removeFileNameFieldInReadProjection();

			// For SCD Type 2, SCDType2Merger builds the operations. The pushdown operation list is
			// then reset to hold only the source operation.
			if (pushdownOptimizationContextIntValue == 2) {
				SCDType2Merger.handleSCDType2(testData, this, pushdownRuntimeMetadata, sdoperImpl, sdoperImpl2, writeOperationtype, writeOperationtype2);
				D_ASOOperation translatedD_ASOOp = srcAsoOp._get_imfObject();
				List<DataSourceOperation> opList = pushdownRuntimeMetadata.getPushdownDSOList();
				opList.clear();
				opList.add(translatedD_ASOOp);
			}
			//--Multi_target PDO
			else if(sdoperImpl2 != null){
				sdoperImpl = multiTargetPDO(testData, connectedPorts, unconnectedPorts, pushdownRuntimeMetadata,
						secTgtPushdownRuntimeMetadata, sdoperImpl, sdoperImpl2);
			}
		//--Multi_target PDO ends
			else {
				// Single target: an update operation is placed between the platform sink and its
				// current input. The first conversion operation is read here but not used.
				SD_Projection readProj = (SD_Projection) srcAsoOp.getReadProjection();
				List<SD_OperationBase> platSinkList = readProj.getAllOfType(SD_PlatformSink.class);
				List<SD_OperationBase> convOpers = readProj.getAllOfType(SD_ConversionOperation.class);
				SD_PlatformSink pPlatformSink = (SD_PlatformSink) platSinkList.get(0);
				SD_ConversionOperation operation = (SD_ConversionOperation) convOpers.get(0);
				SAD_Operation operation1 = pPlatformSink.getInputOperation();

				if (readProj != null) {
					SAD_UpdateOperation updateOperation = SAD_UpdateOperation.newObj(srcAsoOp);

					// The name UpdateOperation must match the pairs made by addOperationTxPairs
					// and addOpTxPairsForMultiSrc. The rank path removes it by this name and
					// re-adds it as Update.
					updateOperation._get_imfObject().setName("UpdateOperation");
					updateOperation.setUpdatePolicy(
							getUpdatePolicy(writeOperationtype));
					// The expression defaults to the policy name, and a data-driven PDO replaces
					// it with dataDrivenCondition.
					updateOperation.setExpression(getUpdatePolicy(writeOperationtype).toString());
					updateOperation.setPlatformSourceName(readProj.getUniqueOpName("PlatformSource"));
					
					if (isDDPDO) {
						// TEST:WRITE:PDO:-- Data-driven update: the update
						// expression comes from the test parameters
						updateOperation.setExpression(testData.getTestParams().get("dataDrivenCondition"));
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
					// A field is copied when it is in PortsToConnect, or when it is not in
					// PortsToDisconnect, or when neither list is given. With PortsToConnect set, a
					// field that is not in it is left out.
					for (SAD_FieldBase field : operation1.getFields()) {
						if (connectedPorts != null && connectedPorts.contains(field.getName())) {
							updateOperation.addField(createNewFieldFrom(field));
						} else if (unconnectedPorts != null && !unconnectedPorts.contains(field.getName())) {
							updateOperation.addField(createNewFieldFrom(field));
						} else if (unconnectedPorts == null && connectedPorts == null) {
							updateOperation.addField(createNewFieldFrom(field));
						}
					}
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
				// A source pushdown attaches the metadata to the read operation, and every other
				// mode attaches it to the target write operation.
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
			// The two constructors differ only in the flag set by Allow Temporary View for
			// Pushdown (yes, in any case). Data preview replaces either with a form that has two
			// more flags.
			if (allowTemporaryViewforPushdown != null && allowTemporaryViewforPushdown.equalsIgnoreCase("yes")) {
				sessionVar = new SessionVariableContextImpl("MM/DD/YYYY HH24:MI:SS.US", null, null, false, true, false,
						true, pushdownOptimizationContextIntValue);
			} else {
				sessionVar = new SessionVariableContextImpl("MM/DD/YYYY HH24:MI:SS.US", null, null, false, true, false,
						false, pushdownOptimizationContextIntValue);
			}
			if (isDataPreview) {
				sessionVar = new SessionVariableContextImpl("MM/DD/YYYY HH24:MI:SS.US", null, null, false, true, false,
						false, pushdownOptimizationContextIntValue, false, true);
			}
			ObjectManagerContextImpl ctx = new ObjectManagerContextImpl(Action.NOCHANGE);

			ctx.setSessionContext(sessionVar);
			if (!CCTFUtils.isEmptyOrNull(FilterExp)) {
				addOpTxPairForSrcFilter();
			}

			// A source pushdown validates the read operation. Otherwise the target operation is
			// validated, and with a second target both must pass.
			boolean isPDOValid = false;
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

				SAD_ComplexType complexType = sdoperImpl.getOwnedCapabilityTypes().get(0);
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
				// A source pushdown reads with the source read operation type, and other modes use
				// the write operation type.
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
				dsoAdapter.init();

				if (isSourcePDO) {
					handleSourcePDO(runtimeAdapter, pushdownRuntimeMetadata, testData, connectionAttrMap, rop,
							logger, dsoAdapter);
				}
				dsoAdapter.deinit();
				
				//multitarget for PDO
				if(secTgtPushdownRuntimeMetadata != null){
					SAD_ComplexType complexType2 = sdoperImpl2.getOwnedCapabilityTypes().get(0);
					SD_Projection projection2 = (SD_Projection) complexType2.getProjectionBindings().get(0);
					List<SD_OperationBase> list2 = projection2.getAllOfType(SAD_PlatformSource.class);
					SAD_PlatformSource source1 = (SAD_PlatformSource) list2.get(0);
					D_OperationRuntimeOptions temp2 = new D_OperationRuntimeOptionsImpl();
					temp2.setExecutionMode(D_ExecutionModeEnum.NATIVE);
					sdoperImpl2.setOperationFlags(temp2);

					CRuntimeAdapter runtimeAdapter2 = null;
					runtimeAdapter2 = new CRuntimeAdapter(this.AdpID, this.NMOType, this.WriteOp, logger, rtContext);

					CDataSourceOperationAdapter dsoAdapter2 = null;
					dsoAdapter2 = runtimeAdapter2.createDataSourceOperationAdapter(rop2, connectionAttrMap2,
							runtimeRecoveryBatchSize, runtimeCapabilityTypes);
					dsoAdapter2.init();
					dsoAdapter2.deinit();
					
				}

			} else {
				CCTFUtils.logger.warn(String.format(
						"==> Skipping the PDO runtime execution as [skipPDOExecution] parameter is set to true in the testcase"));
			}
			// 9. Verify PDO as per outParams
			String sessionLog = testData.getTestParams().get("LogFileVerification");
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


    /**
     * Prepares a joined multi-source pushdown. It sets the join condition from relationshipName
     * and describes the conversion fields, except those whose names contain _FK, to a
     * SourceTxMetadata. It then inserts a new Expression operation between the last projection
     * operation and the platform sink.
     */
    private void handleMultiSrc(Params testData, String connectionName) throws Exception{
    	
    	List<SDKColInfoImpl> schemaList = new ArrayList<SDKColInfoImpl>();
    	SD_Projection readProj = (SD_Projection) srcAsoOp.getReadProjection();

    	SAD_JoinOperation joinOp = (SAD_JoinOperation)readProj.getFirstOfType(SAD_JoinOperation.class);
    	joinOp.setJoinCondition(testData.getTestParams().get("relationshipName"));

    	SAD_ConversionOperation convOp = (SAD_ConversionOperation) readProj.getFirstOfType(SAD_ConversionOperation.class);
    	List<SAD_FieldBase> cFields = convOp.getFields();
    	// The array has one slot fewer than the conversion fields, to hold all fields but the one
    	// named with _FK. For example, ID, NAME and ID_FK give two entries.
    	SDKColInfoImpl[] colInfo = new SDKColInfoImpl[cFields.size()-1];

    	// foreign key fields are left out of the source column info
    	int j=0;
    	for (int i=0; i<cFields.size(); i++) {
    		SD_DerivedField field = (SD_DerivedField) cFields.get(i);
    		if (! field.getName().contains("_FK")) {
	    		colInfo[j] = new SDKColInfoImpl(field.getName(), field.getEffectivePrecision(), field.getEffectiveScale(), getDataTypeID(readProj, field), field.getName(), 0, "", true, -1, 0);
	    		j++;
    		}
	    }

	
    	// PushdownMetadata keeps the branch and source-operation maps in static fields, so they
    	// are set just before analyzeSource uses them.
    	SourceTxMetadata srcTx = new SourceTxMetadata(colInfo, 4, 0, false, "Source");
    	PushdownMetadata pushdown = new PushdownMetadata(true, false, true, null, null, false);
    	Map<Integer, Map<String, Integer>> branchOpTxMap = new HashMap<Integer, Map<String, Integer>>();
    	PushdownMetadata.setBranchOpTxMap(branchOpTxMap);
    	Map<Integer, SD_ASOOperation> srcAsoOpMap = new HashMap<Integer, SD_ASOOperation>();
    	srcAsoOpMap.put(0, srcAsoOp);
    	PushdownMetadata.setSrcAsoOpMap(srcAsoOpMap);
    	srcTx.setSourceJoinPDOSupported(true);
    	srcTx.analyzeSource(pushdown);

    	SD_ExpressionOperation exprOp = null;
	
    	exprOp = (SD_ExpressionOperation) SAD_ExpressionOperation.newObj(srcAsoOp);
    	exprOp.setName("Expression");

    	SAD_ProjectionOperation projOp = (SAD_ProjectionOperation) readProj.getLastOfType(SAD_ProjectionOperation.class);
    	List<SAD_FieldBase> eFields = exprOp.getFields();
    	for (int i=0; i<projOp.getFieldSize(); i++) {
    		eFields.add( createNewFieldFrom(projOp.getField(i)) );
    	}
    	exprOp.setInputOperation(projOp);

    	SAD_PlatformSink pSink =(SAD_PlatformSink) readProj.getLastOfType(SAD_PlatformSink.class);
    	pSink.setInputOperation(exprOp);    	

    	readProj.addOperation(exprOp);
    }


    /**
     * Maps every read projection operation except the last one to transformation id 4 (Source),
     * then adds UpdateOperation with id 3 (Target). For example, four operations give three Source
     * pairs plus the update pair. The read operation's pushdown metadata is created first, marked
     * as source pushdown, if it has none.
     */
    private void addOpTxPairsForMultiSrc() {
	        List<D_OperTxPair> pairs = new ArrayList<D_OperTxPair>();

	        List<SAD_OperationBase> operations = ((SD_Projection) srcAsoOp.getReadProjection()).getOperations();
	        for (int i=0; i< operations.size()-1; i++) {
	            D_OperTxPairImpl pair = new D_OperTxPairImpl();
	            pair.setOpName(operations.get(i).getName());
	            pair.setTxName("Source");
	            pair.setTxId(4);
	            pairs.add(pair);
	        }

	        D_OperTxPairImpl pair = new D_OperTxPairImpl();
	        pair.setOpName("UpdateOperation");
	        pair.setTxId(3);
	        pair.setTxName("Target");
	        pairs.add(pair);

	        D_PushdownRuntimeMetadata pushdownMetadata = srcAsoOp.getPushdownRuntimeMetadata();
	        if (pushdownMetadata==null){
	        	D_PushdownRuntimeMetadata pushdownRuntimeMetadata = new D_PushdownRuntimeMetadataImpl();
	            srcAsoOp.setPushdownRuntimeMetadata(pushdownRuntimeMetadata);
	            pushdownRuntimeMetadata.setSourcePDO(true);
	        }
	        ((D_PushdownRuntimeMetadataImpl) srcAsoOp._get_imfObject().getPushdownRuntimeMetadata()).getOpTxPairs().addAll(pairs);

	    }

    
    /**
     * Registers the Filter operation that handleSrcFilter added. If the read operation has no
     * pushdown metadata yet, it is created with TypeConvert, Update and native source pairs. The
     * Filter pair takes the transformation id of the first TypeConvert pair and the name Source.
     */
    protected void addOpTxPairForSrcFilter() {
        List<D_OperTxPair> pairs = new ArrayList<D_OperTxPair>();
        
        D_PushdownRuntimeMetadataImpl srcPushdown = (D_PushdownRuntimeMetadataImpl) srcAsoOp._get_imfObject().getPushdownRuntimeMetadata();
        
        if (srcPushdown == null) {
        	srcPushdown = new D_PushdownRuntimeMetadataImpl();

        	srcPushdown.setSourcePDO(true);
        	srcAsoOp._get_imfObject().setPushdownRuntimeMetadata(srcPushdown);

        	D_OperTxPairImpl pair = new D_OperTxPairImpl();
        	pair.setOpName("TypeConvert");
        	pair.setTxId(3);
        	pairs.add(pair);
             
        	pair = new D_OperTxPairImpl();
        	pair.setOpName("Update");
        	pair.setTxId(2);
        	pairs.add(pair);

        	pair = new D_OperTxPairImpl();
        	pair.setOpName(getNativeOperationSourceName((SD_Projection) srcAsoOp.getProjections().get(0)));
        	pair.setTxId(3);
        	pairs.add(pair);

        	((D_PushdownRuntimeMetadataImpl) srcAsoOp._get_imfObject().getPushdownRuntimeMetadata()).getOpTxPairs().addAll(pairs);
        }
        
        D_OperTxPairImpl filterPair = new D_OperTxPairImpl();

        // the filter runs in the same transformation as the type conversion
        for (D_OperTxPair pair : ((D_PushdownRuntimeMetadataImpl)srcAsoOp._get_imfObject().getPushdownRuntimeMetadata()).getOpTxPairs()) {
        	D_OperTxPairImpl newPair = (D_OperTxPairImpl)pair;
        	if (newPair.getOpName().equalsIgnoreCase("TypeConvert")) {
        		filterPair.setOpName("Filter");
        		filterPair.setTxId(pair.getTxId());
        		filterPair.setTxName("Source");
        		break;
        	}
        }

        ((D_PushdownRuntimeMetadataImpl) srcAsoOp._get_imfObject().getPushdownRuntimeMetadata()).getOpTxPairs().add(filterPair);
    }


    /**
     * Inserts a source filter between the native source and the conversion operation. The filter
     * takes one reference per native field. The conversion loses one leading field for each of
     * them and is rebuilt with fields derived from the filter's fields, so its input is now the
     * filter.
     */
    private void handleSrcFilter() {

    	SAD_FilterOperation filterOp = SAD_FilterOperation.newObj(srcAsoOp);
    	filterOp.setFilterExpression(FilterExp);
    	filterOp.setNativeFilter(IsNativeFilter);
    	filterOp.setName("Filter");
        filterOp.setFilterExpressionModel(null);

        D_FilterTypeImpl filterType = new D_FilterTypeImpl();
        filterType.setSourceFilter(true);
        filterOp.setFilterType(filterType);

    	SD_Projection readProja=(SD_Projection) srcAsoOp.getReadProjection();

        SD_OperationBase nativeOp = readProja.getFirstOfType(SAD_NativeSource.class);
        SD_OperationBase convOp = readProja.getFirstOfType(SAD_ConversionOperation.class);
        
        for (SAD_FieldBase field:((SAD_NativeSource)nativeOp).getFields()) {
        	filterOp.addField(createNewFieldFrom(field));
        	((SAD_ConversionOperation)convOp).removeField(0);
        }
        filterOp.setInputOperation((SAD_Operation) nativeOp);
        ((SAD_ConversionOperation)convOp).setInputOperation(filterOp);
        // Index 1 places the filter right after the first operation in the list.
        readProja.addOperation(1, filterOp);

        for (SAD_FieldBase field:filterOp.getFields()) {
        	((SAD_ConversionOperation)convOp).addField(createDerivedFieldFrom(field, field));
        }
    }


    /**
     * Records the pairs for a rank pushdown: TypeConvert and the native source in id 3 (Source),
     * RankRank and Expression in id 4 (Rank), and Update in id 2 (Target). The operation's
     * pushdown metadata is created, marked as source pushdown, when it is missing.
     */
    private void addOperationTxPairsForRankTx(SD_ASOOperation asoOp) {

        List<D_OperTxPair> pairs = new ArrayList<D_OperTxPair>();

        D_OperTxPairImpl pair = new D_OperTxPairImpl();
        pair.setOpName("TypeConvert");
        pair.setTxName("Source");
        pair.setTxId(3);
        pairs.add(pair);

        pair = new D_OperTxPairImpl();
        pair.setOpName("RankRank");
        pair.setTxId(4);
        pair.setTxName("Rank");
        pairs.add(pair);

        pair = new D_OperTxPairImpl();
        pair.setOpName("Expression");
        pair.setTxName("Rank");
        pair.setTxId(4);
        pairs.add(pair);

        pair = new D_OperTxPairImpl();
        pair.setOpName("Update");
        pair.setTxId(2);
        pair.setTxName("Target");
        pairs.add(pair);

        //adding operation for source
        pair = new D_OperTxPairImpl();
        pair.setOpName(getNativeOperationSourceName((SD_Projection) asoOp.getProjections().get(0)));
        pair.setTxId(3);
        pair.setTxName("Source");
        pairs.add(pair);

        D_PushdownRuntimeMetadata pushdownMetadata = asoOp.getPushdownRuntimeMetadata();
        if (pushdownMetadata==null){
        	D_PushdownRuntimeMetadata pushdownRuntimeMetadata = new D_PushdownRuntimeMetadataImpl();
            asoOp.setPushdownRuntimeMetadata(pushdownRuntimeMetadata);
            pushdownRuntimeMetadata.setSourcePDO(true);
        }
        ((D_PushdownRuntimeMetadataImpl) asoOp._get_imfObject().getPushdownRuntimeMetadata()).getOpTxPairs().addAll(pairs);
    }


    /**
     * Rebuilds the read projection for a rank pushdown. The update operation is taken out, the
     * sink's input fields are described with a leading RANKINDEX column, and RankTxMetadata adds
     * the rank operation. An Expression1 operation then takes RANKINDEX first and the other rank
     * fields after it, and the update operation, renamed Update, is rebuilt from Expression1 and
     * added back at the end.
     */
    private void addOperationsForRankTxPDO(Params testData, D_PushdownRuntimeMetadataImpl pushdownRuntimeMetadata, SAD_UpdateOperation updateOperation) throws Exception {

    	SD_Projection readProj=(SD_Projection) srcAsoOp.getReadProjection();
    	
    	for (int i=0; i < readProj.getOperationSize(); i++) {
    		if ("UpdateOperation".equalsIgnoreCase(readProj.getOperation(i).getName())) {
    			readProj.removeOperation(i);
    		}
    	}
    	SD_Projection.initDataTypeMap();
    	/*Rank Source Projection*/
    	List<SD_OperationBase> platSinkList = readProj.getAllOfType(SD_PlatformSink.class);
		SD_PlatformSink pPlatformSink = (SD_PlatformSink)platSinkList.get(0);
		
		SAD_Operation operation = pPlatformSink.getInputOperation();
		List<SAD_FieldBase> fields = operation.getFields();
		SDKColInfoImpl[] colInfo = new SDKColInfoImpl[fields.size()+1];
		// RANKINDEX takes column 0, so each sink field i is shifted to colInfo[i+1].
		colInfo[0] = new SDKColInfoImpl("RANKINDEX", 10, 0, 1001, "", 2, "1", true, -1, 0);
    	
		for(int i=1;i<colInfo.length;i++){
			SAD_OpFieldRef field = (SAD_OpFieldRef) fields.get(i-1);
			colInfo[i] = new SDKColInfoImpl(field.getName(), field.getEffectivePrecision(),
												field.getEffectiveScale(),
								                getDataTypeID(readProj, field), field.getName(), 0, "", true, 3, 0);
		}

		Map<Integer,String> txOperationMap = new HashMap<Integer,String>();
		txOperationMap.put(3,"TypeConvert");

		PushdownMetadata pushdown = new PushdownMetadata(true, false, true, null, null, false);

		Map<Integer,Integer> txBranchMap = new HashMap<Integer,Integer>();
		// The operation, branch, branch-operation and source maps are static in PushdownMetadata.
		// They are set before analyzeRank reads them.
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
    	String rankTxParam = testData.getTestParams().get("rankTx");
    	Map<String, Object> rankTxAttrbs = FetchingAttributesFromFile.getAttributes(rankTxParam, "rankTx");
		// rankOrder Top, in any case, means top order. numberOfRows must be stored as an Integer
		// in the attributes, or the cast below fails.
		boolean isTopOrder = "Top".equalsIgnoreCase((String)rankTxAttrbs.get("rankOrder"));

	String groupByVal = (String) rankTxAttrbs.get("groupBy");
	RankTxMetadata rankTx = null;
 
	// With no groupBy, the rank gets an empty group list. Otherwise it gets the comma-separated
	// names, for example "DEPT,REGION" gives two groups.
	if (CCTFUtils.isEmptyOrNull(groupByVal)){
	
		rankTx = new RankTxMetadata(colInfo, 4, 0, false, "Rank",
			(String) rankTxAttrbs.get("rankBy"), isTopOrder, 
			(Integer) rankTxAttrbs.get("numberOfRows"),
			new String[0], true);

	}else{
		rankTx = new RankTxMetadata(colInfo, 4, 0, false, "Rank",
									(String) rankTxAttrbs.get("rankBy"),
									isTopOrder, (Integer) rankTxAttrbs.get("numberOfRows"),
									groupByVal.split(","), true);
    	
	}
 
		rankTx.analyzeRank(pushdown, true);

		List<SD_OperationBase> rankOperations = readProj.getAllOfType(SAD_RankOperation.class);
		SAD_RankOperation rankTxOperation = (SAD_RankOperation)rankOperations.get(0);
		SAD_ExpressionOperation expOperation = SAD_ExpressionOperation.newObj(srcAsoOp);
		expOperation._get_imfObject().setName("Expression1");

		List<SAD_FieldBase> rankfields = rankTxOperation.getFields();

		// RANKINDEX comes first, followed by the remaining rank fields
		for(SAD_FieldBase rankField:rankfields){
			if("RANKINDEX".equalsIgnoreCase(rankField.getName())){
		    	expOperation.addField(createDerivedFieldFrom(rankField, rankField));
			}
		}
 
		for(SAD_FieldBase rankField:rankfields){
			if("RANKINDEX".equalsIgnoreCase(rankField.getName())){
				continue;
			}
			
			 expOperation.addField(createNewFieldFrom(rankField));
		}
 
		expOperation.setInputOperation(rankTxOperation);
		readProj.addOperation(expOperation);
 
 
		/*Changing field type of existing expression operation */
		List<SD_OperationBase> expressionOperations = readProj.getAllOfType(SD_ExpressionOperation.class);
		// Every field of the first expression operation except RANKINDEX gets field type 3.
		if(expressionOperations!=null && expressionOperations.size()>0){
			SD_ExpressionOperation expressionOp =  (SD_ExpressionOperation)expressionOperations.get(0);
			List<SAD_FieldBase> expFields = expressionOp.getFields();
			for(int k=0;k<expFields.size();k++){
				SAD_FieldBase expField = expFields.get(k);
				if("RANKINDEX".equalsIgnoreCase(expField.getName())){
					continue;
				}else{
					expField.setFieldType(3);
				}
			}
		}
		// Removing index 0 as many times as there are fields empties the list, and it is then
		// filled again from Expression1.
		int noOfFields = updateOperation.getFields().size(); 
		for(int i=0;i<noOfFields;i++){
			updateOperation.getFields().remove(0);
		}
 
 
		for(SAD_FieldBase field : expOperation.getFields())
		{
			updateOperation.addField(createNewFieldFrom(field)); 
		}
		updateOperation.setInputOperation(expOperation);
		updateOperation.setSyncCreated(true);
		updateOperation.setName("Update");
		readProj.addOperation(updateOperation);

	}


	/*
	 * Builds a SQL Tx operation in the read projection and places it in front
	 * of the update operation
	 */
	@SuppressWarnings("unchecked")
	private void addOperationsForSQLTxExtCMDPDO(Params testData,
			D_PushdownRuntimeMetadataImpl pushdownRuntimeMetadata,
			SAD_UpdateOperation updateOperation) throws Exception {
		// Each output field name must have attributes in the attribute file. Only its name and
		// precision are used.
		String[] outputFields = (testData.getTestParams().get(
				"outputFields")).split(",");
		new ArrayList<>();
		SDKColInfoImpl[] impls = new SDKColInfoImpl[outputFields.length];
		Map<String, Map<String, String>> sqlCols = new HashMap<String, Map<String, String>>();
		for (int i = 0; i < outputFields.length; i++) {
			String outputField = outputFields[i].trim();
			HashMap<String, Object> attributeDetails = AttributeCache
					.fetchAttributesIgnoreCase(outputField, "field", false);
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
		SD_PlatformSink pPlatformSink = (SD_PlatformSink) platSinkList.get(0);
		SAD_Operation operation = pPlatformSink.getInputOperation();
		List<SAD_FieldBase> fields = operation.getFields();
		// Source sink fields come first and SQL output fields follow. The output fields come in
		// the iteration order of the sqlCols HashMap, not in the order of outputFields.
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
			// The SQL output columns get scale 0, type id 1014 and the precision from the
			// attributes. A missing precision makes parseInt throw.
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
				0, false, testData.getTestParams().get(
				"sqlTxObject"),
				"NULL");
		// analyseSQL adds the SQL operation to the read projection using the static maps set
		// above. The first SQL operation found is then wired after the first expression operation,
		// if one exists.
		sqlTx.analyseSQL(pushdown);
		List<SD_OperationBase> sqlOperations = readProj
				.getAllOfType(SAD_SqlOperation.class);
		SAD_SqlOperation sqlTxOperation = (SAD_SqlOperation) sqlOperations
				.get(0);
		sqlTxOperation.getFields();
		List<SD_OperationBase> expressionOperations = readProj
				.getAllOfType(SD_ExpressionOperation.class);
		if (expressionOperations != null && expressionOperations.size() > 0) {
			SD_ExpressionOperation expOperation = (SD_ExpressionOperation) expressionOperations
					.get(0);
			sqlTxOperation.setInputOperation(expOperation);
		}
		// Adding TX op in front of the update op
		int noOfFields = updateOperation.getFields().size();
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


	/**
	 * Builds two branches from the conversion output: Expression to Update to the original
	 * platform sink for Target1, and Expression1 to Update1 to a new Sink for Target2. The write
	 * projections' platform sources are renamed PlatformSource1 and PlatformSource2, and each
	 * update operation points to its own source. The read operation gets source pushdown metadata
	 * with branch-out id 4 and the multi-target pairs.
	 */
	private SD_ASOOperation multiTargetPDO(Params testData,
			List<String> connectedPorts, List<String> unconnectedPorts,
			D_PushdownRuntimeMetadataImpl pushdownRuntimeMetadata,
			D_PushdownRuntimeMetadataImpl secTgtPushdownRuntimeMetadata,
			SD_ASOOperation sdoperImpl, SD_ASOOperation sdoperImpl2)
			throws Exception {
		D_PushdownRuntimeMetadataImpl srcPushdownRuntimeMetadata = new D_PushdownRuntimeMetadataImpl();
		srcPushdownRuntimeMetadata.setSourcePDO(true);
		srcPushdownRuntimeMetadata.getBranchOutTxIds().add(4);
		this.srcAsoOp._get_imfObject().setPushdownRuntimeMetadata(
				srcPushdownRuntimeMetadata);
		addOperationTxPairsForMultiTarget(this.srcAsoOp);
		SAD_Operation op1 = (SAD_Operation) sdoperImpl.getWriteProjection()
				.getBaseOperations(OperationTypeEnum.PLATFORM_SOURCE).get(0);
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
			SAD_UpdateOperation updateOperation = SAD_UpdateOperation
					.newObj(this.srcAsoOp);
			updateOperation._get_imfObject().setName("Update");
			updateOperation.setUpdatePolicy(this
					.getUpdatePolicy(writeOperationtype));
			updateOperation.setExpression(this
					.getUpdatePolicy(writeOperationtype).toString());
			updateOperation.setPlatformSourceName(readProj
					.getUniqueOpName("PlatformSource1"));
			updateOperation.setName("Update");
			SAD_UpdateOperation updateOperation1 = SAD_UpdateOperation
					.newObj(this.srcAsoOp);
			updateOperation1._get_imfObject().setName("Update1");
			updateOperation1.setUpdatePolicy(this
					.getUpdatePolicy(writeOperationtype2));
			updateOperation1.setExpression(this
					.getUpdatePolicy(writeOperationtype2).toString());
			updateOperation1.setPlatformSourceName(readProj
					.getUniqueOpName("PlatformSource2"));
			updateOperation1.setName("Update1");
			SAD_ExpressionOperation expressOp = SAD_ExpressionOperation
					.newObj(this.srcAsoOp);
			expressOp.setName("Expression");
			SAD_ExpressionOperation expressOp1 = SAD_ExpressionOperation
					.newObj(this.srcAsoOp);
			expressOp1.setName("Expression1");
			// DD PDO
			if (isDDPDO) {
				updateOperation
						.setExpression(testData.getTestParams().get(
								"dataDrivenCondition"));
			}
			if (!CCTFUtils.isEmptyOrNull(ReaderPropName)) {
				HashMap<String, Object> readCapAttrMap = new HashMap<String, Object>(
						testData.getAttributeParams()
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
			// When neither port list is given, both expressions take derived fields. With a port
			// list they take field references, using the same selection rule as the single-target
			// path.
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
			// With a PDO context, the second target is added to the first target's context
			// operations, and there is no separate metadata for it.
			if (pushdownOptimizationContextIntValue > 0) {
				List<D_ASOOperation> someList = pushdownRuntimeMetadata
						.getContextBasedASOOps();
				someList.add(sdoperImpl2._get_imfObject());
			}
			sdoperImpl._get_imfObject().setPushdownRuntimeMetadata(
					pushdownRuntimeMetadata);
			if (secTgtPushdownRuntimeMetadata != null) {
				sdoperImpl2._get_imfObject().setPushdownRuntimeMetadata(
						secTgtPushdownRuntimeMetadata);
			}
			return sdoperImpl;
		}
		return sdoperImpl;
	}


	/**
	 * Moves the rows for a source pushdown. reader runs the generated query from the first
	 * pushdown context, and the rows are then inserted into the target in one batch.
	 * pushdownOptimization and FilterExp are cleared and stay cleared, so reader takes the normal
	 * read path and adds no filter, while isQuery and query are restored after the read.
	 */
	private void handleSourcePDO(CRuntimeAdapter runtimeAdapter,
			D_PushdownRuntimeMetadataImpl pushdownRuntimeMetadata,
			Params testData, HashMap<String, Object> connectionAttrMap,
			ASOOperation rop, SampleLoggerDirect logger,CDataSourceOperationAdapter dsoAdapter)
			throws Exception {
		CDataAdapter dataAdapter = null;
		CConnection rconn = null;
		try {
			// Reads the rows with the pushdown query and writes them to the target
			boolean prevIsQuery = isQuery;
			String prevQuery = query;
			isQuery = true;
			pushdownOptimization = null;
			FilterExp = null;
			D_PushdownContext pdoContext = pushdownRuntimeMetadata
					.getPushdownContexts().get(0);
			query = pdoContext.getCustomMetadata().get(0);
			ArrayList<Object[]> list = reader(this.sourceRecordInfo,
					this.connectionName, testData, false);
			isQuery = prevIsQuery;
			query = prevQuery;
			connectionAttrMap = new HashMap<String, Object>(
					testData.getAttributeParams().get(
							this.targetConnection));
			// Opens a new connection to the target, with attributes taken again from testData. The
			// caller owns dsoAdapter and releases it.
			rconn = runtimeAdapter.createConnection(connectionAttrMap);
			rconn.connect();
			dataAdapter = runtimeAdapter.createDataAdapter(rconn, rop, logger,
					0, 1,dsoAdapter);
			CExecutionContext context = CExcutionContextFactory
					.getDefaultExecutionContext(dataAdapter);
			context.setBatchSize(list.size());
			dataAdapter.init(context);
			CParameterSet paramCParameterSet = dataAdapter.getParameterSet();
			for (Object[] rowObj : list) {
				CRowFactory crowFac = new CRowFactory(dataAdapter, true);
				CRow row = crowFac.createRow();
				row.setUpdateStrategy(CUpdateStrategy.Insert);
				for (int i = 0; i < rowObj.length; i++) {
					row.setData(i, rowObj[i]);
				}
				paramCParameterSet.setData(row);
			}
			dataAdapter.write(paramCParameterSet);
		} catch (Exception e) {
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


	/**
	 * Adds a pushdown filter for a source pushdown. The sink's input fields are described to
	 * FilterTxMetadata with the expression from the filterTx attribute set. The update operation
	 * is then rebuilt from the fields of the last filter operation, that filter is wired after the
	 * first expression operation if there is one, and the update reads from the filter.
	 */
	private void addOperationsForSourcePDO(Params testData, D_PushdownRuntimeMetadataImpl pushdownRuntimeMetadata, SAD_UpdateOperation updateOperation) throws Exception {
		SD_Projection readProj = (SD_Projection) srcAsoOp.getReadProjection() ;
		SD_Projection.initDataTypeMap();
		
		List<SD_OperationBase> platSinkList = readProj.getAllOfType(SD_PlatformSink.class);
		SD_PlatformSink pPlatformSink = (SD_PlatformSink) platSinkList.get(0);
		SAD_Operation operation = pPlatformSink.getInputOperation();
		List<SAD_FieldBase> fields = operation.getFields();
		SDKColInfoImpl[] colInfo = new SDKColInfoImpl[fields.size()];
		for (int i = 0; i < colInfo.length; i++) {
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
		OpTxMap.put(getNativeOperationSourceName(readProj), 3);
		branchOpTxMap.put(0, OpTxMap);
		PushdownMetadata.setBranchOpTxMap(branchOpTxMap);
		Map<Integer, SD_ASOOperation> srcAsoOpMap = new HashMap<Integer, SD_ASOOperation>();
		srcAsoOpMap.put(0, srcAsoOp);
		PushdownMetadata.setSrcAsoOpMap(srcAsoOpMap);
		FilterTxMetadata filterTx = new FilterTxMetadata(colInfo, getFilterExpression(testData), 4, 0, false);
		filterTx.analyzeFilter(pushdown);
		
		int noOfFields = updateOperation.getFields().size();
		for(int i =0 ; i < noOfFields ; i++ ){
			updateOperation.getFields().remove(0);
		}
		
		List<SD_OperationBase> filterOperations = readProj.getAllOfType(SD_FilterOperation.class);
		SD_FilterOperation filterOperation = (SD_FilterOperation) filterOperations.get(filterOperations.size() - 1);
	
		for (SAD_FieldBase field : filterOperation.getFields()) {
			updateOperation.addField(createNewFieldFrom(field));
		}
		
		filterOperations = readProj.getAllOfType(SD_FilterOperation.class);
		filterOperation = (SD_FilterOperation) filterOperations.get(filterOperations.size() - 1);
		
		pushdownRuntimeMetadata.setSourcePDO(true);
		
		List<SD_OperationBase> expressionOperations = readProj.getAllOfType(SD_ExpressionOperation.class);
		if (expressionOperations != null && expressionOperations.size() > 0) {
			SD_ExpressionOperation expOperation = (SD_ExpressionOperation) expressionOperations.get(0);
			filterOperation.setInputOperation(expOperation);
		}
		updateOperation.setInputOperation(filterOperation);
	}

	
	/**
	 * Returns the name of the first operation whose name contains "Native", case-sensitive, or
	 * null when none does.
	 */
	String getNativeOperationSourceName(SD_Projection readProj) {
        List<SAD_OperationBase> operations = readProj.getOperations();
        for (int i=0; i<operations.size(); i++) {
        	SAD_OperationBase operation = operations.get(i);
        	if (operation.getName().contains("Native")) {
        		return operation.getName();
        	}
        }
        return null;
    }

	
	// Copies the projection's private data type map by reflection
	public static void initDataTypeMap( SD_Projection readProj) throws Exception {
		// getDeclaredField only finds a field declared on readProj's runtime class. Otherwise it
		// throws NoSuchFieldException, which the getDataTypeID callers pass on.
		Class cls = readProj.getClass();
		Field dataTypes = null;
		dataTypes= cls.getDeclaredField("PLAT_DATATTYPE_MAP");
		dataTypes.setAccessible(true);
		PLAT_DATATTYPE_MAP=(HashMap<Integer, SADataType>) dataTypes.get(readProj);
		
	}

	
	/**
	 * Returns the id of the first map entry whose type name equals the field's effective type
	 * name, ignoring case. The map is filled on first use. For example, an effective type
	 * "decimal" returns the id stored under the type named "decimal". When nothing matches, an
	 * error is logged and 1014 is returned.
	 */
	int getDataTypeID(SD_Projection readProj , SAD_OpFieldRef field) throws Exception {
		String dataTypeName = field.getEffectiveType().getName();
		Set<Integer> ids = PLAT_DATATTYPE_MAP.keySet() ;
		if ( ids.size() == 0) {
			initDataTypeMap(readProj);
			ids = PLAT_DATATTYPE_MAP.keySet() ;
		}
		Iterator<Integer> itr = ids.iterator();
		
		while (itr.hasNext()) {
			Integer dataTypeID = itr.next();
			SADataType saType = PLAT_DATATTYPE_MAP.get(dataTypeID);
			if (dataTypeName.equalsIgnoreCase(saType.getName())) {
				return dataTypeID;
			}
		}
		CCTFUtils.logger.error("*********** Unable to find the data type for field: " + field.getName());
		return 1014;
	}

	
	/**
	 * Same lookup as the overload above, for derived fields.
	 */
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
			SADataType saType = PLAT_DATATTYPE_MAP.get(dataTypeID);
			if (dataTypeName.equalsIgnoreCase(saType.getName())) {
				return dataTypeID;
			}
		}
		CCTFUtils.logger.error("*********** Unable to find the data type for field: " + field.getName());
		return 1014;
	}

	
	/**
	 * Records five pairs on an operation that must already have pushdown metadata: TypeConvert and
	 * the native source in id 3, and Expression, a middle operation and UpdateOperation in id 4.
	 * The middle name is Filter, Filter1 when a filter expression is set, or SQL for the external
	 * command path, which is checked last and wins.
	 */
	private void addOperationTxPairs(SD_ASOOperation srcAsoOp2)
	{
		 srcAsoOp2.getProjections().get(0).getOperations();
		 
		 List<D_OperTxPair> pairs = new ArrayList<D_OperTxPair>();
		 
		 D_OperTxPairImpl pair = new D_OperTxPairImpl() ;
		
		 	pair.setOpName("TypeConvert");
		 	pair.setTxId(3);
		 	pairs.add(pair);
		 	
		 	pair = new D_OperTxPairImpl() ;
	        pair.setOpName("Expression");
	        pair.setTxId(4);
	        pairs.add(pair);
		 	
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

	 
	/**
	 * Records the multi-target pairs on the read operation. Its pushdown metadata must already
	 * exist, as multiTargetPDO creates it first. Update and Update1 get ids 2 and 3, while
	 * TypeConvert and the native source go in id 4. A second TypeConvert pair is added only when
	 * the second write type is set and is not INSERT.
	 */
	private void addOperationTxPairsForMultiTarget(SD_ASOOperation srcAsoOp2)
	{
		 List<SAD_OperationBase> readOperations = srcAsoOp2.getProjections().get(0).getOperations();
		 
		 List<D_OperTxPair> pairs = new ArrayList<D_OperTxPair>();
		 
		 readOperations.get(0).getName();
		 D_OperTxPairImpl pair = new D_OperTxPairImpl() ;
		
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


	
	/**
	 * Loads the attribute set named by the filterTx parameter and returns its filterEx entry.
	 */
	private String getFilterExpression(Params testData) {
		String txAttrib = testData.getTestParams().get("filterTx");
		CCTFUtils.attributePopulator(testData.getAttributeParams(), txAttrib, "filterTx");
		return (String) testData.getAttributeParams().get(txAttrib).get("filterEx");
	}

	
	/**
	 * Logs and records the SQL of the first pushdown context. An empty SQL string falls back to
	 * the context's custom metadata statements. The first pre-SQL and the first post-SQL statement
	 * are appended too, all without separators, so the expected log text must match the joined
	 * text.
	 */
	private void addPDOSqlToLogs(D_PushdownRuntimeMetadataImpl pushdownRuntimeMetadata)
	{
		D_PushdownContext pdoContext = pushdownRuntimeMetadata.getPushdownContexts().get(0);
		String sql = pdoContext.getSql();
		List<String> pdoSqlQueryList = new ArrayList<String>();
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
		
		if (pdoContext.getPreSQLStatements() != null && pdoContext.getPreSQLStatements().size() > 0){
			CCTFUtils.logsToVerify.append(pdoContext.getPreSQLStatements().get(0));
		}
		if (pdoContext.getPostSQLStatements() != null && pdoContext.getPostSQLStatements().size() > 0){
			CCTFUtils.logsToVerify.append(pdoContext.getPostSQLStatements().get(0));
		}
	}

	
	/**
	 * Verifies Target1, or the verification record, and then Target2 in multi-target mode, merging
	 * every non-null result. The Target2 file names add "1" before ".txt", for example out.txt
	 * becomes out1.txt. OutputFile keeps the new name afterwards. A name without ".txt" makes
	 * substring throw.
	 */
	private Result verifyResult(Params testData,  String baseOutputFile) throws Exception
	{
		Result endResult = new Result(true, null);
		try {
			RecordInfo tgtRecordInfo = verificationRecordInfo!=null ? verificationRecordInfo : targetRecordInfo;
			Result verify = getResult(testData, tgtRecordInfo,targetConnection,baseOutputFile,OutputFile);
			if(verify != null)
				endResult.merge(verify);
			if(isMultiTarget){
				tgtRecordInfo = targetRecordInfo2;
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


	private Result getResult(Params testData, RecordInfo tgtRecordInfo,
			String targetConnection,String baseOutputFile,
			String outputFile) throws Exception {

		// When SkipReadback is not true, the target is read back in read-back mode and written to
		// the output file, one line per row.
		boolean skipReaback = Boolean.valueOf(testData.getTestParams().get("SkipReadback"));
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

					// Byte arrays are written as Arrays.toString text, for example [1, 2]. Every
					// value is followed by '|', and the last '|' is cut off before the line is
					// written.
					if (rowObj[i] instanceof byte[]) {
						binData = (byte[]) rowObj[i];
						String binDataS = Arrays.toString(binData);
						line.append(binDataS);		
					} else {
						line.append(rowObj[i]);
					}
					line.append("|");
				}
				// With auto-matching, the fields are reordered to the sorted field order saved
				// when the ports were read, so line order does not depend on field order.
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

		// Files are compared only for the five write types listed here (case-insensitive). Any
		// other type returns null, which verifyResult skips when merging.
		if (writeOperationtype.equalsIgnoreCase("DataDriven") || writeOperationtype.equalsIgnoreCase("Insert") || writeOperationtype.equalsIgnoreCase("Update") || writeOperationtype.equalsIgnoreCase("Upsert") || writeOperationtype.equalsIgnoreCase("Delete")) {

			Result verify = VerifyFiles.verify(baseOutputFile, outputFile,((Map)testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString()
					);
			return verify;
		}
		return null;
	}

	 
    /**
     * Writes the rows of a comma-separated flat file to the target and verifies Insert and Update
     * results by reading back. Each value is converted to the Java type for its platform field
     * type. Failures become a failed Result.
     */
    public Result FF2Write(Params testData) {
        Result endResult = new Result(true, null);
        
        setupEnv(testData);
        String baseOutputFile = testData.getBaseOutputFile();
        ArrayList<Object[]> rows = new ArrayList<Object[]>();
        boolean isFirstLineHeader=true;
        HashMap<String, String> runtimeAtrributes = CCTFUtils.getAttributes(testData,WriterPropName);
        
        
      //Removing the created class loader from map in order to fetch
        //the instance of the newly created operation object
        try {
			// Removes the cached class loader entry for this adapter through reflection, so the
			// ExtensionManager call below creates a new adapter instance. Its class loader then
			// becomes the thread's context class loader.
			Class<?> adapterLoaderClass = 
					Class.forName("com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterLoaderFactory");
			Field[] declaredFields = adapterLoaderClass.getDeclaredFields();
			ConcurrentHashMap<String,AdapterClassLoader> loaderMap = null;
	        for(Field field : declaredFields){
	            if(field.getName().equalsIgnoreCase("loaderMap")){
	                Class<?> type = field.getType();
	                field.setAccessible(true);
	                loaderMap = (ConcurrentHashMap) field.get(type);
	                if(loaderMap.containsKey(AdpID)){
	                    loaderMap.remove(AdpID);
	                }
	            }
	            
	            }
	        
	        ExtensionManager em = ExtensionManager.getInstance();  
	        Object adapterInstance = em.getDataAdapterInstance(AdpID, NMOType, WriteOp);
	        
	        Thread.currentThread().setContextClassLoader(adapterInstance.getClass().getClassLoader());
	
	        HashMap<String, Object> connectionAttrMap=null;
	       
	        Record rec = null;
	        
	        connectionAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(
	                    targetConnection));
	        
	        HashMap<String, Object> flatDFCAttrMap=null;
	        if(flatConfig!=null){
	            flatDFCAttrMap = new HashMap<String, Object>(
	            		testData.getAttributeParams().get(flatConfig));
	            // With a flat format configuration, impColumnFromFirst says whether the file's
	            // first line is a header. Without one, the first line is always treated as a
	            // header.
	            isFirstLineHeader=(Boolean) flatDFCAttrMap.get("impColumnFromFirst");
	        }
	        Catalog catalogWriter =CCTFCTFMetadataBrowse.getCatalogForSingleObject(targetConnection,
                    connectionAttrMap, 
                    AdpID, 
                    NMOType, 
                    targetRecordInfo,
                    importOptions,
                    dataFormatOption, 
                    schemaPath,
                    WriteOp,flatDFCAttrMap,runtimeAtrributes);
	        
	        rec=CCTFCTFMetadataBrowse.getRecord(catalogWriter, targetRecordInfo.getRecordName());
	        
	        if (rec == null) {
                  throw new Exception("The Target object - "
                                  + targetRecordInfo.getRecordDisplayName()
                                  + " may not exist");
              }
			   
		 CCTFUtils.logger.info("Source Object = "+targetRecordInfo
				   .getRecordDisplayName());
		   FlatRecord flatRecord = (FlatRecord)rec;
		   		   
	       handleWriteOperations(flatRecord, updateColumn);
	    	
	   //Handling capability Port Connections 
	    List<String> connectedPorts = null;
    	List<String> unconnectedPorts = null;
    	if(PortsToConnect!=null){
    		connectedPorts = Arrays.asList(PortsToConnect.split(","));
    	} else if(PortsToDisconnect!=null){
    		unconnectedPorts = Arrays.asList(PortsToDisconnect.split(","));
    	}
		
		HashMap<String, Object> writeCapAttrMap = new  HashMap<String, Object>(
                testData.getAttributeParams().get(WriterPropName));
		ASOOperation rop = ASOOperationUtils.createDefaultWriteOperation(
                AdpID, connectionAttrMap, WriteOp, catalogWriter);
		ASOOperationUtils.addCapabilityAttributes(rop, writeCapAttrMap);
        ASOOperationImpl ropImpl = (ASOOperationImpl)rop;
        SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
      
        SAD_ComplexType complexType = (sdoperImpl.getOwnedCapabilityTypes().get(0));
        SD_Projection projection = (SD_Projection)(complexType.getProjectionBindings().get(0));
        List<SD_OperationBase> list = projection.getAllOfType(SAD_PlatformSource.class);
        SAD_PlatformSource ps = (SAD_PlatformSource)list.get(0);
        int unrequiredPorts = 0;
       
		String colNames = "";
		boolean empty = true;
		LinkedHashMap<SAD_FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<SAD_FieldBase, Boolean>();		

        // A FileName port listed in PortsToDisconnect is not expected in the file, so the
        // column-count check allows one column fewer.
        for (SAD_FieldBase field : ps.getFields()) {
        	if(connectedPorts!=null){
        		if(connectedPorts.contains(field.getName())){	        		
	        		inOutFieldMap.put(field, true);
	        	} else {
	        		inOutFieldMap.put(field, false);
	        	}
        	} else if(unconnectedPorts!=null){
        		if(unconnectedPorts.contains(field.getName())){        			
	        		inOutFieldMap.put(field, false);
	        		if(field.getName().equalsIgnoreCase("FileName")){
	        			unrequiredPorts = 1;
	        		}
	        	} else {
	        		inOutFieldMap.put(field, true);	        		
	        	}
        	}else {
        		inOutFieldMap.put(field, true);
        	}
        	
            if(empty)
            {
            	empty = false;
            }
            else
            {
            	colNames += ",";
            }
            colNames += field.getName();
        }
        
     if(autoMatchFields){
    	 CCTFUtils.fieldOrder = CCTFUtils.getSortedFieldOrder(colNames);
     }

       ExtensionManager.getInstance().getTypeSystem(AdpID, NMOType);
		
        br = new BufferedReader(new FileReader(FlatFilePath));
        String sCurrentLine;
        int [] FFSortedFieldOrder = null;		
        while ((sCurrentLine = br.readLine()) != null) {
    		// The -1 limit keeps trailing empty values, so "a,b," gives three values.
    		String strList[]=sCurrentLine.split(",", -1);
    		Object[] objList=new Object[inOutFieldMap.size()]; 
    		// The check runs on every line, the header included, and a mismatch fails the test
    		// through Assert.fail.
    		if(((inOutFieldMap.size() - unrequiredPorts)) != strList.length){
    			  CCTFUtils.logger.warn(sCurrentLine + ":: This line has unequal number of column entries compared to target, please check number of entries for this line");
				  Assert.fail(" CCTF Generated : \n"+sCurrentLine + ":: This line has unequal number of column entries compared to target, please check number of entries for this line");
    		}
        	
    		
			if(isFirstLineHeader){
	        	isFirstLineHeader=false;
	        	if(autoMatchFields){
	        		FFSortedFieldOrder = CCTFUtils.getSortedFieldOrder(sCurrentLine);
	        	}
	        	continue;
	        }	
			
			// The data line is put in the header's sorted order and then written into the
			// positions given by the static field order, so its columns line up with the target
			// ports.
			if(autoMatchFields){
				sCurrentLine = sCurrentLine.replace(",", "|");
				String sortedRow = CCTFUtils.arrangeFields(sCurrentLine, FFSortedFieldOrder);
				String [] sortedRowList = sortedRow.split("\\|", -1);
				int rowLength = CCTFUtils.fieldOrder.length;
				strList = null;
				strList = new String[rowLength];
				 for(int i=0; i < rowLength; i++)
			        {
			        	strList [ CCTFUtils.fieldOrder[i] ] = sortedRowList [i];
			        }				
			}
				
			
			int counter = 0;
			for(SAD_FieldBase fb:inOutFieldMap.keySet()){
				String platformDTString;
				SAD_PlatformField fld;
				fld = (SAD_PlatformField)fb;
	        	platformDTString = fld.getTypeName();	        	
	        	String colName = fld.getName();	        	
				 // A disconnected FileName port is skipped without advancing counter, so the next
				 // file value goes to the next port.
				 if(colName.equalsIgnoreCase("FileName")&&(!inOutFieldMap.get(fb)) ){
					continue;
				}
	        	// The text "null" or a blank value, in any case and after trimming, gives null.
	        	// Type names not listed below also leave null.
	        	if(strList[counter].trim().equalsIgnoreCase("null") || strList[counter].trim().equalsIgnoreCase("")){			        		
					objList[counter]=null;
				} else {
					switch(platformDTString){				
					case "bigint":
						{							 
							 objList[counter]=Long.parseLong(strList[counter]);    							
						}
						 break;
					case "decimal":
							{							 
								 objList[counter]=new BigDecimal(strList[counter]);    							
							}
							 break;
					case "double":
						{							 
							 objList[counter]=Double.parseDouble(strList[counter]);    							
						}
						 break;
					case "string":
					case "text":
						{							 
							 objList[counter]=strList[counter];    							
						}
						 break;
					case "integer":
						{							 
							 objList[counter]=Integer.parseInt(strList[counter]);    							
						}
						 break;
					case "date/time":
						{							 
							 objList[counter]=Timestamp.valueOf(strList[counter]);    							
						}
						 break;
					}
				}
				
				counter++;
			}
			rows.add(objList);
		}
        br.close();
        D_OperationRuntimeOptions runtimeOptions =  new D_OperationRuntimeOptionsImpl();
        runtimeOptions.setExecutionMode(D_ExecutionModeEnum.NATIVE);
        sdoperImpl.setOperationFlags(runtimeOptions);
        SampleLoggerDirect logger = new SampleLoggerDirect(); 
        CRunTimeContext rtContext = new CRunTimeContextImplExt(); 
        CRuntimeAdapter runtimeAdapter = new CRuntimeAdapter(
                AdpID, 
                NMOType,
                WriteOp,
                logger, rtContext);
		CDataSourceOperationAdapter dsoAdapter = runtimeAdapter.createDataSourceOperationAdapter(rop,connectionAttrMap,0,1);		
	    dsoAdapter.init();
		CConnection rconn = runtimeAdapter.createConnection(connectionAttrMap);
		rconn.connect();
	    CDataAdapter dataAdapter = runtimeAdapter.createDataAdapter(rconn,rop,logger,0,1,dsoAdapter);
	    CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(dataAdapter);
		 context.setBatchSize(rows.size());		 
		 int counter = 0;
		 for(SAD_FieldBase fb:inOutFieldMap.keySet()){
			 
			 context.setConnectedPort(counter++, inOutFieldMap.get(fb));
		 }
		 dataAdapter.init(context);
		  CParameterSet paramCParameterSet = dataAdapter.getParameterSet();
		  for (Object[] rowObj : rows) {
			  CRowFactory rowfact = new CRowFactory(dataAdapter,true);
              CRow row = rowfact.createRow();
              if(writeOperationtype.equalsIgnoreCase("Insert")){
  				row.setUpdateStrategy(CUpdateStrategy.Insert);
  			} else if(writeOperationtype.equalsIgnoreCase("Update")||writeOperationtype.equalsIgnoreCase("Upsert")){
  				row.setUpdateStrategy(CUpdateStrategy.Update);
  			} else if (writeOperationtype.equalsIgnoreCase("Delete")){
  				row.setUpdateStrategy(CUpdateStrategy.Delete);
  			}
			 for (int i = 0; i <rowObj.length; i++) {  				 
  		    	row.setData(i, rowObj[i]);
  		    }
			paramCParameterSet.setData(row);
              
		}
		  //calling write
		  dataAdapter.write (paramCParameterSet);
		  CRowsStatInfo rowStats = dataAdapter.getRowStats();
	 		
	 		//Get the row statistics of the write
	 		CCTFUtils.logger.info("########Session Load Summary "+"Insert#######"); 	 		
	 		CCTFUtils.logger.info("Requested Rows: "+rowStats.getRequestedRows()+
	 				" Affected Rows: "+rowStats.getAffectedRows()+
	 				" Applied Rows: "+rowStats.getAppliedRows()+
	 				" Rejected Rows: "+rowStats.getRejectedRows());
	 		
	 		dataAdapter.deinit();
		  rconn.disconnect();
		  dsoAdapter.deinit();		  
		  
	      //Reading from target to output file and to verify the results  
		  if(ReadOp!=null && !ReadOp.isEmpty()){
			  
		      ArrayList<Object[]> readRows = reader(targetRecordInfo, targetConnection, testData, true);
		    
				if(readRows.isEmpty()){
					CCTFUtils.logger.warn("Target is already empty. No records to delete. Please popoulate target table");
				}
		   
			   WriteFile.createFile(OutputFile);
		        
				for (Object[] rowObj : readRows) {
					StringBuilder line =new StringBuilder();
					for(int i=0; i<rowObj.length;i++){					
						line.append(rowObj[i])
                        .append("|");
					}
					if(autoMatchFields){
						StringBuilder tempLine =new StringBuilder();
						tempLine.append(CCTFUtils.arrangeFields(line.subSequence(0, line.lastIndexOf("|")).toString(), CCTFUtils.fieldOrder));
						line=tempLine;						
						line.append("|");
					}
					 WriteFile.writeStr(OutputFile,
								line.subSequence(0, line.lastIndexOf("|"))
                                .toString());
					}		   
				if(writeOperationtype.equalsIgnoreCase("Insert")||writeOperationtype.equalsIgnoreCase("Update")){
						Result verify = VerifyFiles.verify(baseOutputFile,OutputFile,testData.getAttributeParams().get("OtherParamaters").get("TestName").toString());
				        endResult.merge(verify);
				 }     
			}
        	} catch (Exception e) {
            endResult.setSuccess(false);
            endResult.setMessageToLog(e.getMessage());
            endResult.setThrowable(e);
        }
        return endResult;
    }


    /**
     * Hands the whole test to the partitioning runner, and none of this instance's fields are
     * used.
     */
    public Result writeWithPartition(Params testData) {
		CCTFCTFRuntime_Partitioning partitionExecutor = new CCTFCTFRuntime_Partitioning();
	    return partitionExecutor.passThruPartition(testData);
	}

    
    /**
     * Runs setupEnv so the shared CCTFUtils state is in place, then hands the test to
     * CCTFCTFScalaWrite.
     */
    public Result scalaWrite(Params testData) throws Exception {
    	Result endResult = new Result(true, null);
        
        setupEnv(testData);
        testData.getBaseOutputFile();
        
        CCTFCTFScalaWrite sWrite = new CCTFCTFScalaWrite();
        endResult = sWrite.scalaWrite(testData);
        
    	return endResult;
    }

  /**
   * Creates a derived field owned by srcAsoOp, with no ancestor and the given name, precision and
   * scale. Its type is looked up by id in the static type map, which gives null when the map is
   * empty or the id is absent. The ancestor parameter is not used.
   */
  public SAD_FieldBase createDerivedFieldWithName(String name,
            int prec, int scale, SAD_FieldBase ancestor, int type) {
        SAD_DerivedField newField =  SAD_DerivedField.newObj(srcAsoOp);
        newField.setAncestorField(null);
        newField.setName(name);
        newField.setPrecision(prec);
        newField.setScale(scale);
        newField.setType((SAType) PLAT_DATATTYPE_MAP.get(type));
        return newField;
    }
}
