/*
 * Runs write tests against a cloud data integration service and checks what landed in the target.
 * write, FF2Write and the helpers collect test parameters into fields, create source and target
 * connections through CloudClient, build and run a mapping task, then read the target back and
 * compare the output file with a baseline. setupEnv must run before the other methods because
 * nearly every step reads the fields it fills. Later steps such as setTargetDetails, reader,
 * configureSource and setMultipleTgtParam overwrite some of those fields again. Readback uses one
 * of two routes: cloudReader runs a second cloud task and copies its flat file locally, while
 * reader and CCIClient read through the local adapter runtime.
 */
package com.valmeto.ctf.product.cloud.impl;

import com.valmeto.adapter.sdkadapter.aso.runtime.D_ExecutionModeEnum;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperationRuntimeOptionsImpl;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.cci.common.SampleLoggerDirect;
import com.valmeto.cci.runtime.CConnection;
import com.valmeto.cci.runtime.CDataAdapter;
import com.valmeto.cci.runtime.CDataSourceOperationAdapter;
import com.valmeto.cci.runtime.CRuntimeAdapter;
import com.valmeto.cci.runtime.databuffer.CResultSet;
import com.valmeto.cci.runtime.utils.CExcutionContextFactory;
import com.valmeto.cci.runtime.utils.CExecutionContext;
import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.models.Agent;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.product.CTFException;
import com.valmeto.ctf.product.CTFWrite;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Products;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.cctf.helper.CCIClient;
import com.valmeto.ctf.product.cctf.impl.CCTFCTFMetadataBrowse;
import com.valmeto.ctf.product.cloud.helper.CloudClient;
import com.valmeto.ctf.product.cloud.helper.Scp;
import com.valmeto.ctf.product.cloud.helper.Utils;
import com.valmeto.ctf.product.cloud.models.Parameterization;
import com.valmeto.ctf.testng.InitialParameterResolver;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterClassLoader;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.Record;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.testng.Assert;

/**
 * Fields hold state between calls on the same instance. setupEnv does not reset every field it
 * affects: isImplicitJoin changes only when its parameter is present, pushdownOptimization only
 * when the matching session property is present, and connIDToCleanUp only grows. A second write on
 * the same object can therefore see values left over from the first.
 */
public class CloudCTFWrite extends CTFWrite
{
	private String				AdpID;
	private String				NMOType;

	private RecordInfo		sourceRecordInfo;
	private RecordInfo		targetRecordInfo;
	private RecordInfo		verificationRecordInfo;

	private String				ReadOp;
	private String				WriteOp;
	private String				connectionName;
	private String				targetConnection;
	private String				ReaderPropName;

	private String				WriterPropName;
	private String				OutputFile;
	/**
	 * Row width used by reader. It is set from the number of structural features of the
	 * operation's first complex type, and each returned row array has exactly this length.
	 */
	private int					NoOfFields					= 0;
	private String				FilterExp;
	private String				SortFields;
	private String				SortOrders;
	private boolean				IsNativeFilter;
	/**
	 * Assigned only when the implicitJoin test parameter exists, so without it the value from
	 * construction or from an earlier call stays.
	 */
	private boolean				isImplicitJoin				= false;
	private String				PortsToConnect;
	private String				PortsToDisconnect;
	/**
	 * After setupEnv, a DataDriven value (any case) becomes Rowbased. Both session-property
	 * switches and all verification filters compare against the Rowbased spelling.
	 */
	private String				writeOperationtype;
	private String				updateColumn;
	private String				importOptions;
	private String				dataFormatOption;
	private String				sourceDataFormatOption;
	/**
	 * Unboxed from the createTarget entry of OtherParamaters, so that entry must be present; a
	 * missing Boolean gives a NullPointerException on unboxing.
	 */
	private boolean				isCreateTarget;
	/**
	 * When true, the single-target write path sets up connections, source and target, then returns
	 * before running the task or verifying.
	 */
	private boolean				isDMT						= false;
	/**
	 * When true, write skips populateAgentInfo, so agent and podbaseURL must already be filled
	 * from an earlier call on this instance.
	 */
	private boolean				isAgentInitialized			= false;
	private String				connectionInstanceName;
	private String				srcConnectionInstanceName;
	private String				tgtConnectionInstanceName;
	private String				OverwriteIICSSourceConnectorDisplayName;
	private String				OverwriteIICSTargetConnectorDisplayName;
	/**
	 * Configuration returned by CCTFUtils.init for AdpID in setupEnv. verifyMultipleTargets uses
	 * it to name the per-target baseline and output files.
	 */
	private CCTFConf			config						= null;
	private String				schemaPath					= null;
	private String				flatConfig;
	private String				sourceFlatFormatConfig;
	private String				FlatFilePath;
	private BufferedReader		br;
	private String				targetReaderProperty;
	private String				targetDataFormat;
	private String				targetFlatFormatConfig;
	private String				srcFixedWidthConfig;
	private String				src2FixedWidthConfig;
	private String				tgtFixedWidthConfig;
	private String				fixedWidthConfig;
	/**
	 * Agent chosen by populateAgentInfo. Every cloud path reads its user, password, group and name
	 * to build and initialise CloudClient.
	 */
	private Agent				agent						= null;
	private String				platform					= null;
	private String				podbaseURL					= null;
	/**
	 * String-valued copy of the attribute set named by flatFormatConfig, built in setupEnv.
	 */
	HashMap<String, String>		flatDFCAttrMap;
	HashMap<String, String>		sourceflatDFCAttrMap		= null;
	/**
	 * Flat-format attributes for the target side. Without a target-specific config this is the
	 * same map object as flatDFCAttrMap, not a copy.
	 */
	HashMap<String, String>		targetFlatDFCAttrMap		= null;
	HashMap<String, String>		fixedWidthAttrMap			= null;
	private String              IICSParam;
	/**
	 * Starts as an empty Parameterization and is replaced when the IICSPARAM test parameter names
	 * an attribute set. Its getters drive the connection-name and connector-display-name overrides
	 * in the four set* methods.
	 */
	Parameterization            parameterizationAttributes	= new Parameterization();
	private String				sessionProperties;
	/**
	 * A session property with this key, matched case-insensitively by validateSessionProperties,
	 * sets pushdownOptimization, and a non-null pushdownOptimization sends write into pdo_write.
	 */
	private String				pushdownOptimizationKey		= "Pushdown Optimization";
	private String				allowTemporaryViewforPushdownKey	= "Allow Temporary View for Pushdown";
	private String				pushdownOptimization;
	private String				AllowTempSeqForPushDown;
	private String				allowTemporaryViewforPushdown;
	

	
	/**
	 * Set only by the single-target write path after the client is initialised, and exposed by
	 * getCloudClient. The configured client therefore stays reachable after write returns,
	 * including the DMT case where the task is never run.
	 */
	private CloudClient				cloudClient					= null;
	/**
	 * Connection ids collected by configureSource, configureTarget and the pushdown multi-target
	 * path. cleanUpTestcase passes them on for deletion; the list is never cleared.
	 */
	List<String>				connIDToCleanUp				= new ArrayList<String>();

	/**
	 * Join expression from the joinExp parameter, passed to addSourceParam by cloudReader and
	 * configureSource.
	 */
	private String				JoinExp						= null;

	/**
	 * Copies test parameters into fields and normalises them. Order matters:
	 * parameterizationAttributes is built before the four set* calls because they read it, and
	 * targetDataFormat and targetFlatDFCAttrMap fall back to source values only after those values
	 * are final.
	 */
	private void setupEnv(Params testData)
	{
		AdpID = testData.getTestParams().get("adapID");
		NMOType = testData.getTestParams().get("nmoType");
		FlatFilePath = testData.getTestParams().get("FlatFilePath");
		connectionName = testData.getTestParams().get("ConnectionName");
		ReadOp = testData.getTestParams().get("readOp");
		WriteOp = testData.getTestParams().get("writeOp");
		// The attribute set keyed OtherParamaters, spelled as stored, carries ready-made
		// RecordInfo objects and flags rather than strings.
		sourceRecordInfo = (RecordInfo) testData.getAttributeParams().get("OtherParamaters").get("SourceRecordInfo");
		targetRecordInfo = (RecordInfo) testData.getAttributeParams().get("OtherParamaters").get("TargetRecordInfo");
		verificationRecordInfo = (RecordInfo) testData.getAttributeParams().get("OtherParamaters").get("VerificationRecordInfo");

		ReaderPropName = testData.getTestParams().get("ReaderProperty");
		WriterPropName = testData.getTestParams().get("WriterProperty");

		FilterExp = testData.getTestParams().get("filterExp");
		SortFields = testData.getTestParams().get("sortFields");
		SortOrders = testData.getTestParams().get("sortOrder");
		PortsToConnect = testData.getTestParams().get("PortsToConnect");
		PortsToDisconnect = testData.getTestParams().get("PortsToDisconnect");
		schemaPath = testData.getTestParams().get("schemaFilePath");
		sourceDataFormatOption = testData.getTestParams().get("SourceDataFormat");
		dataFormatOption = testData.getTestParams().get("dataFormat");
		flatConfig = testData.getTestParams().get("flatFormatConfig");
		sourceFlatFormatConfig = testData.getTestParams().get("sourceFlatFormatConfig");
		isCreateTarget = (Boolean) testData.getAttributeParams().get("OtherParamaters").get("createTarget");
		connectionInstanceName = testData.getTestParams().get("IICSConnectorDisplayName");
		OverwriteIICSSourceConnectorDisplayName = testData.getTestParams().get("OverwriteIICSSourceConnectorDisplayName");
		OverwriteIICSTargetConnectorDisplayName = testData.getTestParams().get("OverwriteIICSTargetConnectorDisplayName");
		IICSParam = testData.getTestParams().get("IICSPARAM");
		targetConnection = testData.getTestParams().get("TargetConnection");
		targetReaderProperty= testData.getTestParams().get("TargetReaderProperty");
		targetDataFormat = testData.getTestParams().get("TargetDataFormat");
		targetFlatFormatConfig = testData.getTestParams().get("targetFlatFormatConfig");
		sessionProperties = testData.getTestParams().get("SessionProperties");
		srcFixedWidthConfig  =  testData.getTestParams().get("srcFixedWidthConfig");
		tgtFixedWidthConfig  =  testData.getTestParams().get("tgtFixedWidthConfig");
		src2FixedWidthConfig  =  testData.getTestParams().get("src2FixedWidthConfig");
		
		fixedWidthConfig = testData.getTestParams().get("fixedWidthConfig");
		// Only an explicit true (any case) enables the implicit join, and any other present value
		// disables it.
		if (testData.getTestParams().get("implicitJoin") != null)
		{
			isImplicitJoin = testData.getTestParams().get("implicitJoin").equalsIgnoreCase("true") ? true : false;
		}
		JoinExp = testData.getTestParams().get("joinExp");
		
		// Runs before the format handling below. A Pushdown Optimization entry found here decides
		// later in write whether pdo_write takes over.
		validateSessionProperties(sessionProperties);
		// None means no data format. The null is also written back into the test parameters so
		// later readers of dataFormat see no format either.
		if(dataFormatOption != null && dataFormatOption.equalsIgnoreCase("None")){
			dataFormatOption = null;
			testData.getTestParams().put("dataFormat", null);
		}
		// This marker value clears schemaPath, so no schema file path is passed to the metadata
		// and task calls.
		if(schemaPath != null && schemaPath.equalsIgnoreCase("read from data file")){
			schemaPath = null;
		}
		if (flatConfig != null)
		{
			// Each value is stringified with + "". For example, Integer 5 becomes "5" and a null
			// value becomes the text "null".
			Map<String, Object> DFCAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(flatConfig));
			if (DFCAttrMap != null)
			{
				flatDFCAttrMap = new HashMap<String, String>();
				for (String key : DFCAttrMap.keySet())
				{
					flatDFCAttrMap.put(key, testData.getAttributeParams().get(flatConfig).get(key) + "");
				}
			}
			
		}
		// IICSPARAM names an attribute set whose values seed the Parameterization object,
		// replacing the empty default.
		if(IICSParam != null){
			HashMap<String,String> paramValues = CCTFUtils.getAttributes(testData, IICSParam);
			parameterizationAttributes = new Parameterization(paramValues);
		}
		// Connector display names are resolved first, then connection names, both reading
		// parameterizationAttributes.
		setSourceConnectionInstance();
		setTargetConnectionInstance();
		setSourceConnection(testData);
		setTargetConnection(testData);
		// Target format inherits the source format only when no target format is given. For
		// example, dataFormat Avro with an empty TargetDataFormat gives targetDataFormat Avro.
		if(CCTFUtils.isEmptyOrNull(targetDataFormat) && !CCTFUtils.isEmptyOrNull(dataFormatOption))
			targetDataFormat = dataFormatOption;
		// Without a target flat config the target shares the source attribute map reference. With
		// one, a fresh string map is read from that attribute set.
		if(CCTFUtils.isEmptyOrNull(targetFlatFormatConfig))
			targetFlatDFCAttrMap = flatDFCAttrMap;
		else
			targetFlatDFCAttrMap = CCTFUtils.getAttributes(testData, targetFlatFormatConfig);
		
