/*
 * Runs one connector read test and checks its output. read first calls setupEnvforRead to copy
 * test parameters into instance fields, then imports a catalog through CCTFCTFMetadataBrowse. It
 * builds a read operation for a flat record or a call operation for a procedure, then adds joins,
 * filters, sorting and selection. It runs the operation through the runtime adapter, writes each
 * result row as a pipe-separated line to the output file, and compares that file with the base
 * output file. Partitioned reads and scala reads are handed to other classes.
 */
package com.valmeto.ctf.product.cctf.impl;

import com.valmeto.adapter.sdkadapter.aso.runtime.D_ExecutionModeEnum;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperationRuntimeOptionsImpl;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.metadata.client.utils.ConnectionModelConverterUtil;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.cci.common.SampleLoggerDirect;
import com.valmeto.cci.runtime.CConnection;
import com.valmeto.cci.runtime.CDataAdapter;
import com.valmeto.cci.runtime.CDataSourceOperationAdapter;
import com.valmeto.cci.runtime.CRuntimeAdapter;
import com.valmeto.cci.runtime.databuffer.CParameterSet;
import com.valmeto.cci.runtime.databuffer.CResultSet;
import com.valmeto.cci.runtime.utils.CExcutionContextFactory;
import com.valmeto.cci.runtime.utils.CExecutionContext;
import com.valmeto.cci.runtime.utils.CRow;
import com.valmeto.cci.runtime.utils.CRowFactory;
import com.valmeto.cci.runtime.utils.CRunTimeContext;
import com.valmeto.cci.runtime.utils.CUpdateStrategy;
import com.valmeto.cci.runtime.utils.impl.CRunTimeContextImplExt;
import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.product.CTFRead;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.cloud.helper.Utils;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterClassLoader;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.Procedure;
import com.valmeto.sdk.adapter.metadata.Record;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.impl.FlatRecordImpl;
import com.valmeto.sdk.adapter.metadata.projection.operation.JoinPolicyEnum;
import com.valmeto.sdk.adapter.metadata.projection.operation.SelectTypeEnum;
import com.valmeto.sdk.adapter.metadata.projection.operation.SortOrderEnum;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.testng.Assert;

/**
 * Holds per-test settings in instance fields that setupEnvforRead fills. The sort lists are only
 * appended to and never cleared, so calling read again on the same instance adds to the sort
 * fields of the earlier call.
 */
public class CCTFCTFRead extends CTFRead
{


	private String AdpID;
	private String NMOType;
	/**
	 * The primary source object. When object2RecordInfo is also set, read builds a catalog with
	 * both objects but still reads from this one.
	 */
	private RecordInfo object1RecordInfo;
	private RecordInfo object2RecordInfo;
	private RecordInfo overrideSourceObjectRecordInfo;
	private String JoinExp;
	private String FilterExp;
	private boolean IsNativeJoin;
	private boolean IsNativeFilter;
	private String ReadOp;

	private String CallOp;

	private String OutputFile;
	/**
	 * The number of structural features of the operation's first complex type. It sets how many
	 * columns are taken from each result row, whether or not those ports are connected.
	 */
	private int NoOfFields = 0;
	private List<Field> SortfieldList = new ArrayList<Field>();
	private List<SortOrderEnum> SortOrderList = new ArrayList<SortOrderEnum>();
	private SelectTypeEnum SelectionType;
	private String connectionName;
	private String ReaderPropName;
	private String CallPropName;
	private String SortFields;
	private String SortOrders;

	/**
	 * The parameter set that carries the single input row of a call operation.
	 */
	private CParameterSet paramSet;
	private BufferedReader br;
	private String DataFilePath;
	private String relType;
	private boolean impJoin;
	private String relName;
	private String importOptions;
	private String PortsToConnect;
	private String PortsToDisconnect;
	private String dataFormatOption;
	private String responseFormat;
	/**
	 * Becomes true only when the customPropDTM parameter contains the reader staging key. That
	 * selects the staging variant of createDataAdapter.
	 */
	private Boolean isRdrStagingEnabled = false;

	private CCTFConf config = null;
	private String query = null;
	/**
	 * True only when a query is given and neither record info is set, as enforced at the end of
	 * setupEnvforRead.
	 */
	private boolean isQuery = false;

	private String schemaPath = null;
	private String flatConfig;
	private boolean autoMatchFields;

	/**
	 * Kept as a string and parsed into the execution context batch size. When it is absent or
	 * empty, the batch size is 50.
	 */
	private String bufferSize;

	/**
	 * Must run before any other step of read, because every later step uses the fields it sets. It
	 * also stores testData in the static CCTFUtils.testData, which is shared by every user of
	 * CCTFUtils. The OtherParamaters map must contain AutoMatchFields, because unboxing a null
	 * Boolean into the boolean field throws.
	 */
	private void setupEnvforRead(Params testData)
	{
		CCTFUtils.testData = testData;
		this.AdpID = testData.getTestParams().get("adapID");
		this.NMOType = testData.getTestParams().get("nmoType");
		this.connectionName = testData.getTestParams().get("ConnectionName");
		this.object1RecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters"))
				.get("Object1RecordInfo");
		this.object2RecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters"))
				.get("Object2RecordInfo");
		this.overrideSourceObjectRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters"))
				.get("overrideSourceObjectRecordInfo");
		this.JoinExp = testData.getTestParams().get("joinExp");
		this.FilterExp = testData.getTestParams().get("filterExp");
		this.ReadOp = testData.getTestParams().get("readOp");
		this.CallOp = testData.getTestParams().get("callOp");
		this.OutputFile = testData.getOutputFile();
		this.ReaderPropName = testData.getTestParams().get("ReaderProperty");
		this.CallPropName = testData.getTestParams().get("CallProperty");
		this.SortFields = testData.getTestParams().get("sortFields");
		this.SortOrders = testData.getTestParams().get("sortOrder");
		this.DataFilePath = testData.getTestParams().get("dataFilePath");
		this.relType = testData.getTestParams().get("relationshipType");
		this.relName = testData.getTestParams().get("relationshipName");
		this.PortsToConnect = testData.getTestParams().get("PortsToConnect");
		this.PortsToDisconnect = testData.getTestParams().get("PortsToDisconnect");
		this.schemaPath = testData.getTestParams().get("schemaFilePath");
		this.dataFormatOption = testData.getTestParams().get("dataFormat");
		this.flatConfig = testData.getTestParams().get("flatFormatConfig");
		this.query = testData.getTestParams().get("query");
		this.bufferSize = testData.getTestParams().get("bufferSize");

		// Initialises CCTFUtils for this adapter id and keeps the configuration it returns.
		this.config = CCTFUtils.init(AdpID);
		this.autoMatchFields = (Boolean) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("AutoMatchFields");

		String customProps = testData.getTestParams().get("customPropDTM");
		if(!CCTFUtils.isEmptyOrNull(customProps) && customProps.contains("INFA_DTM_RDR_STAGING_ENABLED_CONNECTORS"))
		{
			isRdrStagingEnabled = true;
		}

		this.responseFormat = testData.getTestParams().get("responseFormat");

		//A schema path of "read from data file" means no separate schema file is used.
		if(schemaPath != null && schemaPath.equalsIgnoreCase("read from data file")){
			schemaPath = null;
		}

		String selectEnum = testData.getTestParams().get("selectEnum");
		// A missing selectEnum means ALL, so no selection is added later. A value that
		// getSelectEnum does not recognise becomes FIRST_ROW.
		this.SelectionType = (selectEnum == null ? SelectTypeEnum.ALL : getSelectEnum(selectEnum));
		this.importOptions = testData.getTestParams().get("importOptions");

		// Each flag is reset and then set only when its parameter equals "true", ignoring case.
		// Any other value, such as "yes", leaves the flag false.
		this.IsNativeJoin = false;
		this.IsNativeFilter = false;
		this.impJoin = false;

		if (testData.getTestParams().get("isNativeJoin") != null)
		{
			IsNativeJoin = testData.getTestParams().get("isNativeJoin").equalsIgnoreCase("true");
		}
		if (testData.getTestParams().get("isNativeFilter") != null)
			IsNativeFilter = testData.getTestParams().get("isNativeFilter").equalsIgnoreCase("true");

		if (testData.getTestParams().get("implicitJoin") != null)
		{
			impJoin = testData.getTestParams().get("implicitJoin").equalsIgnoreCase("true");
		}

		// The source must be either a query or at least one record info, never both. Assert.fail
		// throws an AssertionError, which the catch in read does not intercept because that catch
		// handles Exception only.
		if(query == null && (object1RecordInfo == null && object2RecordInfo == null)){
			CCTFUtils.logger.warn(String.format("Test Param ( [%s] | [%s] ) or [%s] is required.", "objectName1", "objectName2", "query"));
			Assert.fail(String.format("Test Param ( [%s] | [%s] ) or [%s] is required.", "objectName1", "objectName2", "query"));
		}
		else if(query != null && (object1RecordInfo != null || object2RecordInfo != null)){
			CCTFUtils.logger.warn(String.format("Test Param ( [%s] | [%s] ) or [%s] is mutually exclusive.", "objectName1", "objectName2", "query"));
			Assert.fail(String.format("Test Param ( [%s] | [%s] ) or [%s] is mutually exclusive.", "objectName1", "objectName2", "query"));
		}
		else if(query != null){
			this.isQuery = true;
		}

		//A "dataFormat" of "None" is treated as no data format.
		if (testData.getTestParams().get("dataFormat") != null && testData.getTestParams().get("dataFormat").equalsIgnoreCase("None"))
		{
			// The null is also written back into the test parameter map, so later code that reads
			// dataFormat from testData sees no format either.
			testData.getTestParams().put("dataFormat", null);
			dataFormatOption = null;
		}
	}