		// Same stringified copy as for flatFormatConfig, kept separately so a source with its own
		// format can differ from the target.
		if (sourceFlatFormatConfig != null)
		{
			Map<String, Object> DFCAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(sourceFlatFormatConfig));
			if (DFCAttrMap != null)
			{
				sourceflatDFCAttrMap = new HashMap<String, String>();
				for (String key : DFCAttrMap.keySet())
				{
					sourceflatDFCAttrMap.put(key, testData.getAttributeParams().get(sourceFlatFormatConfig).get(key) + "");
				}
			}
			
		}
		OutputFile = testData.getOutputFile();

		// Reset on each call so a missing isNativeFilter parameter means a non-native filter.
		IsNativeFilter = false;
		if (testData.getTestParams().get("isNativeFilter") != null)
		{
			IsNativeFilter = testData.getTestParams().get("isNativeFilter").equalsIgnoreCase("true") ? true : false;
		}
		writeOperationtype = testData.getTestParams().get("WriteOperation");
		if ("DataDriven".equalsIgnoreCase(writeOperationtype))
			writeOperationtype = "Rowbased"; //IICS names DataDriven "Rowbased"
		updateColumn = testData.getTestParams().get("UpdateKeyColumn");
		importOptions = testData.getTestParams().get("importOptions");
		// Must follow the AdpID assignment above, since the configuration is loaded for that
		// adapter.
		config = CCTFUtils.init(AdpID);
	}
	
	/**
	 * Splits the text on commas and each entry on equals signs, keeping only the value for the
	 * Pushdown Optimization key. For example, "Pushdown Optimization = Full, Foo=Bar" sets
	 * pushdownOptimization to "Full". An entry without an equals sign is logged and skipped. An
	 * entry like "A=b=c" is logged but still used, with key A and value b.
	 */
	private void validateSessionProperties(String sessionProperties) {
		if(!CCTFUtils.isEmptyOrNull(sessionProperties)){
			String split[] = sessionProperties.split(",");
			for(String property : split){
				String keyVal[] = property.split("=");
				if(keyVal.length != 2){
					CCTFUtils.logger.error("Invalid session property specified. Specify in Key=Value format.");
					if(keyVal.length < 2)
						continue;
				}
				String key = keyVal[0].trim();
				String value = keyVal[1].trim();
				if(key.equalsIgnoreCase(pushdownOptimizationKey)){
					pushdownOptimization = value;
				}
				
			}
		}
	}

	/**
	 * A source connection default from parameterization replaces connectionName, and that
	 * connection's attribute set is populated so the map lookups in write find it.
	 */
	public void setSourceConnection(Params testData){
		if(!CCTFUtils.isEmptyOrNull(parameterizationAttributes.getIICSParamSourceConnDefValue())){
			connectionName = parameterizationAttributes.getIICSParamSourceConnDefValue();
			CCTFUtils.attributePopulator(testData.getAttributeParams(), connectionName, "connection");
		}
	}
	
	/**
	 * Target counterpart of setSourceConnection: a parameterized default replaces targetConnection
	 * and its connection attributes are populated.
	 */
	public void setTargetConnection(Params testData){
		if(!CCTFUtils.isEmptyOrNull(parameterizationAttributes.getIICSParamTargetConnDefValue())){
			targetConnection = parameterizationAttributes.getIICSParamTargetConnDefValue();
			CCTFUtils.attributePopulator(testData.getAttributeParams(), targetConnection, "connection");
		}
	}
	
	/**
	 * Precedence for the source connector display name: the parameterized connection type first,
	 * then the source override parameter, then the common display name.
	 */
	public void setSourceConnectionInstance(){
		if(!CCTFUtils.isEmptyOrNull(parameterizationAttributes.getIICSParamSourceConnectionType()))
			srcConnectionInstanceName = parameterizationAttributes.getIICSParamSourceConnectionType();
		else if(!CCTFUtils.isEmptyOrNull(OverwriteIICSSourceConnectorDisplayName))
			srcConnectionInstanceName = OverwriteIICSSourceConnectorDisplayName;
		else srcConnectionInstanceName = connectionInstanceName;
	}
	
	/**
	 * Same precedence for the target. setTargetDetails calls this again after switching to the
	 * target connector.
	 */
	public void setTargetConnectionInstance(){
		if(!CCTFUtils.isEmptyOrNull(parameterizationAttributes.getIICSParamTargetConnectionType()))
			tgtConnectionInstanceName = parameterizationAttributes.getIICSParamTargetConnectionType();
		else if(!CCTFUtils.isEmptyOrNull(OverwriteIICSTargetConnectorDisplayName))
			tgtConnectionInstanceName = OverwriteIICSTargetConnectorDisplayName;
		else tgtConnectionInstanceName = connectionInstanceName; 
	}
	
	public void setIsDMT(boolean value)
	{
		isDMT = value;
	}

	/**
	 * Setting this to true makes write skip populateAgentInfo.
	 */
	public void setAgentInitialized(boolean isAgentInitialized)
	{
		this.isAgentInitialized = isAgentInitialized;
	}

	public CloudClient getCloudClient()
	{
		return cloudClient;
	}

	/**
	 * Reads every row of a record through the local adapter runtime and returns them as arrays of
	 * NoOfFields values. With readBack set, it first switches ReaderPropName and dataFormatOption
	 * to the target-side values when those are given. The fields keep the switched values after
	 * the call.
	 */
	public ArrayList<Object[]> reader(RecordInfo readerRecordInfo, String connName, Params testData, boolean readBack) throws Exception
	{
		if (readBack == true)
		{
			if (targetReaderProperty != null)
				ReaderPropName = targetReaderProperty;
			if (targetDataFormat != null) {
				dataFormatOption = targetDataFormat;
			}
			
		}
		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>();
		// A shallow copy, so keys that later calls add to this map do not reach testData.
		connectionAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(connName));
		ArrayList<Object[]> list = new ArrayList<Object[]>();
		HashMap<String, String> runtimeAtrributes = CCTFUtils.getAttributes(testData, ReaderPropName);

		// Drop the cached adapter class loader so the adapter is loaded afresh
		Class<?> loaderFactoryClass = Class.forName("com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterLoaderFactory");
		// The adapter loader map is read reflectively, and the entry for AdpID is removed before
		// getDataAdapterInstance runs below, so that lookup cannot hand back the cached entry.
		Field[] declaredFields = loaderFactoryClass.getDeclaredFields();
		ConcurrentHashMap<String, AdapterClassLoader> loaderMap = null;
		for (Field field : declaredFields)
		{
			if (field.getName().equalsIgnoreCase("loaderMap"))
			{
				Class<?> type = field.getType();
				field.setAccessible(true);
				loaderMap = (ConcurrentHashMap<String, AdapterClassLoader>) field.get(type);
				if (loaderMap.containsKey(AdpID) == true)
				{
					loaderMap.remove(AdpID);
				}
			}
		}
		ExtensionManager em = ExtensionManager.getInstance();

		Object adapterObject = em.getDataAdapterInstance(AdpID, NMOType, ReadOp);
		// Points the thread's context class loader at the adapter's loader so classes resolved
		// through it come from the adapter. The previous loader is not restored afterwards.
		Thread.currentThread().setContextClassLoader(adapterObject.getClass().getClassLoader());
		
		// This local map shadows the field of the same name and keeps the original Object values
		// rather than the stringified ones.
		HashMap<String, Object> flatDFCAttrMap = null;
		if (flatConfig != null)
		{
			flatDFCAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(flatConfig));
		}
		Catalog catalogReader = CCTFCTFMetadataBrowse.getCatalogForSingleObject(connName, connectionAttrMap, AdpID, NMOType, readerRecordInfo, importOptions, dataFormatOption, schemaPath,
				ReadOp, flatDFCAttrMap, runtimeAtrributes);
		HashMap<String, Object> readCapAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(ReaderPropName));

		// A null record means the catalog had no object with this name, which is reported by
		// display name.
		Record rec = CCTFCTFMetadataBrowse.getRecord(catalogReader, readerRecordInfo.getRecordName());
		if (rec == null)
		{
			throw new Exception("The Reader object - " + readerRecordInfo.getRecordDisplayName() + " may not exist");
		}
		FlatRecord flatRecord = null;
		if (rec instanceof FlatRecord)
		{
			flatRecord = (FlatRecord) rec;
		}

		List<String> connectedPorts = null;
		List<String> unconnectedPorts = null;
		// PortsToConnect wins when both lists are set. Names are split on commas without trimming,
		// so "ID, NAME" yields " NAME", which matches no field.
		if (PortsToConnect != null)
		{
			connectedPorts = Arrays.asList(PortsToConnect.split(","));
		}
		else if (PortsToDisconnect != null)
		{
			unconnectedPorts = Arrays.asList(PortsToDisconnect.split(","));
		}

		ASOOperation rop = ASOOperationUtils.createDefaultReadOperation(AdpID, connectionAttrMap, ReadOp, catalogReader);

		ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
		SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
		// Walks the first capability type, its first projection binding and the first platform
		// sink. The sink's input fields are the candidate ports.
		SAD_ComplexType complexType = sdoperImpl.getOwnedCapabilityTypes().get(0);
		SD_Projection projection = (SD_Projection) complexType.getProjectionBindings().get(0);
		List<SD_OperationBase> p_list = projection.getAllOfType(SAD_PlatformSink.class);
		SAD_PlatformSink ps = (SAD_PlatformSink) p_list.get(0);
		SAD_Operation psIn = ps.getInputOperation();
		// Insertion order follows the sink's field order, which the port index counter further
		// down relies on.
		LinkedHashMap<SAD_FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<SAD_FieldBase, Boolean>();
		{
			// For example, with fields ID, NAME and AGE and PortsToConnect "ID,NAME", the map gets
			// ID true, NAME true and AGE false. With PortsToDisconnect "AGE" instead, the result
			// is the same.
			for (SAD_FieldBase field : psIn.getFields())
			{
				if (connectedPorts != null)
				{
					if (connectedPorts.contains(field.getName()))
					{
						inOutFieldMap.put(field, true);
					}
					else
					{
						inOutFieldMap.put(field, false);
					}
				}
				else if (unconnectedPorts != null)
				{
					if (unconnectedPorts.contains(field.getName()))
					{
						inOutFieldMap.put(field, false);
					}
					else
					{
						inOutFieldMap.put(field, true);
					}
				}
				else
				{
					inOutFieldMap.put(field, true);
				}
			}
		}

		D_OperationRuntimeOptions runtimeOptions = new D_OperationRuntimeOptionsImpl();
		// The operation is flagged to run in native execution mode before capability attributes
		// and filters are added.
		runtimeOptions.setExecutionMode(D_ExecutionModeEnum.NATIVE);
		sdoperImpl.setOperationFlags(runtimeOptions);
		ASOOperationUtils.addCapabilityAttributes(rop, readCapAttrMap);
		// The width comes from the operation after capability attributes are applied, and each row
		// below copies exactly this many columns.
		NoOfFields = (sdoperImpl.getComplexTypes().get(0)).getStructuralFeatures().size();
		// The boolean passed to addFilter is IsNativeFilter: true sends the expression as a native
		// filter, false as a platform filter.
		if (FilterExp != null)
		{
			if (IsNativeFilter)
			{
				ASOOperationUtils.addFilter(rop, true, FilterExp);
			}
			else
			{
				ASOOperationUtils.addFilter(rop, false, FilterExp);
			}
		}
		SampleLoggerDirect logger = new SampleLoggerDirect();
		
		CRuntimeAdapter runtimeAdapter = new CRuntimeAdapter(AdpID, NMOType, ReadOp, logger);
		CDataSourceOperationAdapter dsoAdapter = runtimeAdapter.createDataSourceOperationAdapter(rop, connectionAttrMap, 0, 1);
		dsoAdapter.init();
		CConnection rconn = runtimeAdapter.createConnection(connectionAttrMap);
		rconn.connect();
		CDataAdapter dataAdapter = runtimeAdapter.createDataAdapter(rconn, rop, logger, 0, 1, dsoAdapter);
		CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(dataAdapter);
		// Rows are fetched in batches of 50.
		context.setBatchSize(50);
		int counter = 0;
		// The port index is the position in inOutFieldMap, so index 0 is the sink's first input
		// field, and so on.
		for (SAD_FieldBase fb : inOutFieldMap.keySet())
		{
			context.setConnectedPort(counter++, inOutFieldMap.get(fb));
		}
		dataAdapter.init(context);
		CResultSet result = dataAdapter.read();
		// Each result row becomes a fresh array filled from columns 0 to NoOfFields minus 1.
		while (result.next())
		{
			Object list1[] = new Object[NoOfFields];
			for (int i = 0; i < NoOfFields; i++)
			{
				list1[i] = result.getData(i);
			}
			list.add(list1);
		}
		// Teardown runs in the reverse order of setup: data adapter, then connection, then
		// operation adapter.
		dataAdapter.deinit();
		rconn.disconnect();
		dsoAdapter.deinit();
		return list;
	}
	
	/**
	 * Fills podbaseURL and agent from the framework configuration and fails fast on missing
	 * values. For example, with agents A (no default flag) and B (default true), B is chosen; with
	 * neither flagged, A is chosen.
	 */
	private void populateAgentInfo(Params testData)
	{
		// Use the agent marked as default, otherwise the first configured agent
		CTF ctfModel = CCTFUtils.getConf().getCtfModel();
		CTF.Products.CloudSecureAgent cloudAgent = ctfModel.getProducts().getCloudSecureAgent();
		// The pod URL must be non-blank before any agent is examined.
		podbaseURL = cloudAgent.getPodURL();
		if (podbaseURL == null || podbaseURL.trim().isEmpty())
		{
			throw new RuntimeException("[podbaseURL] is missing or empty.");
		}

		if (cloudAgent.getAgent() != null && cloudAgent.getAgent().size() > 0)
		{
			agent = cloudAgent.getAgent().get(0);
			for (Agent serv : cloudAgent.getAgent())
			{
				if (serv.isDefault() != null && serv.isDefault())
				{
					agent = serv;
					break;
				}
			}

			// Only the chosen agent's user and password are checked. Whitespace-only values count
			// as missing.
			if (agent.getUser() == null || agent.getUser().trim().isEmpty())
			{
				throw new RuntimeException("Default Agent [userName] is missing or empty.");
			}

			if (agent.getPassword() == null || agent.getPassword().trim().isEmpty())
			{
				throw new RuntimeException("Default Agent [Password] is missing or empty.");
			}

			// The agent name and SSH details are written into the test parameters so later steps
			// can read them from there.
			Map<String, String> testParams = testData.getTestParams();
			testParams.put("agentName", agent.getName());
			testParams.put("sshHost", agent.getSshHost());
			testParams.put("sshUser", agent.getSshUser());
			testParams.put("sshPassword", agent.getSshPassword());
			testData.setTestParams(testParams);
		}
		else
		{
			throw new RuntimeException("Missing Service Information.");
		}
	}

	/**
	 * Reads the target back by running a second cloud task that copies the given object into a
	 * flat file through a flat file connection. The file's lines, minus the header, are then
	 * written to OutputFile in converted form. It relies on populateAgentInfo having set agent and
	 * podbaseURL.
	 */
	public void cloudReader(Params testData, String connectionName, String connectionInstanceName, RecordInfo recordInfo, String ReaderPropName) throws Exception
	{

		String tgtFile = null;
		int count = 0;
		String defaultTgtLoc = null;
		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(connectionName));
		HashMap<String, Object> srcAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(ReaderPropName));
		
		// The object being read is the written target, so the target data format and target flat
		// attributes act as the source settings here.
		String sourceDataFormat = targetDataFormat;
		HashMap<String,String> sourceFlatDFCAttrMap = targetFlatDFCAttrMap;

		// The suffix keeps this readback task's name apart from the write task of the same test.
		String testName = testData.getAttributeParams().get("OtherParamaters").get("TestName").toString() + "_CloudRead";

		String atScale = testData.getTestParams().get("isAtScale");
		boolean isAtScale = false;
		if (atScale != null)
		{
			isAtScale = atScale.equalsIgnoreCase("true") ? true : false;
		}
		if (connectionInstanceName == null || connectionInstanceName.isEmpty())
		{
			throw new CTFException("IICSConnectorDisplayName param is mandatory to run IICS PATs.");
		}
				// FilterExp is translated in place, so the field holds the translated text after
				// this call.
				if (FilterExp != null)
				{
					FilterExp = Utils.translateFilterExp(FilterExp);
				}
				CloudClient cloud = new CloudClient(podbaseURL, agent.getUser(), agent.getPassword(), isAtScale);
				cloud.init(agent.getGroupName(), agent.getName());

				// The flat file connection is built from the FFConnName, FFDirPath, FFCodePage and
				// FFDateFormat parameters. A null id aborts the readback.
				String tgtConId = cloud.getFFConnectionId(testData.getTestParams().get("FFConnName"), testData.getTestParams().get("FFDirPath"),
					testData.getTestParams().get("FFCodePage"), testData.getTestParams().get("FFDateFormat"));
				if (tgtConId == null)
				{
					throw new Exception("Failed to create target Flatfile connection.");
				}
				if (connectionName.isEmpty()){
					throw new Exception("connection name is empty. Must provide to create IICS tasks.");
				}
				String srcConId = cloud.getConnectionId(connectionName, connectionAttrMap, connectionInstanceName);
				if (srcConId == null)
				{
					throw new Exception("Failed to create source connection.");
				}

				// The source uses the connector display name supplied by the caller rather than
				// the field, so validateResult can pass the target override name.
				cloud.addSourceParam(srcConId, recordInfo.getIICSObjectName(), srcAttrMap, PortsToConnect, PortsToDisconnect, IsNativeFilter, FilterExp, SortFields, SortOrders, false, JoinExp,
					isImplicitJoin, null, sourceDataFormat, schemaPath, sourceFlatDFCAttrMap, fixedWidthConfig, testData);
				// The target is the client's default flat file object, created by the task and
				// written with Insert.
				cloud.addTargetParam("Target", true, tgtConId, cloud.getDefaultFFObject(), null, "Insert", null, null, null, null, fixedWidthConfig, testData);
				cloud.addMappingParam("mappingParams");
				Map<String, String> sessionProperties = new HashMap<String, String>();
				// At-scale runs get no Treat source rows as property.
				if (!isAtScale)
				{
					sessionProperties.put("Treat source rows as", "Insert");
				
				}
				cloud.runTask(sessionProperties,testName, testData);

			 // For example, FFDirPath "/tmp/out" and default object "t.csv" give "/tmp/out/t.csv"
			 // on a slash-separated system. Without FFDirPath, the default directory and object
			 // name are joined with nothing in between.
			 tgtFile = testData.getTestParams().get("FFDirPath") == null ? cloud.getDefaultFFDir() + cloud.getDefaultFFObject() : testData.getTestParams().get("FFDirPath")
				+ File.separator + cloud.getDefaultFFObject();
			
			// The agent-side default location is passed only to the container download below.
			defaultTgtLoc = cloud.getDefaultFFDir() + cloud.getDefaultFFObject();
		
		// Copy the flat file target from the remote agent host or container
		if (agent.getSshHost() != null && !agent.getSshHost().isEmpty() || agent.getDockerName() != null && !agent.getDockerName().isEmpty())
		{

			String localTgtFile = cloud.getDefaultFFBuildDir() + cloud.getDefaultFFObject();
			// A container name takes precedence over plain SSH. Plain SSH needs host, user and
			// password all non-empty.
			if (agent.getDockerName() != null && !agent.getDockerName().isEmpty())
			{
				Scp.Download(tgtFile, localTgtFile, defaultTgtLoc, agent.getSshHost(), agent.getSshUser(), agent.getSshPassword(), agent.getDockerName());

			}
			else if (agent.getSshHost() != null && !agent.getSshHost().isEmpty() && agent.getSshUser() != null && !agent.getSshUser().isEmpty() && agent.getSshPassword() != null
				&& !agent.getSshPassword().isEmpty())
			{
				Scp.Download(tgtFile, localTgtFile, agent.getSshHost(), agent.getSshUser(), agent.getSshPassword());
			}
			else
			{
				// Without a download there is no current file to read, so the read-back stops.
				System.err.println("SSH host/user/password is not valid. Hence ignored.");
				throw new CTFException("SSH host/user/password is not valid.");
			}
			
			// tgtFile points at the downloaded local copy from here on.
			tgtFile = localTgtFile;
		}

		// The file is decoded as UTF-8 whether it was downloaded or read in place.
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(tgtFile), StandardCharsets.UTF_8));

		// OutputFile is created before writing. Each line is then added through
		// WriteFile.writeStr.
		WriteFile.createFile(OutputFile);
		String sCurrentLine;
		while ((sCurrentLine = br.readLine()) != null)
		{
			// Skip the header line
			if (++count == 1)
				continue;

			// Each remaining line is converted to the framework's standard output format before it
			// is written.
			sCurrentLine = CCTFUtils.changeIICSOutputToCCTFStandard(sCurrentLine); //TODO: Need to move some other place
			WriteFile.writeStr(OutputFile, sCurrentLine);
		}
		br.close();
		cloud.deinit();
	}

	/**
	 * Entry point for a write test. It fills agent details unless already set, loads parameters,
	 * and hands off to pdo_write when pushdown optimization is requested. Otherwise it runs the
	 * single-target or multiple-target flow. Errors inside those flows are recorded in the
	 * returned Result, while a missing connector display name or a wrong MultipleTargets value
	 * throws a CTFException before any task is created.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Result write(Params testData)
	{
		if (!isAgentInitialized)
		{
			populateAgentInfo(testData);
		}

		setupEnv(testData);
		// Pushdown runs take an entirely separate path, decided by the session property parsed in
		// setupEnv.
		if(pushdownOptimization != null){
			return pdo_write(testData);
		}
		Result endResult = new Result(true, null);
		testData.getBaseOutputFile();
		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(connectionName));

		HashMap<String, Object> srcAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(ReaderPropName));
		String atScale = testData.getTestParams().get("isAtScale");
		boolean isAtScale = false;
		if (atScale != null)
		{
			isAtScale = atScale.equalsIgnoreCase("true") ? true : false;
		}
		
		
		
		// Translated once here, and the field then holds the translated expression for the task
		// set up below.
		if (FilterExp != null)
		{
			FilterExp = Utils.translateFilterExp(FilterExp);
		}
		
		if (connectionInstanceName == null || connectionInstanceName.isEmpty()){
			throw new CTFException("IICSConnectorDisplayName param is mandatory to run IICS PATs.");
			
		}
		
		// A missing MultipleTargets parameter selects the single-target flow and true (any case)
		// selects the multiple-target flow; any other value throws.
		String MultipleTargets = testData.getTestParams().get("MultipleTargets");
		if(MultipleTargets == null){
				HashMap<String, Object> tgtAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(WriterPropName));
				String testName = testData.getAttributeParams().get("OtherParamaters").get("TestName").toString();
				try
				{
					// Created inside the try, so a null or unknown targetConnection name surfaces
					// as a failed Result rather than an exception.
					HashMap<String, Object> tgtConnectionAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(targetConnection));
					CloudClient cloud = new CloudClient(podbaseURL, agent.getUser(), agent.getPassword(), isAtScale);
					cloud.init(agent.getGroupName(), agent.getName());
					// Parameterization and the dynamic-schema and incremental-load checks are
					// applied to the client before any connection or parameter is added.
					cloud.setIICSParameterizationAttributes(parameterizationAttributes);
					cloud.isDynamicSchemaRefresh(testData);
					cloud.isEnableIncrementalLoad(testData); // check if Schedule options needs to be checked
					cloudClient = cloud;
					if (connectionName.isEmpty()){
						throw new Exception("source connection name is empty. Must provide to create IICS tasks.");
					}
					// The source uses the resolved source display name from
					// setSourceConnectionInstance, and the target below uses the resolved target
					// name.
					String srcConId = cloud.getConnectionId(connectionName, connectionAttrMap, srcConnectionInstanceName);
					if (srcConId == null)
					{
						throw new Exception("Failed to create source connection.");
					}
					if (targetConnection.isEmpty()){
						throw new Exception("target connection name is empty. Must provide to create IICS tasks.");
					}
					String tgtConId = cloud.getConnectionId(targetConnection, tgtConnectionAttrMap, tgtConnectionInstanceName);
					if (tgtConId == null)
					{
						throw new Exception("Failed to create target connection.");
					}

					// fixedWidthConfig is rewritten in sequence. With fixedWidthConfig FW, source
					// config S and target config T, FW is applied first, S is then used for the
					// source, and T is used for the target. The field holds T afterwards.
					if(fixedWidthConfig != null){
						String colList = testData.getTestParams().get("fixedWidthColumns");
						cloud.updateFixedWidthAtrr(testData,fixedWidthAttrMap,fixedWidthConfig,colList);
					}
					if(srcFixedWidthConfig != null){
						fixedWidthConfig = srcFixedWidthConfig;
						String colList = testData.getTestParams().get("srcFixedWidthColumns");
						cloud.updateFixedWidthAtrr(testData,fixedWidthAttrMap,fixedWidthConfig,colList);
					}
					// A dedicated source data format brings its own flat attribute map. Otherwise
					// the common format and common map are used.
					if(sourceDataFormatOption != null){
						cloud.addSourceParam(srcConId, sourceRecordInfo.getIICSObjectName(), srcAttrMap, PortsToConnect, PortsToDisconnect, IsNativeFilter, FilterExp, SortFields, SortOrders, false, null,
								false, null, sourceDataFormatOption, schemaPath, sourceflatDFCAttrMap, fixedWidthConfig, testData);
					} else{
						cloud.addSourceParam(srcConId, sourceRecordInfo.getIICSObjectName(), srcAttrMap, PortsToConnect, PortsToDisconnect, IsNativeFilter, FilterExp, SortFields, SortOrders, false, null,
								false, null, dataFormatOption, schemaPath, flatDFCAttrMap, fixedWidthConfig, testData);
					}
					
					// An empty write operation is rejected only after the source has been added,
					// and that still aborts the task.
					if (writeOperationtype.isEmpty())
					{
						throw new Exception("Write Operation type is mandatory.");
					}

					
					
					if(tgtFixedWidthConfig != null){
						String colList = testData.getTestParams().get("tgtFixedWidthColumns");
						fixedWidthConfig = tgtFixedWidthConfig;
						cloud.updateFixedWidthAtrr(testData,fixedWidthAttrMap,fixedWidthConfig,colList);
					}
					
					
					// Setup target with writeOperationtype

					cloud.addTargetParam("Target", isCreateTarget, tgtConId, targetRecordInfo.getIICSObjectName(), tgtAttrMap, writeOperationtype, targetDataFormat, schemaPath, updateColumn,
						targetFlatDFCAttrMap, fixedWidthConfig, testData);
					cloud.addMappingParam("mappingParams");

					Map<String, String> sessionProperties = new HashMap<String, String>();
					if (!isAtScale)
					{
						// The switch matches exact case. For example, "insert" falls to the
						// default and still gives Insert, and Rowbased maps to Data driven.
						switch (writeOperationtype)
						{
							case "Delete":
								sessionProperties.put("Treat source rows as", "Delete");
								break;
							case "Update":
								sessionProperties.put("Treat source rows as", "Update");
								break;
							case "Insert":
								sessionProperties.put("Treat source rows as", "Insert");
								break;
							case "Rowbased": //IICS names DataDriven "Rowbased"
								sessionProperties.put("Treat source rows as", "Data driven");
								break;
							default:
								sessionProperties.put("Treat source rows as", "Insert"); // TODO: need to decide the default value
								break;
						}
					}
					
					// For DMT only the setup happens. The task is not run and the client is left
					// initialised and stored in cloudClient.
					if(!isDMT){

						cloud.runTask(sessionProperties,testName, testData);
						// Verification runs after the task and its outcome is merged into the
						// overall Result.
						Result verify = validateResult(testData);
						endResult.merge(verify);
						// Connections are queued for deletion only when the client reports that
						// its mapping was deleted.
						if (cloud.isMappingDeleted())
						{
							CCTFUtils.connToBeDeleted(srcConId);
							CCTFUtils.connToBeDeleted(tgtConId);
						}
						cloud.deinit(); 

					}
					else
						return new Result(true, "Do not run for DMT, hence return");
				}
				catch (Exception e)
				{
					endResult.setSuccess(false);
					endResult.setMessageToLog(e.getMessage());
					endResult.setThrowable(e);

				}
				return endResult;
		
		}
		else if(MultipleTargets.equalsIgnoreCase("true")){
			String testName = testData.getAttributeParams().get("OtherParamaters").get("TestName").toString();
			CloudClient cloud = null;
			try
			{
				cloud = new CloudClient(podbaseURL, agent.getUser(), agent.getPassword(), isAtScale);
				// Initialised with an extra mapping name argument for the multiple-target layout.
				cloud.init(agent.getGroupName(), agent.getName(),"INFA_CTF_GENERIC_MAPPING_MULTIPLE_TARGETS_V1");
				String srcConId = cloud.getConnectionId(connectionName, connectionAttrMap, connectionInstanceName);
				if (srcConId == null)
				{
					throw new Exception("Failed to create source connection.");
				}

				List<com.valmeto.ctf.product.cloud.models.Field> srcFields = cloud.addSourceParam(srcConId, sourceRecordInfo.getIICSObjectName(), srcAttrMap, PortsToConnect, PortsToDisconnect, IsNativeFilter, FilterExp, SortFields, SortOrders, false, null,
						false, null, dataFormatOption, schemaPath, flatDFCAttrMap, fixedWidthConfig, testData);
				
				//setting up all the targets objects & sesson property
				String targetObjectsFile = testData.getTestParams().get("targetObject");
				// Target blocks are read from the file named by the targetObject parameter, and
				// each block becomes one target on the task.
				HashMap<String,HashMap<String,String>> targetConnections = getMultipleTargetConnections(targetObjectsFile );
				ArrayList<String> tgtConIds = setMultipleTgtParam(targetConnections,testData,cloud,srcFields); 
				// No Treat source rows as property is set in this flow, whatever the write
				// operations of the targets are.
				Map<String, String> sessionProperties = new HashMap<String, String>();
		
				cloud.runTask(sessionProperties,testName, testData);
				// verifyMultipleTargets asserts with TestNG. An AssertionError is not an
				// Exception, so it passes this catch and propagates after the finally block runs.
				verifyMultipleTargets(targetConnections,testData);
				if (cloud.isMappingDeleted())
				{
					CCTFUtils.connToBeDeleted(srcConId);
					for(String tgtConId:tgtConIds)
						CCTFUtils.connToBeDeleted(tgtConId);
					
				}
			}
			catch (Exception e)
			{
				endResult.setSuccess(false);
				endResult.setMessageToLog(e.getMessage());
				endResult.setThrowable(e);
			}
			
			finally
			{
				if (cloud != null)
				{
					try
					{
						cloud.deinit();
					}
					catch (Exception e)
					{
						CCTFUtils.logger.warn("Failed to deinitialize the cloud client: " + e.getMessage());
					}
				}
			}
			return endResult;
		}else{
			throw new CTFException("In case of Mutiple Targets, Test Parameter MultipleTargets must be set to true in Test Case");
		}
		
	}

	/**
	 * Reads the target into OutputFile, unless SkipReadback is true, then compares it with the
	 * baseline. Only Rowbased, Insert, Update and Delete are compared; any other operation returns
	 * success with an empty message.
	 */
	private Result validateResult(Params testData) throws Exception
	{
		CCTFUtils.logger.info("Target Readback is going to begin");
		ArrayList<Object[]> list2 = null;
		String baseOutputFile = testData.getBaseOutputFile();
		Result verify;
		//Checking & replacing original connection
		connectionInstanceName = testData.getTestParams().get("IICSConnectorDisplayName");
		// Boolean.valueOf gives false for null, so readback runs unless SkipReadback is literally
		// true (any case).
		boolean skipReaback = Boolean.valueOf(testData.getTestParams().get("SkipReadback"));
		if (!skipReaback)
		{
			// Readback goes through the cloud service only when a target override display name
			// exists and differs from the common one. For example, override A with common B uses
			// cloudReader, while equal names use CCIClient.
			if (!(OverwriteIICSTargetConnectorDisplayName == null) && !OverwriteIICSTargetConnectorDisplayName.equals(connectionInstanceName))
			{
				CCTFUtils.logger.info("Readback through IICS");
				cloudReader(testData, targetConnection, OverwriteIICSTargetConnectorDisplayName, targetRecordInfo,targetReaderProperty); 
				
			}
			else
			{
				CCTFUtils.logger.info("Readback through CCTF");
				CCTFUtils.attributePopulator(testData.getAttributeParams(), ReaderPropName, "read");
				CCTFUtils.attributePopulator(testData.getAttributeParams(), targetReaderProperty, "read");
				CCTFUtils.attributePopulator(testData.getAttributeParams(), WriterPropName, "write");

				// The created instance is not kept; the calls that follow are static.
				new CCIClient(AdpID, NMOType);
				CCIClient.init(testData);
				list2 = CCIClient.reader(true);
				if (list2 == null || list2.isEmpty())
				{
					CCTFUtils.logger.warn("Target is empty");
				}
				// OrderByColumn is a zero-based column index, used to sort the rows before writing
				// them.
				if (testData.getTestParams().containsKey("OrderByColumn"))
				{
					String orderByColumn = testData.getTestParams().get("OrderByColumn");
					list2 = orderListByColumn(list2, orderByColumn);
				}
				CCIClient.writeDataToFile(list2);
				CCIClient.deinit();

			}
		}
		else
			CCTFUtils.logger.info("Readback skipped, going for verification");

			// The comparison is case-insensitive here, unlike the exact-case switch that builds
			// the session properties.
			if (writeOperationtype.equalsIgnoreCase("Rowbased")||writeOperationtype.equalsIgnoreCase("Insert") || writeOperationtype.equalsIgnoreCase("Update") || writeOperationtype.equalsIgnoreCase("Delete"))
			{
				verify = VerifyFiles.verify(baseOutputFile, OutputFile, testData.getAttributeParams().get("OtherParamaters").get("TestName").toString());
				return verify;
			}
		return new Result(true, "");
	}

	/**
	 * Pushdown variant of write. It configures source and target, adds multi-target or SCD type 2
	 * targets when the session properties ask for them, runs the task, verifies, and queues
	 * connections for cleanup. configureSource and configureTarget mark endResult on failure
	 * instead of throwing, so the task still runs after a setup failure.
	 */
	private Result pdo_write(Params testData)
	{
		if (connectionInstanceName == null || connectionInstanceName.isEmpty())
		{
			throw new CTFException("IICSConnectorDisplayName param is mandatory to run IICS PATs.");
		}
		Result endResult = new Result(true, null);
		String baseOutputFile = testData.getBaseOutputFile();
		String testName = testData.getAttributeParams().get("OtherParamaters").get("TestName").toString();
		String atScale = testData.getTestParams().get("isAtScale");
		
		Map<String, String> mctSessionProperties = new HashMap<String, String>();
		
		boolean isAtScale = false;
		
		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(connectionName));
		HashMap<String, Object> srcAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(ReaderPropName));
		HashMap<String,HashMap<String,String>> targetConnections = null;

		boolean scdType2 = false;
		boolean multiTarget = false;
		if (!CCTFUtils.isEmptyOrNull(testData.getTestParams().get("SessionProperties"))){
			// SCD type 2 is detected by a case-insensitive substring test on the whole session
			// properties text. For example, "Mode=SCD Type 2" matches.
			scdType2 = testData.getTestParams().get("SessionProperties").toLowerCase().contains("scd type 2");
		}
		String MultipleTargets = testData.getTestParams().get("MultipleTargets");
		if (MultipleTargets!=null && MultipleTargets.equalsIgnoreCase("true")){
			multiTarget=true;
		}
		
		if (atScale != null)
		{
			isAtScale = atScale.equalsIgnoreCase("true") ? true : false;
		}
		try
		{
			CloudClient cloud = new CloudClient(podbaseURL, agent.getUser(), agent.getPassword(), isAtScale);
			cloud.init(agent.getGroupName(), agent.getName());
			cloud.setIICSParameterizationAttributes(parameterizationAttributes);
			cloud.isDynamicSchemaRefresh(testData); 
		
			endResult = configureSource(cloud,testData,testName,endResult,baseOutputFile);
			
			// The single-target step is skipped for multi-target runs, because their targets are
			// added later from the targets file.
			if(!multiTarget)
				endResult = configureTarget(cloud,testData,testName,endResult,baseOutputFile);
		
			// Single-target and SCD type 2 runs get the mapping parameter here. Multi-target runs
			// get numbered ones from setMultipleTgtParam.
			if(scdType2 || !multiTarget)
				cloud.addMappingParam("mappingParams");
			
			// targetConnections is set only when SessionProperties is non-empty and the run is
			// multi-target or SCD type 2; otherwise the single-target verification runs.
			if(!CCTFUtils.isEmptyOrNull(testData.getTestParams().get("SessionProperties"))){
				if(multiTarget || scdType2){
					
					String srcConId = cloud.getConnectionId(connectionName, connectionAttrMap, connectionInstanceName);
					if (srcConId == null)
					{
						throw new Exception("Failed to create source connection.");
					}
					List<com.valmeto.ctf.product.cloud.models.Field> srcFields = cloud.addSourceParam(srcConId, sourceRecordInfo.getIICSObjectName(), srcAttrMap, PortsToConnect, PortsToDisconnect, IsNativeFilter, FilterExp, SortFields, SortOrders, false, null,
						false, null, dataFormatOption, schemaPath, flatDFCAttrMap, fixedWidthConfig, testData);
					// Multi-target combined with SCD type 2 is rejected. The CTFException is
					// caught below and ends up on the Result.
					if(multiTarget){
						if(scdType2)  // scd type 2
							throw new CTFException("PDO Context is SCD Type 2, in this case you need to use SCD Type 2 template, please provide lookup, router, expression, expression1, target and target1 details,and do not use multi target-flag");
						else  {
							String targetObjectsFile = testData.getTestParams().get("targetObject");
							targetConnections = getMultipleTargetConnections(targetObjectsFile );
							connIDToCleanUp.addAll(setMultipleTgtParam(targetConnections,testData,cloud,srcFields)); 
							// The first target's write operation decides the Treat source rows as
							// property built next.
							writeOperationtype = targetConnections.get("Target1").get("WriteOperation");
						}
					}else{ // scd type 2
						// SCD type 2 verification uses two targets built from test parameters:
						// Target1 from the main target parameters and Target2 from the
						// tgtConnection1, TgtWriteOperation2 and tgtObject1 parameters.
						targetConnections = new HashMap<String,HashMap<String,String>>();
						HashMap<String,String> targetDetails = new HashMap<String,String>();
						HashMap<String,String> targetDetails1 = new HashMap<String,String>();
						targetDetails.put("TargetConnection",testData.getTestParams().get("TargetConnection") );
						targetDetails.put("WriterProperty", testData.getTestParams().get("WriterProperty"));
						targetDetails.put("WriteOperation", testData.getTestParams().get("WriteOperation"));
						targetDetails.put("targetObject", testData.getTestParams().get("targetObject"));
						targetConnections.put("Target1",targetDetails);
						
						targetDetails1.put("TargetConnection", testData.getTestParams().get("tgtConnection1"));
						targetDetails1.put("WriterProperty", testData.getTestParams().get("TgtWriteOperation2"));
						targetDetails1.put("WriteOperation", testData.getTestParams().get("TgtWriteOperation2"));
						targetDetails1.put("targetObject", testData.getTestParams().get("tgtObject1"));
						targetConnections.put("Target2",targetDetails1);
					}
				}
			}	
			// The session properties come from the current writeOperationtype, which the
			// multi-target branch may have just replaced.
			mctSessionProperties = getMCTSessionProperties(isAtScale);
			//Run the Mapping Configuration Task
			cloud.runTask(mctSessionProperties, testName, testData);
			// verification Logic used by Multitarget and SCD type 2
				if(targetConnections != null){
					verifyMultipleTargets(targetConnections,testData);
				} else{
					verifyTestcase(cloud,testData,endResult,baseOutputFile);
				}
				
				// Cleanup and deinit run only when verification finishes without an exception.
				cleanUpTestcase(cloud,connIDToCleanUp);
				cloud.deinit();
			}
			catch (Exception e)
			{
				endResult.setSuccess(false);
				endResult.setMessageToLog(e.getMessage());
				endResult.setThrowable(e);
			}
		
			return endResult;
		}	
		/**
		 * Creates the source connection, records its id for cleanup, applies implicit-join
		 * defaults, and adds the source parameter. FilterExp is translated in place. A failure is
		 * recorded on the given Result, which is returned rather than thrown.
		 */
		private  Result configureSource(CloudClient cloud, Params testData,String testName,Result endResult,String baseOutputFile){
			String srcConId = null;
			try {
				if(connectionName.isEmpty()){
					throw new Exception("source connection name is empty. Must provide to create IICS tasks.");
				}
				if (FilterExp != null)
				{
					FilterExp = Utils.translateFilterExp(FilterExp);
				}
				HashMap<String, Object> srcConnectionAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(connectionName));
				HashMap<String, Object> srcRuntimeAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(ReaderPropName));
				
			
				srcConId = cloud.getConnectionId(connectionName, srcConnectionAttrMap, srcConnectionInstanceName);
				if(srcConId == null){
					throw new Exception("Failed to create source connection.");
				}
				connIDToCleanUp.add(srcConId);
				// For implicit joins, objectName1 and objectName2 default to sourceObject and
				// sourceObject1 only when not already set, and a RecordInfo for the second object
				// is built when OtherParamaters lacks one.
				if(isImplicitJoin){
					if(!testData.getTestParams().containsKey("objectName1"))
						testData.getTestParams().put("objectName1", testData.getTestParams().get("sourceObject"));
					if(!testData.getTestParams().containsKey("objectName2"))
						testData.getTestParams().put("objectName2", testData.getTestParams().get("sourceObject1"));
				
				if (testData.getAttributeParams().get("OtherParamaters").get("Object2RecordInfo") == null)
				{
					String sourceObjectName = testData.getTestParams().get("sourceObject1");
					String[] sourceObjectNameArray = CCTFUtils.objectNameResolver(sourceObjectName);
					RecordInfo source2RecordInfo = new RecordInfo(sourceObjectNameArray);
					testData.getAttributeParams().get("OtherParamaters").put("Object2RecordInfo", source2RecordInfo);
				}
			}
			// The source uses its own data format and flat map when one is given, and the common
			// ones otherwise.
			if(sourceDataFormatOption != null){
				cloud.addSourceParam(srcConId, sourceRecordInfo.getIICSObjectName(), srcRuntimeAttrMap, PortsToConnect, PortsToDisconnect, IsNativeFilter, FilterExp, SortFields, SortOrders, false, JoinExp,
						isImplicitJoin, null, sourceDataFormatOption, schemaPath, sourceflatDFCAttrMap, fixedWidthConfig, testData);
			} else{
				cloud.addSourceParam(srcConId, sourceRecordInfo.getIICSObjectName(), srcRuntimeAttrMap, PortsToConnect, PortsToDisconnect, IsNativeFilter, FilterExp, SortFields, SortOrders, false, JoinExp,
						isImplicitJoin, null, dataFormatOption, schemaPath, flatDFCAttrMap, fixedWidthConfig, testData);
			}
		
			}catch(Exception e){
				endResult.setSuccess(false);
				endResult.setMessageToLog(e.getMessage());
				endResult.setThrowable(e);
			}
			return endResult;
		}
		/**
		 * Creates the target connection, records its id for cleanup, and adds the target
		 * parameter. When TargetAdapID is set, it first switches to the target connector's details
		 * so the lookups below use the reloaded attributes. A failure is recorded on the given
		 * Result.
		 */
		private Result configureTarget(CloudClient cloud, Params testData,String testName,Result endResult,String baseOutputFile ) {
			String tgtConId = null;
			try {
				if (targetConnection.isEmpty())
				{
					throw new Exception("target connection name is empty. Must provide to create IICS tasks.");
				}
				
				if (writeOperationtype.isEmpty())
				{
					throw new Exception("Write Operation type is mandatory.");
				}
			
				if(testData.getTestParams().get("TargetAdapID") != null){
				
					setTargetDetails(testData);				
				}
				HashMap<String, Object> tgtConnectionAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(targetConnection));
				// Writer attributes come from WriterPropName, which setTargetDetails may have just
				// replaced.
				HashMap<String, Object> tgtRuntimeAtrributes = new HashMap<String, Object>(CCTFUtils.getAttributes(testData, WriterPropName));
				tgtConId = cloud.getConnectionId(targetConnection, tgtConnectionAttrMap, tgtConnectionInstanceName);
				if(tgtConId == null){
					throw new Exception("Failed to create target connection.");
				}
				connIDToCleanUp.add(tgtConId);
				cloud.addTargetParam("Target", isCreateTarget, tgtConId, targetRecordInfo.getIICSObjectName(), tgtRuntimeAtrributes, writeOperationtype, targetDataFormat, schemaPath, updateColumn,
						targetFlatDFCAttrMap, fixedWidthConfig, testData);
				
				
				
			}catch(Exception e){
				endResult.setSuccess(false);
				endResult.setMessageToLog(e.getMessage());
				endResult.setThrowable(e);			
			}
			return endResult;
		}
		
		
		/**
		 * Same mapping as the switch in write. At-scale runs get an empty map, and names outside
		 * the four exact cases default to Insert.
		 */
		private Map<String, String> getMCTSessionProperties(boolean isAtScale){
			Map<String, String> mctSessionProperties = new HashMap<String, String>();
			
			if (!isAtScale){
				switch (writeOperationtype)
				{
					case "Delete": 
						mctSessionProperties.put("Treat source rows as", "Delete");
						break;
					case "Update":
						mctSessionProperties.put("Treat source rows as", "Update");
						break;
					case "Insert":
						mctSessionProperties.put("Treat source rows as", "Insert");
						break;
					case "Rowbased": 
						mctSessionProperties.put("Treat source rows as", "Data driven");
						break;
					default:
						mctSessionProperties.put("Treat source rows as", "Insert"); 
						break;
				}
			}
			return mctSessionProperties;
		}
		
		/**
		 * Same readback and comparison as validateResult, but the outcome is merged into the
		 * caller's Result. connectionInstanceName is not reloaded first, so the override check
		 * uses the value setupEnv resolved.
		 */
		private void verifyTestcase(CloudClient cloud, Params testData,Result endResult,String baseOutputFile) throws Exception{
			CCTFUtils.logger.info("==> Target Readback is going to begin");
			ArrayList<Object[]> list2 = null;
				boolean skipReaback = Boolean.valueOf(testData.getTestParams().get("SkipReadback"));
				if (!skipReaback)
				{
					if (!(OverwriteIICSTargetConnectorDisplayName == null) && !OverwriteIICSTargetConnectorDisplayName.equals(connectionInstanceName))
					{
						CCTFUtils.logger.info("Readback through IICS");
						cloudReader(testData, targetConnection, OverwriteIICSTargetConnectorDisplayName, targetRecordInfo,targetReaderProperty);
						
					}
					else
					{
						CCTFUtils.logger.info("Readback through CCTF");
						CCTFUtils.attributePopulator(testData.getAttributeParams(), ReaderPropName, "read");
						CCTFUtils.attributePopulator(testData.getAttributeParams(), targetReaderProperty, "read");
						CCTFUtils.attributePopulator(testData.getAttributeParams(), WriterPropName, "write");
					
						new CCIClient(AdpID, NMOType);
						CCIClient.init(testData);
						list2 = CCIClient.reader(true);
						if (list2 == null || list2.isEmpty())
						{
							CCTFUtils.logger.warn("Target is empty");
						}
						if (testData.getTestParams().containsKey("OrderByColumn"))
						{
							String orderByColumn = testData.getTestParams().get("OrderByColumn");
							list2 = orderListByColumn(list2, orderByColumn);
						}
						CCIClient.writeDataToFile(list2);
						CCIClient.deinit();
			
					}
				}
				else
					CCTFUtils.logger.info("Readback skipped, going for verification");
			
				if (writeOperationtype.equalsIgnoreCase("Rowbased") ||writeOperationtype.equalsIgnoreCase("Insert") || writeOperationtype.equalsIgnoreCase("Update") || writeOperationtype.equalsIgnoreCase("Delete"))
				{
					Result verify = VerifyFiles.verify(baseOutputFile, OutputFile,testData.getAttributeParams().get("OtherParamaters").get("TestName").toString());
					endResult.merge(verify);
				}
		}
		/**
		 * Ids are queued for deletion only when the client reports that the mapping was deleted.
		 */
		private void cleanUpTestcase(CloudClient cloud, List<String> connIDToCleanUp){
		if (cloud.isMappingDeleted()) {
			for (String connID:connIDToCleanUp){
				
				CCTFUtils.connToBeDeleted(connID);
				
			}
		}
		}

		/**
		 * Switches this instance's adapter, operation, format and connection fields to the target
		 * connector given by the Target* parameters. When a separate attribute file is named, it
		 * is reloaded. Target connection, writer and reader attribute sets are then populated into
		 * a fresh map and merged into testData.
		 */
		private void setTargetDetails(Params testData){

		importOptions = testData.getTestParams().get("TargetImportOptions");
		// dataFormatOption now holds the target format, which affects any later step that reads
		// it.
		dataFormatOption = testData.getTestParams().get("TargetDataFormat");
		ReadOp = testData.getTestParams().get("TargetReadOp");
		WriteOp = testData.getTestParams().get("TargetWriteOp");
		AdpID = testData.getTestParams().get("TargetAdapID");
		NMOType = testData.getTestParams().get("TargetNMOType");
		CCTFUtils.init(AdpID);
		String targetAttributeFileName = testData.getTestParams().get("TargetAttributeFileName");
		// Only a separate target attribute file triggers a reload, resolved against the
		// configuration directory.
		if(targetAttributeFileName != null){
			CCTFUtils.logger.info("==> Source and Target connectors use different attribute files. Hence reloading the attribute file: "+targetAttributeFileName);
			String attributeFileName;
		
			attributeFileName = CCTFUtils.getConf().getConfigDir() + targetAttributeFileName;
			InitialParameterResolver initParams = new InitialParameterResolver();
			initParams.resolveAndLoadAttributeFile(new CTF(), AdpID, attributeFileName);
		} else {
			CCTFUtils.logger.info("==> Source and Target connectors use the same attribute file. Hence not reloading the attribute file: "+testData.getTestParams().get("AttrFileName"));
		}
		Map<String, Map<String, Object>> attributeParams = new HashMap<String,Map<String, Object>>();
		targetConnection = testData.getTestParams().get("TargetConnection");
		CCTFUtils.attributePopulator(attributeParams, targetConnection, "connection");

		targetRecordInfo = (RecordInfo) testData.getAttributeParams().get("OtherParamaters").get("TargetRecordInfo");
		
		if(!CCTFUtils.isEmptyOrNull(targetFlatFormatConfig))
			targetFlatDFCAttrMap = CCTFUtils.getAttributes(testData, targetFlatFormatConfig);
		setTargetConnectionInstance();
		// The writer property falls back to WriterProperty when TargetWriterProperty is absent.
		WriterPropName = testData.getTestParams().get("TargetWriterProperty") != null ? testData.getTestParams().get("TargetWriterProperty") : testData.getTestParams().get("WriterProperty");
		CCTFUtils.attributePopulator(attributeParams, WriterPropName, "write", true);// need to check if to be made false for atScale
				
		String targetReaderPropName = testData.getTestParams().get("TargetReaderProperty");
		CCTFUtils.attributePopulator(attributeParams, targetReaderPropName, "read",true);// need to check if to be made false for atScale
		Map<String, Map<String, Object>> attribParams = testData.getAttributeParams();
		// Non-null entries from the fresh map overwrite same-named entries in testData's attribute
		// sets.
		for(String key : attributeParams.keySet()){
			if(attributeParams.get(key) != null){
				attribParams.put(key, attributeParams.get(key));
			}
		}
		
	}

		//Order data based on the input column
		private ArrayList<Object[]> orderListByColumn(ArrayList<Object[]> data, String orderByColumn) throws Exception
		{
			// Groups rows by the text of the chosen column, sorts those texts as strings, then
			// takes rows back out in sorted order. For example, values 10, 9, 10 become the keys
			// "10", "10", "9", so both 10 rows come before 9. Rows with equal keys keep their
			// original relative order.
			ArrayList<Object[]> sortedData = new ArrayList<Object[]>();
			ArrayList<String> firstColumn = new ArrayList<String>();
			Map<String, List<Object[]>> dataInMap = new HashMap<String, List<Object[]>>();
			// The column index is zero-based, and a non-numeric value throws
			// NumberFormatException.
			int orderByCol = Integer.parseInt(orderByColumn);

			// Binary data is left unsorted
			if (data.iterator().hasNext())
			{
				// Only the first column of the first row is checked for binary data, whichever
				// column is used for ordering.
				Object[] row = data.iterator().next();
				if (row[0] instanceof byte[])
				{
					return data;
				}
			}

			for (Object[] row : data)
			{
				firstColumn.add(row[orderByCol] + "");
				if (!dataInMap.containsKey(row[orderByCol] + ""))
					dataInMap.put((row[orderByCol] + ""), new ArrayList<Object[]>());
				dataInMap.get(row[orderByCol] + "").add(row);
			}
			// The sort is lexical, so "100" sorts before "20".
			Collections.sort(firstColumn);

			for (int i = 0; i < firstColumn.size(); i++)
			{
				// Each key appears once per matching row, so removing the head of its group
				// returns every row exactly once.
				sortedData.add(dataInMap.get(firstColumn.get(i)).remove(0));
			}
			return sortedData;
		}

		/**
		 * Writes from a local flat file to the target. A flat file connection is built on the
		 * file's directory, the task runs with Insert, and the target is read back through reader
		 * and compared with the baseline. populateAgentInfo always runs here, whatever
		 * isAgentInitialized says.
		 */
		@Override
		public Result FF2Write(Params testData)
		{
			populateAgentInfo(testData);
			setupEnv(testData);
			Result endResult = new Result(true, null);
			String baseOutputFile = testData.getBaseOutputFile();
			
			HashMap<String, Object> tgtConnectionAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(targetConnection));
			HashMap<String, Object> tgtAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(WriterPropName));
			String defaultFFSourceConn = "FFSourceConn";
			if(testData.getTestParams().get("FFConnName")!=null){
				defaultFFSourceConn = testData.getTestParams().get("FFConnName");
			}
			// ConnectionName in the test parameters is overwritten with the flat file connection
			// name, FFSourceConn unless FFConnName is given.
			testData.getTestParams().put("ConnectionName", defaultFFSourceConn);
			// This local variable shadows the field and is read straight from the parameters, so
			// source and target overrides are ignored here.
			String connectionInstanceName = testData.getTestParams().get("IICSConnectorDisplayName");
			String testName = testData.getAttributeParams().get("OtherParamaters").get("TestName").toString();
			String atScale = testData.getTestParams().get("isAtScale");
			boolean isAtScale = false;
			if (atScale != null)
			{
				isAtScale = atScale.equalsIgnoreCase("true") ? true : false;
			}
			try
			{
				CloudClient cloud = new CloudClient(podbaseURL, agent.getUser(), agent.getPassword(), isAtScale);
				cloud.init(agent.getGroupName(), agent.getName());
				if (targetConnection.isEmpty())
						{
							throw new Exception("target connection name is empty. Must provide to create IICS tasks.");
				}
				String tgtConId = cloud.getConnectionId(targetConnection, tgtConnectionAttrMap, connectionInstanceName);
				if (tgtConId == null)
				{
					throw new Exception("Failed to create target connection.");
				}

				// The agent platform decides which separator getFileAndDirFromFullPath splits on,
				// so it is set before that call.
				platform = cloud.getAgent().getPlatform();
				String[] dirAndFile = getFileAndDirFromFullPath(FlatFilePath);
				String dirPath = dirAndFile[0];
				String filename = dirAndFile[1];
				
				String srcConId = cloud.getFFConnectionId(defaultFFSourceConn, dirPath, testData.getTestParams().get("FFCodePage"), testData.getTestParams().get("FFDateFormat"));
				if (srcConId == null)
				{
					throw new Exception("Failed to create tgt ff connection.");
				}

				// The flat file source gets no runtime attributes, filter, sort or join, only the
				// format settings.
				cloud.addSourceParam(srcConId, filename, null, PortsToConnect, PortsToDisconnect, false, null, null, null, false, null, false, null,  dataFormatOption, schemaPath, flatDFCAttrMap, fixedWidthConfig, testData);
				
				if (writeOperationtype.isEmpty())
				{
					throw new Exception("Write Operation type is mandatory.");
				}
				
				// Setup target with writeOperationtype
				cloud.addTargetParam("Target", isCreateTarget, tgtConId, targetRecordInfo.getIICSObjectName(), tgtAttrMap, writeOperationtype, targetDataFormat, schemaPath, updateColumn,
					targetFlatDFCAttrMap, fixedWidthConfig, testData);
				cloud.addMappingParam("mappingParams");

				Map<String, String> sessionProperties = new HashMap<String, String>();
				if (!isAtScale)
				{
					sessionProperties.put("Treat source rows as", "Insert");
				}

				cloud.runTask(sessionProperties,testName, testData);
				
				CCTFUtils.attributePopulator(testData.getAttributeParams(), ReaderPropName, "read");
				CCTFUtils.attributePopulator(testData.getAttributeParams(), targetReaderProperty, "read");
				CCTFUtils.attributePopulator(testData.getAttributeParams(), WriterPropName, "write");
				
				// The verification object, when given, is read back instead of the target object.
				RecordInfo tgtRecordInfo = verificationRecordInfo != null ? verificationRecordInfo : targetRecordInfo;
				// Readback and comparison happen only when a read operation is configured.
				if (ReadOp != null && !ReadOp.isEmpty())
				{
					boolean skipReaback = Boolean.valueOf(testData.getTestParams().get("SkipReadback"));
					if (!skipReaback)
					{
						// readBack true switches the reader property and format fields to their
						// target values.
						ArrayList<Object[]> rows = reader(tgtRecordInfo, targetConnection, testData, true);
						
						WriteFile.createFile(OutputFile);
						byte[] binData = null;
						for (Object[] rowObj : rows)
						{
							StringBuilder line = new StringBuilder();
							for (int i = 0; i < rowObj.length; i++)
							{
								// Binary values are written in Arrays.toString form. For example,
								// bytes 1 and 2 become "[1, 2]".
								if (rowObj[i] instanceof byte[])
								{
									binData = (byte[]) rowObj[i];
									String binDataS = Arrays.toString(binData);
									line.append(binDataS);
								}
								else
									line.append(rowObj[i]);
								line.append("|");
							}
							// Each value is followed by a pipe, and the last one is cut off. For
							// example, a row with 1 and "a" builds "1|a|" and writes "1|a".
							WriteFile.writeStr(OutputFile, line.subSequence(0, line.lastIndexOf("|")).toString());
						}
					}
					else
						CCTFUtils.logger.info("Readback skipped, going for verification");
					// Rowbased is not compared here, unlike validateResult.
					if (writeOperationtype.equalsIgnoreCase("Insert") || writeOperationtype.equalsIgnoreCase("Update") || writeOperationtype.equalsIgnoreCase("Delete"))
					{
						Result verify = VerifyFiles.verify(baseOutputFile, OutputFile, testData.getAttributeParams().get("OtherParamaters").get("TestName").toString());
						endResult.merge(verify);
					}
				}

				if (cloud.isMappingDeleted())
				{
					CCTFUtils.connToBeDeleted(srcConId);
					CCTFUtils.connToBeDeleted(tgtConId);
				}
				cloud.deinit();
			}
			catch (Exception e)
			{
				endResult.setSuccess(false);
				endResult.setMessageToLog(e.getMessage());
				endResult.setThrowable(e);
			}
			return endResult;
		}

		/**
		 * This function extract dir and file from the path provided via FlatFilePath param
		 * @param flatFilePath
		 * @return
		 */
		private String[] getFileAndDirFromFullPath( String flatFilePath)
		{
			String dirPath = null;
			String filename = null;
			if (flatFilePath == null)
			{
				throw new RuntimeException("FlatFilePath is missing. It is required for FF2Writer case!");
			}
			else if (platform != null && platform.contains("linux"))
			{
				// Linux agents split on a forward slash and all others on a backslash. For
				// example, "/data/in/a.csv" on Linux gives directory "/data/in" and file "a.csv".
				if (flatFilePath.lastIndexOf("/") != -1)
				{
					dirPath = flatFilePath.substring(0, flatFilePath.lastIndexOf("/"));
				}
			}
			else
			{
				if (flatFilePath.lastIndexOf("\\") != -1)
				{
					dirPath = flatFilePath.substring(0, flatFilePath.lastIndexOf("\\"));
				}
			}
			// A path without the expected separator, such as a bare file name, is rejected.
			if (dirPath == null)
			{
				throw new RuntimeException("Please provide absolute path to the file in FlatFilePath parameter");
			}

			// The file name comes from File.getName on the full path, which uses this JVM's
			// separator rather than the agent's.
			File f = new File(flatFilePath);
			filename = f.getName();
			return new String[] { dirPath, filename};
		}

		/**
		 * Not implemented for this product: always returns a failed Result with no message.
		 */
		@Override
		public Result writeWithPartition(Params testData)
		{
			Result endResult = new Result(true, null);
			endResult.setSuccess(false);
			return endResult;
		}
		
		/**
		 * Setup the target object
		 * @param testData
		 * @return
		 */
		ArrayList<String>  setMultipleTgtParam(HashMap<String,HashMap<String,String>> targetConnections ,Params testData,CloudClient cloud,List<com.valmeto.ctf.product.cloud.models.Field> srcFields){
			// Adds each target block as TargetN on the task, with its own connection, writer
			// attributes, write operation and port mapping. The blocks must be keyed Target1 to
			// TargetN without gaps. Any failure is rethrown as a CTFException carrying the
			// original message.
			ArrayList<String> tgtConIds = new ArrayList<String>();
			String tgtConId=null;

			String connectionInstanceName = testData.getTestParams().get("IICSConnectorDisplayName");
			String product = testData.getAttributeParams().get("OtherParamaters").get("Product").toString();
			try{
				for(int i=1;i<=targetConnections.size();i++){
					HashMap<String,String> targetConnection = targetConnections.get("Target"+i);
					// The final flag of attributePopulator is true only for the two product values
					// compared here.
					CCTFUtils.attributePopulator(testData.getAttributeParams(), targetConnection.get("WriterProperty"), "write", (product.equals("IICS")||product.equals("AtScale"))?true:false);
					CCTFUtils.attributePopulator(testData.getAttributeParams(), targetConnection.get("TargetConnection"), "connection");
					HashMap<String, Object> tgtAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(targetConnection.get("WriterProperty")));
					HashMap<String, Object> tgtConnectionAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(targetConnection.get("TargetConnection")));
					
					// Every target uses the common connector display name from the parameters.
					tgtConId = cloud.getConnectionId(targetConnection.get("TargetConnection"), tgtConnectionAttrMap, connectionInstanceName);
					tgtConIds.add(tgtConId);
					if (tgtConId == null)
					{
						throw new Exception("Failed to create target connection.");
					}

					if (targetConnection.get("WriteOperation").isEmpty())
					{
						throw new Exception("Write Operation type is mandatory.");
					}
					// The updateColumn, PortsToConnect and PortsToDisconnect fields are
					// overwritten per target and keep the last target's values after the loop.
					updateColumn = targetConnection.get("UpdateKeyColumn");
					
					// Setup target with writeOperationtype
					cloud.addTargetParam(("Target"+i), isCreateTarget, tgtConId, targetConnection.get("targetObject"), tgtAttrMap, targetConnection.get("WriteOperation"), dataFormatOption, schemaPath, updateColumn,
						flatDFCAttrMap, fixedWidthConfig, testData);
					
					PortsToConnect = targetConnection.get("portToConnect");
					PortsToDisconnect = targetConnection.get("PortsToDisconnect");
					// Field mapping for this target is set from its own port lists against the
					// source fields returned by addSourceParam.
					cloud.setFieldMapping(PortsToConnect, PortsToDisconnect, srcFields, testData);
					// For example, three targets get the parameter names mappingParam1,
					// mappingParams2 and mappingParams3.
					if(i>1)
						cloud.addMappingParam("mappingParams"+Integer.toString(i));
					else
						cloud.addMappingParam("mappingParam"+Integer.toString(i));
				}
				
			}
			catch(Exception e){
				throw new CTFException("Failed to add target parameter."+e.getMessage().toString());
			}
			return tgtConIds;
		}

		/**
		 * Reading the multiple target connection details from the file
		 * @param targetConnectionsFile
		 * @return
		 * @throws IOException
		 */
		HashMap<String,HashMap<String,String>> getMultipleTargetConnections(String targetConnectionsFile) throws IOException{
			// Parses the targets file into blocks keyed Target1, Target2 and so on. The name is
			// used as given when that file exists, otherwise it is resolved under the base
			// directory, and a missing file throws CTFException.
			String baseDir = CCTFUtils.getConf().getBaseDirPath();
			
			targetConnectionsFile =new File(targetConnectionsFile).exists()?targetConnectionsFile: baseDir + File.separator + targetConnectionsFile;
			HashMap<String,HashMap<String,String>> tgtConnections = new  HashMap<String,HashMap<String,String>>();
			if(new File(targetConnectionsFile).exists()){
				BufferedReader br = new BufferedReader(new FileReader(new File(targetConnectionsFile)));
				String s = new String();
				HashMap<String,String> hm1 = new HashMap<String,String>(); 
				int count=0;
				// Blank lines separate the key=value blocks of each target
				while((s = br.readLine()) != null){
					if(!s.equalsIgnoreCase("")){
						if(s.contains("=")){
							// Only the first equals sign splits, so a line "a=b=c" stores key a
							// with value "b=c". Non-empty lines without an equals sign are
							// ignored.
							String [] split = s.split("=", 2);
							hm1.put(split[0],split[1]);
						}
					}else{
						count++;
						tgtConnections.put("Target"+count, hm1);
						hm1 = new HashMap<String,String>();
					}
				}
				// The last block is always added, even when empty. For example, a trailing blank
				// line ends with an empty TargetN, and two blank lines in a row add an empty block
				// between them.
				count++;			
				tgtConnections.put("Target"+count, hm1);
				br.close();
			}else{
				throw new CTFException(targetConnectionsFile + " file doesn't exist in directory " + baseDir);
			}
			return tgtConnections;
		}

	/**
	 * Verification
	 * @param targetConnections
	 * @param testData
	 * @throws Exception
	 */
	void verifyMultipleTargets(HashMap<String,HashMap<String,String>> targetConnections,Params testData) throws Exception{
		// For each TargetN block, points the test parameters and record infos at that target,
		// reads it back through CCIClient unless its SkipReadback is true, and compares it with a
		// per-target baseline. The first mismatch fails a TestNG assertion, so later targets are
		// not checked.
		ArrayList<Object[]> list2;
		String testName = testData.getAttributeParams().get("OtherParamaters").get("TestName").toString();
		String product = testData.getAttributeParams().get("OtherParamaters").get("Product").toString();
		for(int i=1;i<=targetConnections.size();i++){
			HashMap<String,String> targetConnection = targetConnections.get("Target"+i);
			String targetObjectName = targetConnection.get("targetObject");
			String verificationObjectName = targetConnection.get("verificationObject")!=null?targetConnection.get("verificationObject") : targetObjectName;
			String[] targetObjectNameArray = CCTFUtils.objectNameResolver(targetObjectName);
			RecordInfo targetRecordInfo = new RecordInfo(targetObjectNameArray);
			// The shared TargetRecordInfo and VerificationRecordInfo entries are overwritten on
			// each pass, so after the loop they describe the last target.
			testData.getAttributeParams().get("OtherParamaters").put("TargetRecordInfo", targetRecordInfo);
			
			String[] verificationObjectNameArray = CCTFUtils.objectNameResolver(verificationObjectName);
			RecordInfo verificationRecordInfo = new RecordInfo(verificationObjectNameArray);
			testData.getAttributeParams().get("OtherParamaters").put("VerificationRecordInfo", verificationRecordInfo);
			
			// The test parameters are overwritten with this target's values so that CCIClient.init
			// below reads the current target.
			testData.getTestParams().put("TargetConnection", targetConnection.get("TargetConnection"));
			testData.getTestParams().put("targetObject", targetObjectName);
			testData.getTestParams().put("WriterProperty", targetConnection.get("WriterProperty"));
			testData.getTestParams().put("WriteOperation", targetConnection.get("WriteOperation"));
			testData.getTestParams().put("SkipReadback", targetConnection.get("SkipReadback"));
		    CCTFUtils.attributePopulator(testData.getAttributeParams(), ReaderPropName, "read");
			CCTFUtils.attributePopulator(testData.getAttributeParams(), targetConnection.get("WriterProperty"), "write", (product.equals("IICS")||product.equals("AtScale"))?true:false);
			CCTFUtils.attributePopulator(testData.getAttributeParams(), targetConnection.get("TargetConnection"), "connection");
			
			Products prd = (Products) testData.getAttributeParams().get("OtherParamaters").get("Product");
			// Baseline and output file names get a _TGT suffix with the target number. For
			// example, test T with target 2 uses T_TGT2 with .txt.
			String baseOutputFile = CCTFUtils.setBaselineFile(testData, config,null,AdpID,testName+"_TGT"+i,null,".txt",null);
			String tgtOutputFile = CCTFUtils.setTargetFile(testData, config, null, AdpID, testName+"_TGT"+i, null, ".txt", prd);
			testData.setOutputFile(tgtOutputFile);
			testData.setBaseOutputFile(baseOutputFile);
			boolean skipReaback = Boolean.valueOf(testData.getTestParams().get("SkipReadback"));
			if (!skipReaback)
			{
				CCTFUtils.logger.info("Target Readback is going to begin");
				new CCIClient(AdpID, NMOType);
				CCIClient.init(testData);
				list2 = CCIClient.reader(true);
				if (list2 == null || list2.isEmpty())
				{
					CCTFUtils.logger.warn("Target is empty");
				}
				CCIClient.writeDataToFile(list2);
				CCIClient.deinit();
			}
			else
				CCTFUtils.logger.info("Readback skipped, going for verification");
			Result verify = VerifyFiles.verify(baseOutputFile, tgtOutputFile, testData.getAttributeParams().get("OtherParamaters").get("TestName").toString());
			// A failed comparison throws AssertionError with the verification message instead of
			// returning a Result.
			Assert.assertTrue(verify.isSuccess(), verify.getMessageToLog());
		}
	}

	/**
	 * Not supported for this product: returns a successful Result whose message explains that,
	 * without doing any work.
	 */
	@Override
	public Result scalaWrite(Params testData) throws Exception {
		Result endResult = new Result(true, null);
		endResult.setSuccess(true);
		endResult.setMessageToLog("PluggableScalaV2 Write is not supported in IICS/Atscale. Try normal read on atscale for same functionality");
		return endResult;
	}

}