	/**
	 * Adds to the SortfieldList and SortOrderList fields, which are never cleared here. Sort names
	 * with no matching record field are skipped, so the two lists can differ in length. For
	 * example, fields "id,zz,name" with orders "descending,foo" give fields [id, name] and orders
	 * [DESCENDING, ASCENDING]. Names are split on commas without trimming, so "id, name" looks for
	 * " name". A null allSortOrder gives ascending order for every sort field.
	 */
	private void fillSortMechanism(FlatRecord rec, String allSortFields, String allSortOrder)
	{
		List<String> sortFields = Arrays.asList(allSortFields.split(","));
		List<String> sortOrder = CCTFUtils.sortOrders(allSortOrder, sortFields.size());
		for (int i = 0; i < sortFields.size(); i++)
		{
			for (int j = 0; j < rec.getFieldList().size(); j++)
			{
				// contentEquals makes the match exact and case-sensitive. The break keeps only the
				// first record field with that name.
				if (sortFields.get(i).contentEquals(rec.getFieldList().get(j).getName()))
				{
					SortfieldList.add((Field) rec.getFieldList().get(j));
					break;
				}
			}
		}
		for (int i = 0; i < sortOrder.size(); i++)
		{
			switch (sortOrder.get(i).toLowerCase())
			{

			case "ascending":
				SortOrderList.add(SortOrderEnum.ASCENDING);
				break;

			case "descending":
				SortOrderList.add(SortOrderEnum.DESCENDING);
				break;

			default:
				SortOrderList.add(SortOrderEnum.ASCENDING);
			}

		}

	}

	/**
	 * Matches only the exact lower-case names. For example, "First_Row" or "none" falls to
	 * FIRST_ROW. This default differs from the ALL that setupEnvforRead uses when the parameter is
	 * absent.
	 */
	private SelectTypeEnum getSelectEnum(String selEnum)
	{
		switch (selEnum)
		{

		case "first_row":
			return SelectTypeEnum.FIRST_ROW;
		case "last_row":
			return SelectTypeEnum.LAST_ROW;
		case "any":
			return SelectTypeEnum.ANY;
		case "all":
			return SelectTypeEnum.ALL;
		case "error":
			return SelectTypeEnum.ERROR;
		case "distinct":
			return SelectTypeEnum.DISTINCT;
		default:
			return SelectTypeEnum.FIRST_ROW;
		}
	}

	/**
	 * Failures that surface as Exception are turned into an unsuccessful Result carrying the
	 * message and the throwable, instead of being thrown. Test cases with transformation data
	 * return early, marked successful with a note and not run at all.
	 */
	@Override
	public Result read(Params testData)
	{
		Result endResult = new Result(true, null);
		setupEnvforRead(testData);
		String baseOutputFile = testData.getBaseOutputFile();
		if (CCTFUtils.hasTransformationData(testData))
			return new Result(true, "Transformation test cases are not yet supported in reader mode");

		HashMap<String, Object> capAttrMap= null;
		ASOOperation rop = null;
		CRuntimeAdapter runtimeAdapter = null;
		// The HashMap copy means that the code page conversion below replaces values in this copy,
		// not in the test data map. If connectionName has no entry, the copy constructor throws
		// before the try block, so the exception leaves read.
		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>((Map) testData.getAttributeParams().get(connectionName));
		HashMap<String, String> runtimeAtrributes = CCTFUtils.getAttributes(testData,ReaderPropName);
		try{

			//Drop any cached class loader of the adapter under test so that it is loaded afresh.
			Class<?> loaderFactoryClass = Class.forName("com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterLoaderFactory");
			java.lang.reflect.Field[] declaredFields = loaderFactoryClass.getDeclaredFields();
			ConcurrentHashMap<String, AdapterClassLoader> loaderMap = null;
			for (java.lang.reflect.Field field : declaredFields)
			{
				if (field.getName().equalsIgnoreCase("loaderMap"))
				{
					Class<?> type = field.getType();
					field.setAccessible(true);
					loaderMap = (ConcurrentHashMap<String, AdapterClassLoader>) field.get(type);
					if (loaderMap.containsKey(AdpID))
					{
						loaderMap.remove(AdpID);
					}
				}
			}

			ExtensionManager em = ExtensionManager.getInstance();
			Object adapterInstance = null;
			// ReadOp takes precedence over CallOp. If both are null, adapterInstance stays null
			// and the next line throws a NullPointerException, which ends as a failed Result.
			if (ReadOp != null)
			{
				adapterInstance = em.getDataAdapterInstance(AdpID, NMOType, ReadOp);
			}
			else if (CallOp != null)
			{
				adapterInstance = em.getDataAdapterInstance(AdpID, NMOType, CallOp);
			}
			// Class lookups that go through the thread's context loader now resolve against the
			// adapter's own classes during import and execution.
			Thread.currentThread().setContextClassLoader(adapterInstance.getClass().getClassLoader());

			// Set override source object Record Info in Catalog Object
			if (overrideSourceObjectRecordInfo != null)
			{
				CCTFCTFMetadataBrowse.setOverrideSrcTgtObject(overrideSourceObjectRecordInfo);
			}
			Catalog catalog;
			Record rec = null;
			// A query catalog is searched with a null record name. The single-object path may also
			// pass the flat format attributes named by flatConfig. The two-object path passes both
			// record infos with the relationship type and name.
			if (isQuery)
			{
				catalog = CCTFCTFMetadataBrowse.getCatalogForQueryObject(connectionAttrMap, AdpID,  NMOType, query, importOptions);
				rec = CCTFCTFMetadataBrowse.getRecord(CCTFCTFMetadataBrowse.getRecords(catalog), null);
				if (rec == null) {
					throw new Exception("Object from query - "+ query + " may not exist");
				}
				FlatRecordImpl queryRec = ((FlatRecordImpl) rec);
				// The query text is stored on the record's SDK object so that the read operation
				// built from this catalog runs that query.
				queryRec.getSdkObject().setQuery(query);
				
			} else if(object2RecordInfo == null){
				HashMap<String,Object> flatDFCAttrMap = null;
				if(flatConfig != null) {
					flatDFCAttrMap = new HashMap<String, Object>((Map) testData.getAttributeParams().get(flatConfig));
				}
				catalog = CCTFCTFMetadataBrowse.getCatalogForSingleObject(connectionName, connectionAttrMap, AdpID, NMOType, object1RecordInfo, importOptions,dataFormatOption, schemaPath, ReadOp,flatDFCAttrMap,runtimeAtrributes);
				rec = CCTFCTFMetadataBrowse.getRecord(catalog, object1RecordInfo.getRecordName());
				if (rec == null){
					throw new Exception("The Object - " + object1RecordInfo.getRecordDisplayName() + " may not exist");
				}
				CCTFUtils.logger.info("Source Object = " + object1RecordInfo.getRecordDisplayName());

			}
			else
			{
				List<RecordInfo> recordInfos = new ArrayList<RecordInfo>();
				recordInfos.add(object1RecordInfo);
				recordInfos.add(object2RecordInfo);		
				catalog = CCTFCTFMetadataBrowse.getCatalogForMultipleObjects(connectionName, connectionAttrMap, recordInfos, AdpID,   NMOType, relType, importOptions,relName,dataFormatOption,null);
				rec = CCTFCTFMetadataBrowse.getRecord(catalog, object1RecordInfo.getRecordName());
				if (rec == null)
					throw new Exception("The Object - " + object1RecordInfo.getRecordDisplayName() + " may not exist");
				CCTFUtils.logger.info("Source Object = " + object1RecordInfo.getRecordDisplayName());
			}			

			//Creating the Unconnected and connected ports
			List<String> connectedPorts = null, unconnectedPorts = null;
			// PortsToConnect wins when both lists are given. Names are split on commas without
			// trimming, so "a, b" gives the port name " b".
			if (PortsToConnect != null)
			{
				connectedPorts = Arrays.asList(PortsToConnect.split(","));
			}
			else if (PortsToDisconnect != null)
			{
				unconnectedPorts = Arrays.asList(PortsToDisconnect.split(","));
			}

			// A code page given as a string is converted to a CodePage object.
			for(Map.Entry<String,Object> attr : connectionAttrMap.entrySet()) 
			{
				// A code page held as a string is parsed into a CodePage object before the runtime
				// adapter receives the connection attributes.
				if (attr.getKey().equalsIgnoreCase("codepage")) 
				{
					if (attr.getValue() instanceof String) 
					{
						CodePage codePage = ConnectionModelConverterUtil.parseCodePage(String.valueOf(attr.getValue()));
						attr.setValue(codePage);
					}
				}
			}

			CRunTimeContext rtContext = new CRunTimeContextImplExt();
			SampleLoggerDirect logger = new SampleLoggerDirect();

			// The record type decides the operation. A FlatRecord gets a read operation with the
			// attributes named by ReaderPropName, which must exist. A Procedure gets a call
			// operation with the CallPropName attributes, or an empty map. For any other record
			// type, rop stays null and the getSdkObject call below fails, giving a failed Result.
			if (rec instanceof FlatRecord)
			{
				capAttrMap = new HashMap<String, Object>((Map) testData.getAttributeParams().get(ReaderPropName));
				
				rop = ASOOperationUtils.createDefaultReadOperation(AdpID, connectionAttrMap, ReadOp, catalog);
				runtimeAdapter = new CRuntimeAdapter(AdpID, NMOType, ReadOp, logger, rtContext);

			}
			else if (rec instanceof Procedure)
			{
				if (testData.getAttributeParams().get(CallPropName) != null)
				{
					capAttrMap = new HashMap<String,Object>((Map) testData.getAttributeParams().get(CallPropName));

				}
				else
				{
					capAttrMap = new HashMap<String,Object>();
				}
				rop = ASOOperationUtils.createDefaulCallOperation(AdpID, connectionAttrMap, CallOp, catalog, true);
				runtimeAdapter = new CRuntimeAdapter(AdpID, NMOType, CallOp, logger, rtContext);
			}

			//Find the first platform sink to learn which input ports are connected.
			SAD_PlatformSink ps = null;
			ASOOperationImpl ropImpl = ((ASOOperationImpl) rop);
            SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
            List<ASOComplexType> complexTypeList = sdoperImpl.getComplexTypes();
           // The labelled break leaves both loops at the first projection that has a platform
           // sink. If no projection has one, ps stays null and getInputOperation throws.
           complexTypes:
           for(ASOComplexType cmpType : complexTypeList)
           {
            SAD_ComplexType cpmplxType = (SAD_ComplexType) cmpType;
            for(Object projBind : cpmplxType.getProjectionBindings())
           {
            SAD_Projection projection = (SAD_Projection)projBind;
            List<?> sinks = ((SD_Projection)projection).getAllOfType(SAD_PlatformSink.class);
			if (sinks.size() > 0){
				ps =  (SAD_PlatformSink)sinks.get(0); 
				break complexTypes;
			}
			}
            }
					SAD_Operation psIn = ps.getInputOperation();
			// The LinkedHashMap keeps the sink input field order, and that order becomes the port
			// index at setConnectedPort. For example, with fields a, b and c and PortsToConnect
			// "a,c", the map is {a:true, b:false, c:true}. Ports 0 to 2 are then set to true,
			// false and true, and colNames becomes "a,b,c".
			LinkedHashMap<SAD_FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<SAD_FieldBase, Boolean>();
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
			
			//Adding handling to force execution mode to Native
			D_OperationRuntimeOptions runtimeOptions = new D_OperationRuntimeOptionsImpl();
			runtimeOptions.setExecutionMode(D_ExecutionModeEnum.NATIVE);
			sdoperImpl.setOperationFlags(runtimeOptions);
			
			// Capability attributes are attached before the join, filter, sort and selection
			// steps, which all change the same rop.
			ASOOperationUtils.addCapabilityAttributes(rop, capAttrMap);
			NoOfFields =  sdoperImpl.getComplexTypes().get(0).getStructuralFeatures().size();
			// An explicit join expression takes precedence over implicitJoin, and both use an
			// inner join. A native join passes the expression unchanged.
			if (JoinExp != null)
			{
				if (IsNativeJoin)
					ASOOperationUtils.addJoin(rop, true, JoinExp, JoinPolicyEnum.INNERJOIN);
				else
					ASOOperationUtils.addJoin(rop, false, JoinExp, JoinPolicyEnum.INNERJOIN);

			}
			else if (impJoin)
			{
				ASOOperationUtils.setImplicitJoin(rop, JoinPolicyEnum.INNERJOIN);
			}
			if (FilterExp != null)
			{
				if (IsNativeFilter)
				{
					ASOOperationUtils.addFilter(rop, true, FilterExp);
				}
				else
				{
					// A non-native filter is first rewritten by Utils.translateFilterExp before it
					// is attached.
					String translatedFilterExp = Utils.translateFilterExp(FilterExp);
					ASOOperationUtils.addFilter(rop, false, translatedFilterExp);
				}
			}
			if (SortFields != null)
			{
				// Sorting casts rec to FlatRecord, so sortFields on a procedure fails with a
				// ClassCastException that becomes a failed Result.
				fillSortMechanism((FlatRecord) rec, SortFields, SortOrders);
				ASOOperationUtils.addSort(rop, true, SortfieldList, SortOrderList);
			}

			// Selection is added only for values other than ALL, and it also needs a FlatRecord.
			if (SelectionType != SelectTypeEnum.ALL)
			{
				ASOOperationUtils.addSelection(rop, true, (FlatRecord) rec, SelectionType);
			}
			CDataSourceOperationAdapter dsoAdapter = runtimeAdapter.createDataSourceOperationAdapter(rop,
					connectionAttrMap, 0, 1);
			
			// The data source adapter is initialised before the connection exists. It is
			// deinitialised last in the finally block below.
			dsoAdapter.init();

			CConnection rconn = null;
			CDataAdapter dataAdapter = null;
			try
			{
			rconn = runtimeAdapter.createConnection(connectionAttrMap);

			rconn.connect();
			// A call operation gets a property map whose key is "ISHIERARCHICAL", the upper-case
			// form of "IsHierarchical", set to "true". Otherwise the staging flag chooses between
			// the staging and plain data adapters.
			if (CallOp != null)
			{

				Map<String, String> propertyMap = new HashMap<String,String>();
				propertyMap.put("IsHierarchical".toUpperCase(),"true");
				dataAdapter = runtimeAdapter.createDataAdapter(rconn, rop, logger, 0, 1,
						dsoAdapter, propertyMap);
			}
			else
			if (isRdrStagingEnabled) {
				dataAdapter = runtimeAdapter.createDataAdapter(rconn, rop, logger, 0, 1, dsoAdapter, null, isRdrStagingEnabled);
			}
			else 
			{
				dataAdapter = runtimeAdapter.createDataAdapter(rconn, rop, logger, 0, 1, dsoAdapter);
			}

			// Build a comma-separated list of column names.
			String colNames = "";
			int counter = 0;
			boolean empty = true;

			CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(dataAdapter);
			if (!CCTFUtils.isEmptyOrNull(bufferSize))
			{
				// A non-numeric bufferSize throws a NumberFormatException, which read reports as a
				// failed Result.
				context.setBatchSize(Integer.parseInt(bufferSize));
			}
			else {
				context.setBatchSize(50);
			}
			for (SAD_FieldBase fb : inOutFieldMap.keySet())
			{
				context.setConnectedPort(counter++, inOutFieldMap.get(fb));
				if (!empty) 
				{
					colNames += ","; 
				}
				else
				{
					empty = false; 
				}
				colNames += fb.getName();
			}
			// The data adapter is initialised only after the batch size and every port's connected
			// state are set on the context.
			dataAdapter.init(context);
			//The column names are not written to the output file; they are only used by the auto match fields feature.
			if(autoMatchFields){
				CCTFUtils.fieldOrder = CCTFUtils.getSortedFieldOrder(colNames);
			}

			// The output file is created before any rows arrive, so it is created even when the
			// read returns no rows.
			WriteFile.createFile(OutputFile);

			CResultSet result = null;	
			// The whole data file is joined into one string without line separators and becomes
			// the single input value in column 0. With no data file, the input is an empty string.
			if (rec instanceof Procedure)
			{			    			
				Object[] rowObj = new Object[1];
				String data = "";
				String sCurrentLine;
				if (DataFilePath != null)
				{
					br = new BufferedReader(new FileReader(DataFilePath));
					try
					{
					while ((sCurrentLine = br.readLine()) != null)
					{
						data += sCurrentLine;
					}
					}
					finally
					{
						br.close();
					}
				}
				rowObj[0] = data;
				CRow row = CRowFactory.createRow(dataAdapter, true);
				row.setUpdateStrategy(CUpdateStrategy.Insert);
				row.setData(0, rowObj[0]);
				paramSet = dataAdapter.getParameterSet();
				paramSet.setData(row);
				result = dataAdapter.call(paramSet);

			}

			if (rec instanceof FlatRecord)
			{
				result = dataAdapter.read();
			}
			// Each row becomes the values joined with "|", and the trailing separator is cut
			// before writing. For example, values 7 and "x" build "7|x|", which is written as
			// "7|x". Byte arrays are printed with Arrays.toString, for example "[1, 2]". Port
			// handling for hierarchical data runs after each value is appended and before its
			// separator.
			while (result.next())
			{

				byte[] binData = null;
				StringBuilder line = new StringBuilder();
				for (int i = 0; i < NoOfFields; i++)
				{
					if(result.getData(i) instanceof byte[])
					{
						binData = (byte[]) result.getData(i);
						String binDataS = Arrays.toString(binData);
						line.append(binDataS);
					}
					else
					{
					line.append(result.getData(i));
					}

					line = CCTFUtils.portManipulationForHierarchyData(line, responseFormat, connectedPorts,
							unconnectedPorts);

					line.append("|");
				}
				// The trailing separator is removed before the fields are rearranged, then added
				// back so that the common cut before writing still works.
				if(autoMatchFields){
					StringBuilder tempLine = new StringBuilder();
					tempLine.append(CCTFUtils.arrangeFields(line.subSequence(0, line.lastIndexOf("|")).toString(), CCTFUtils.fieldOrder));
					line = tempLine;
					line.append("|");
				}
				WriteFile.writeStr(OutputFile, line.subSequence(0, line.lastIndexOf("|")).toString());
			}
			}
			finally
			{
			// Resources are released in reverse order of creation: data adapter, then connection,
			// then data source adapter. This happens even when reading or writing fails.
			if (dataAdapter != null)
				dataAdapter.deinit();
			if (rconn != null)
				rconn.disconnect();

			dsoAdapter.deinit();
			}

			// The OtherParamaters map must contain TestName. The file comparison is merged into
			// endResult, so a content mismatch can still fail a run that otherwise succeeded.
			Result verify = VerifyFiles.verify(baseOutputFile, OutputFile,((Map) testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString());
			endResult.merge(verify);

		}catch (Exception e)
		{
			endResult.setSuccess(false);
			endResult.setMessageToLog(e.getMessage());
			endResult.setThrowable(e);
		}
		return endResult;

	}

	/**
	 * A readPartitionCount parameter selects arbitrary partitioning and takes precedence. Range
	 * partitioning needs a partitioning column and both start and end ranges. Otherwise the result
	 * is a failure without running anything.
	 */
	@Override
	public Result readWithPartition(Params testData)
	{
		Result actualResult = null;
		CCTFCTFRuntime_Partitioning partitionExecutor = new CCTFCTFRuntime_Partitioning();
		//Type of Partition is Arbitrary
		if(testData.getTestParams().get("readPartitionCount") != null)	
		{	
			actualResult = partitionExecutor.arbitraryPartition(testData);
		}
		//Type of Partition is Range specific
		else if(testData.getTestParams().get("partitioningColumn")!=null && testData.getTestParams().get("partitioningStartRanges")!=null
				&&testData.getTestParams().get("partitioningEndRanges")!=null)
		{
			actualResult =  partitionExecutor.rangePartition(testData);

		}
		else
		{
			CCTFUtils.logger.info("The required parameters to carry out the Partitioning case are missing");
			actualResult = new Result(false, "Missing Parameters for Partitioning");
		}
		return actualResult;
	}

	/**
	 * Each call creates a new CCTFCTFScalaRead and returns its result unchanged.
	 */
	@Override
	public Result scalaRead(Params testData)
	{
		Result endResult = null;
		CCTFCTFScalaRead sRead= new CCTFCTFScalaRead();
		endResult = sRead.scalaRead(testData);
		return endResult;

	}
}
