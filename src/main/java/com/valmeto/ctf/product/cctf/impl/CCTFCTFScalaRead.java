/*
 * Runs one Spark read through a connector adapter and hands the returned rows to the shared
 * verifier. scalaRead first calls setupEnv to load the per-run settings from the test Params into
 * fields. It then builds a catalog record for a query, a single object or two related objects, and
 * turns the catalog into an ASO operation through reflective builder calls. Join, filter, sort,
 * selection, capability attributes and a runtime config are then added to that operation. The port
 * map chosen here decides which fields feed the Spark schema and the row read-back, and any
 * exception is returned as a failed Result instead of being thrown.
 */
package com.valmeto.ctf.product.cctf.impl;

import com.valmeto.adapter.sdkadapter.aso.D_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_ExecutionModeEnum;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperationRuntimeOptionsImpl;
import com.valmeto.adapter.sdkadapter.aso.semantic.auto.SAD_ASO;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.asoconfig.semantic.auto.SAD_ASORuntimeConfig;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.metadata.sdkasoadapter.SDKASOAdapter;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.SemanticMetadataAdapter;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.adapter.sdkadapter.scalatask.DataFrameUtils;
import com.valmeto.cci.client.model.common.EngineType;
import com.valmeto.cci.client.model.operation.DataOperation;
import com.valmeto.cci.client.model.operation.OperationField;
import com.valmeto.cci.client.model.operation.OperationTypeEnum;
import com.valmeto.cci.common.SampleLoggerDirect;
import com.valmeto.cci.runtime.CRuntimeAdapter;
import com.valmeto.cci.runtime.utils.CRunTimeContext;
import com.valmeto.cci.runtime.utils.impl.CRunTimeContextImplExt;
import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.SparkUtils;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.metadata.common.dsoconfig.semantic.auto.SADSORuntimeConfig;
import com.valmeto.platform.adaptersdk.extpointmgr.DataFrameInfo;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.Procedure;
import com.valmeto.sdk.adapter.metadata.Record;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.impl.CatalogImpl;
import com.valmeto.sdk.adapter.metadata.impl.FlatRecordImpl;
import com.valmeto.sdk.adapter.metadata.projection.operation.JoinPolicyEnum;
import com.valmeto.sdk.adapter.metadata.projection.operation.SelectTypeEnum;
import com.valmeto.sdk.adapter.metadata.projection.operation.SortOrderEnum;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.spark.sql.types.StructType;
import org.testng.Assert;

/**
 * Drives one Spark read through a connector's pluggable Scala V2 path and checks the rows that
 * come back. Instance fields hold per-run settings, and the two sort lists are refilled on each
 * sorted read.
 */
public class CCTFCTFScalaRead {
	private String AdpID;
	private String NMOType;
	private RecordInfo object1RecordInfo;
	private RecordInfo object2RecordInfo;
	private String JoinExp;
	private String FilterExp;
	private boolean IsNativeJoin;
	private boolean IsNativeFilter;
	private boolean impJoin;
	private String ReadOp;
	private String CallOp;
	/**
	 * Passed to ASOOperationUtils.addSort together with SortOrderList, and the two lists are
	 * filled independently of each other.
	 */
	private List<Field> SortfieldList = new ArrayList<>();
	private List<SortOrderEnum> SortOrderList = new ArrayList<>();
	private String connectionName;
	private String ReaderPropName;
	private String CallPropName;
	private String SortFields; // format <field1 name>,<field2 name>,...
	private String SortOrders; // format <sort order of field1 name>,<sort order
								// of field2 name>,...
	private String relType;
	private String relName;
	private String importOptions;
	private String PortsToConnect;
	private String PortsToDisconnect;
	private String dataFormatOption;
	private CCTFConf config = null;
    private String query = null;
    /**
     * True exactly when the query parameter is set, and it selects the query branch in scalaRead.
     */
    private boolean isQuery = false;
    private String schemaPath = null; //Schema file path for the connection
	private SelectTypeEnum SelectionType; //Select Type in ALL, DISTINCT, FIRST_ROW, LAST_ROW, ANY, ERROR
	private String flatConfig;
	private String sparkConf;
	/**
	 * A key missing from the test params leaves its field null, which later steps treat as not
	 * requested. Each boolean flag is true only for a case-insensitive "true"; any other value, or
	 * a missing one, gives false. The test fails through Assert.fail unless exactly one source is
	 * given: either a query, or at least one object record info.
	 */
	private void setupEnv(Params testData) {
		AdpID = testData.getTestParams().get("adapID");
		NMOType = testData.getTestParams().get("nmoType");
		connectionName = testData.getTestParams()
				.get("ConnectionName");
		// Both record infos are read from the nested map under the shown attribute key. A missing
		// object2 stays null, and that later selects the single-object catalog path.
		object1RecordInfo = (RecordInfo) ((Map<?, ?>) testData
				.getAttributeParams().get("OtherParamaters"))
				.get("Object1RecordInfo");
		object2RecordInfo = (RecordInfo) ((Map<?, ?>) testData
				.getAttributeParams().get("OtherParamaters"))
				.get("Object2RecordInfo");
		JoinExp = testData.getTestParams().get("joinExp");
		FilterExp = testData.getTestParams().get("filterExp");
		ReadOp = testData.getTestParams().get("readOp");
		CallOp = testData.getTestParams().get("callOp");
		ReaderPropName = testData.getTestParams().get(
				"ReaderProperty");
		CallPropName = testData.getTestParams().get(
				"CallProperty");
		SortFields = testData.getTestParams().get(
				"sortFields");
		SortOrders = testData.getTestParams().get(
				"sortOrder");
		relType = testData.getTestParams().get(
				"relationshipType");
		relName = testData.getTestParams().get(
				"relationshipName");
		PortsToConnect = testData.getTestParams().get(
				"PortsToConnect");
		PortsToDisconnect = testData.getTestParams().get(
				"PortsToDisconnect");
		schemaPath = testData.getTestParams().get("schemaFilePath");
		dataFormatOption = testData.getTestParams().get("dataFormat");
		flatConfig = testData.getTestParams().get("flatFormatConfig");
		query = testData.getTestParams().get("query");
		sparkConf = testData.getTestParams().get("sparkConf");
		config = CCTFUtils.init(AdpID);
		
		String selectEnum = testData.getTestParams().get("selectEnum");
		// A missing selectEnum means ALL, which later skips addSelection. An unrecognised string
		// maps to FIRST_ROW through the default in getSelectEnum.
		SelectionType = (selectEnum == null) ? SelectTypeEnum.ALL: getSelectEnum(selectEnum);
		importOptions = testData.getTestParams().get(
                "importOptions");
		// Reset on every call so that flags from an earlier run on the same instance do not carry
		// over.
		IsNativeJoin = false;
        IsNativeFilter = false;
        impJoin = false;
		if (testData.getTestParams().get("isNativeJoin") != null) {
            IsNativeJoin = (testData.getTestParams().get(
                    "isNativeJoin")).equalsIgnoreCase("true") ? true
                    : false;
        }
        if (testData.getTestParams().get("isNativeFilter") != null) {
            IsNativeFilter = (testData.getTestParams().get(
                    "isNativeFilter")).equalsIgnoreCase("true") ? true
                    : false;
        }
        if (testData.getTestParams().get("implicitJoin") != null) {
            impJoin = (testData.getTestParams().get(
                    "implicitJoin")).equalsIgnoreCase("true") ? true
                    : false;
        }
		// Example: a query together with objectName1 gets past this check, then fails the
		// mutually-exclusive check below.
		if(query==null && ((object1RecordInfo==null) && (object2RecordInfo==null))) {
			CCTFUtils.logger.warn(String.format("Test Param ( [%s] | [%s] ) or [%s] is required.", "objectName1", "objectName2", "query"));
			Assert.fail(String.format("Test Param ( [%s] | [%s] ) or [%s] is required.", "objectName1", "objectName2", "query"));
		}
		if(query!=null) {
		 if (object1RecordInfo!=null || object2RecordInfo!=null) {
				CCTFUtils.logger.warn(String.format("Test Param ( [%s] | [%s] ) or [%s] is mutually exclusive.", "objectName1", "objectName2", "query"));
				Assert.fail(String.format("Test Param ( [%s] | [%s] ) or [%s] is mutually exclusive.", "objectName1", "objectName2", "query"));
		 }
		}
		isQuery = (query != null);

	}

	/**
	 * String switch matching is case-sensitive, so only the lowercase forms match. "DISTINCT"
	 * therefore falls to the default and gives FIRST_ROW, not DISTINCT.
	 */
	private SelectTypeEnum getSelectEnum(String selEnum) {
		switch (selEnum) {
		case "all":
			return SelectTypeEnum.ALL;
		case "distinct":
			return SelectTypeEnum.DISTINCT;
		case "first_row":
			return SelectTypeEnum.FIRST_ROW;
		case "last_row":
			return SelectTypeEnum.LAST_ROW;
		case "any":
			return SelectTypeEnum.ANY;
		case "error":
			return SelectTypeEnum.ERROR;
		default:
			return SelectTypeEnum.FIRST_ROW;
		}
	}
	/**
	 * On success the verifier's Result is returned; endResult is returned only when an exception
	 * occurs. Order matters here: setupEnv must run before any field is read. In the query branch
	 * CCTFUtils.spCatalog is set explicitly. The other branches use whatever CCTFUtils.spCatalog
	 * holds after their browse call.
	 */
	public Result scalaRead(Params testData) {
		Result endResult = new Result(true, null);
		setupEnv(testData);
		Object sc = SparkUtils.getSparkContext();
		// The Spark configuration string is applied only when it is non-empty, while the context
		// itself is always obtained.
		if(!CCTFUtils.isEmptyOrNull(sparkConf)) {
			SparkUtils.setSparkConf(sc, sparkConf);
		}
		
		
		HashMap<String, Object> capAttrMap = null;
		// The connection attributes are copied into a new map, so the copy and the test's own map
		// are separate map objects.
		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>(
				(Map<String, ?>) testData.getAttributeParams().get(
						connectionName));
		HashMap<String, String> runtimeAtrributes = CCTFUtils.getAttributes(testData, ReaderPropName);

		
		Object dataFrame = null;
		try {
			ExtensionManager em = ExtensionManager.getInstance();
			
			Object object1 = null;
			// ReadOp takes precedence over CallOp when both are set.
			if (ReadOp != null) {
				object1 = em.getDataAdapterInstance(AdpID, NMOType, ReadOp);
			} else if (CallOp != null) {
				object1 = em.getDataAdapterInstance(AdpID, NMOType, CallOp);
			}

			// Makes the adapter instance's class loader the thread's context loader for the calls
			// that follow.
			Thread.currentThread().setContextClassLoader(
					object1.getClass().getClassLoader());

			Record rec  = null;
			// The record is picked from the query catalog with a null name. The query text is
			// stored on its SDK object, and that catalog becomes CCTFUtils.spCatalog, which is
			// read below.
			if(isQuery) {
				Catalog catalog1 = CCTFCTFMetadataBrowse.getCatalogForQueryObject(connectionAttrMap, AdpID, NMOType, query, importOptions);
				rec = CCTFCTFMetadataBrowse.getRecord(CCTFCTFMetadataBrowse.getRecords(catalog1), null);
				if (rec == null) {
					throw new Exception("Object from query - " + query + " may not exist");
				}
				FlatRecordImpl queryRec = (FlatRecordImpl) rec;
				queryRec.getSdkObject().setQuery(query);
				CCTFUtils.spCatalog = ((CatalogImpl)catalog1).getSdkObject();
			} else {
				// With only object1, a single-object catalog is browsed, optionally with the
				// flat-format attribute map named by flatFormatConfig. With both objects, a
				// multi-object catalog for the relationship is built, and object1's record is
				// still the one read.
				if(object2RecordInfo==null) {
					HashMap<String, Object> flatDFCAttrMap = null;
					if (flatConfig != null) {
						flatDFCAttrMap = new HashMap<String, Object>((Map<String, ?>) testData.getAttributeParams().get(flatConfig));
					}
					Catalog catalog1 = CCTFCTFMetadataBrowse.getCatalogForSingleObject(
							connectionName, connectionAttrMap, AdpID, NMOType,
							object1RecordInfo, importOptions, dataFormatOption, schemaPath ,ReadOp, flatDFCAttrMap, runtimeAtrributes);
					rec  = CCTFCTFMetadataBrowse.getRecord(catalog1,
							object1RecordInfo.getRecordName());
				} else {
					List<RecordInfo> recordInfos = new ArrayList<>();
					recordInfos.add(object1RecordInfo);
					recordInfos.add(object2RecordInfo);
					Catalog catalog1 = CCTFCTFMetadataBrowse.getCatalogForMultipleObjects(connectionName, connectionAttrMap, recordInfos, AdpID, NMOType, relType, importOptions, relName, dataFormatOption, null);
					rec  = CCTFCTFMetadataBrowse.getRecord(catalog1,
							object1RecordInfo.getRecordName());

				}
			}

			SP_Catalog sp_catalog = CCTFUtils.spCatalog;


			// In query mode a null record was already rejected above, so this check only covers
			// the object paths.
			if (rec == null) {
				throw new Exception("The Object - "
						+ object1RecordInfo.getRecordDisplayName()
						+ " may not exist");
			}

			List<String> connectedPorts = null;
			List<String> unconnectedPorts = null;
			// PortsToConnect wins over PortsToDisconnect. Names are split on commas without
			// trimming, so "a, b" yields " b", which matches no field name.
			if (PortsToConnect != null) {
				connectedPorts = Arrays.asList(PortsToConnect.split(","));
			} else if (PortsToDisconnect != null) {
				unconnectedPorts = Arrays.asList(PortsToDisconnect.split(","));
			}
			
			// The client-model catalog is filled from sp_catalog by a builder class that is looked
			// up by name at run time.
			com.valmeto.cci.client.model.metadata.Catalog clientCatalog = new com.valmeto.cci.client.model.metadata.Catalog();
			Class<?> catalogBuildeClass = Class.forName("com.valmeto.adapter.sdkadapter.metadata.client.builder.CatalogBuilder");
			Method catalogMethod = catalogBuildeClass.getMethod("buildCatalog", com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog.class, com.valmeto.cci.client.model.metadata.Catalog.class);
			catalogMethod.invoke(catalogBuildeClass.newInstance(), sp_catalog, clientCatalog);
			DataOperation dOp = new DataOperation();
			dOp.setConectionAttributes(connectionAttrMap);
			dOp.setEngineType(EngineType.SPARK);
			dOp.setOperationType(OperationTypeEnum.READ);
			// The operation type name follows the record kind: ReadOp for a flat record and CallOp
			// for a procedure. Any other kind leaves it unset.
			if(rec instanceof FlatRecord) {
				dOp.setOperationTypeName(ReadOp);
			} else if(rec instanceof Procedure) {
				dOp.setOperationTypeName(CallOp);
			}
			List<OperationField> operationFields = new ArrayList<>();
			dOp.setOperationFields(operationFields);
			dOp.setCatalog(clientCatalog);
			SemanticMetadataAdapter semAdp = new SemanticMetadataAdapter(AdpID, NMOType);
			Class<?> asoClass = Class.forName("com.valmeto.adapter.sdkadapter.metadata.cciclient.ASOConverterUtil");
			Method operationMethod = asoClass.getMethod("createOperation",  Map.class, DataOperation.class, com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog.class, String.class);   
			// createOperation is also resolved reflectively. It receives the connection
			// attributes, the DataOperation, the catalog and the semantic adapter's pattern name,
			// and returns the SDK operation that rop wraps.
			Object sd_operation = operationMethod.invoke(asoClass.newInstance(), connectionAttrMap,dOp,sp_catalog,semAdp.getPatternName());

			ASOOperation rop = new ASOOperationImpl((SD_ASOOperation)sd_operation);
			CRunTimeContext rtContext = new CRunTimeContextImplExt();
			SampleLoggerDirect logger = new SampleLoggerDirect();
			// Flat records take their capability attributes from the reader property map.
			// Procedures use the call property map when it is present, and an empty map otherwise.
			if (rec instanceof FlatRecord) {
				capAttrMap = new HashMap<String, Object>((Map<String, ?>) testData.getAttributeParams().get(ReaderPropName));
				new CRuntimeAdapter(AdpID, NMOType, ReadOp, logger, rtContext);
			} else if (rec instanceof Procedure) {
				if(testData.getAttributeParams().get(CallPropName) != null) {
					capAttrMap = new HashMap<String, Object>(
						(Map<String, ?>) testData.getAttributeParams().get(
								CallPropName));
				}else {
					capAttrMap = new HashMap<String, Object>();
				}
				new CRuntimeAdapter(AdpID, NMOType, CallOp, logger, rtContext);
			}

			// Find the first platform sink among the projection bindings
			SAD_PlatformSink ps = null;
			ASOOperationImpl ropImpl= (ASOOperationImpl)rop;
			SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
			List<ASOComplexType> complexTypeList = sdoperImpl.getComplexTypes();
			// The labelled break stops both loops at the first projection that contains a platform
			// sink. The order of complex types and bindings therefore decides which sink is used.
			complexTypes:
			for (ASOComplexType cmpType: complexTypeList) {
				SAD_ComplexType cpmplxType=(SAD_ComplexType)cmpType;
				for(SAD_Projection proj:cpmplxType.getProjectionBindings()) {
					List<SD_OperationBase> list = ((SD_Projection)(Object) proj).getAllOfType(SAD_PlatformSink.class);
					if(list.size() > 0) {
						ps = (SAD_PlatformSink) list.get(0);
						break complexTypes;
					}
				}
			}

			// The sink's input operation supplies the fields that make up the port map.
			SAD_Operation psIn = ps.getInputOperation();


			// LinkedHashMap keeps the order returned by psIn.getFields(). Example: fields
			// [id,name,age] with PortsToDisconnect "age" gives {id:true, name:true, age:false}.
			LinkedHashMap<SAD_FieldBase,Boolean> inOutFieldMap = new LinkedHashMap<>();
			LinkedHashMap<String, Boolean> fieldList = new LinkedHashMap<>();
			for (SAD_FieldBase field : psIn.getFields()) {
				if (connectedPorts != null) {
					if (connectedPorts.contains(field.getName())) {
						inOutFieldMap.put(field, true);
						fieldList.put(field.getName(), true);
					} else {
						inOutFieldMap.put(field, false);
						fieldList.put(field.getName(), false);
					}
				} else if (unconnectedPorts != null) {
					if (unconnectedPorts.contains(field.getName())) {
						inOutFieldMap.put(field, false);
						fieldList.put(field.getName(), false);
					} else {
						inOutFieldMap.put(field, true);
						fieldList.put(field.getName(), true);
					}
				} else {
					// target ports not specified, meaning all ports to be
					// connected
					inOutFieldMap.put(field, true);
					fieldList.put(field.getName(), true);
				}
			}
			// An explicit join expression is added as an inner join, with IsNativeJoin passed
			// through. The implicit inner join applies only when no expression is given and
			// implicitJoin is true.
			if (JoinExp!=null){
				if(IsNativeJoin == true){
					ASOOperationUtils.addJoin(rop, IsNativeJoin, JoinExp, JoinPolicyEnum.INNERJOIN);
				}else{
					ASOOperationUtils.addJoin(rop, IsNativeJoin, JoinExp, JoinPolicyEnum.INNERJOIN);
				} 
			}else{
				if (impJoin){
					ASOOperationUtils.setImplicitJoin(rop,JoinPolicyEnum.INNERJOIN);
				}
			}

			// The filter is added only when filterExp is set, and IsNativeFilter decides whether
			// it is native.
			if(FilterExp!=null){
				if(IsNativeFilter) {
					ASOOperationUtils.addFilter(rop, IsNativeFilter, FilterExp);
				}else {
					ASOOperationUtils.addFilter(rop, IsNativeFilter, FilterExp);
				}
			}

			// The cast requires a flat record. A procedure record here would throw
			// ClassCastException, which the catch below turns into a failed Result.
			if (SortFields!=null){
				fillSortMechanism((FlatRecord) rec, SortFields, SortOrders);
				ASOOperationUtils.addSort(rop, true, SortfieldList, SortOrderList);
			}

			// Selection is added only for types other than ALL, and it also casts the record to
			// FlatRecord.
			if(!SelectionType.equals(SelectTypeEnum.ALL)){
				ASOOperationUtils.addSelection(rop, true, (FlatRecord)rec, SelectionType);
			}

			//Set Execution mode Here
			D_OperationRuntimeOptions temp1 = new D_OperationRuntimeOptionsImpl();
			temp1.setExecutionMode(D_ExecutionModeEnum.SPARK);
			sdoperImpl.setOperationFlags(temp1);
			ASOOperationUtils.addCapabilityAttributes(rop, capAttrMap);
			SAD_ASO aso = sdoperImpl.getBaseASO();
			SDKASOAdapter sdkAdapter = new SDKASOAdapter();
			// The runtime config is built from the operation after all transformations and
			// capability attributes are in place, and it is installed as the only entry in the
			// default config list.
			SAD_ASORuntimeConfig runtimeConfig =  sdkAdapter.createRuntimeConfig(aso, connectionName, sdoperImpl);
			List<SADSORuntimeConfig> runtimeConfigList = new ArrayList<>();
			runtimeConfigList.add(runtimeConfig);
			sdoperImpl.setDefaultConfigs(runtimeConfigList);
			D_ASOOperation dso = sdoperImpl._get_imfObject();
			// The schema is derived from the SDK operation together with the same fieldList used
			// for the read-back below.
			StructType st =  SparkUtils.getSchema(sdoperImpl, fieldList);
			
			// A connector without pluggable Scala V2 support ends the run as a failed Result
			// through the thrown exception.
			boolean isScala = ExtensionManager.isPluggableScalaV2Supported(dso,false);
			if(!isScala) {
				throw new Exception("connector doesn't support pluggableScalaV2");
			}
			
			// DataFrameInfo provides the SDK object and template locations for the read. The
			// adapter jar location comes from the ADAPTER_HOME property and is passed as a
			// one-element array.
			DataFrameInfo df = SparkUtils.getDataFrameInfo(dso, false, testData,  fieldList);
			String adpjarloc = CCTFUtils.getProperty("ADAPTER_HOME");
			String[] adpjarlocs = new  String[] {adpjarloc};
			dataFrame = DataFrameUtils.invokeAdapterRead(sc, st, df.sdkObject, df.tplLocations, adpjarlocs);

			// Verify result
			ArrayList<Object[]> data = SparkUtils.readDataFromDataFrame(
					dataFrame, sdoperImpl, fieldList);
			// Rows are read back using the same operation and port map, and the Result from
			// verifyResult is returned directly.
			return SparkUtils.verifyResult(testData, data);
		} catch (Exception e) {
			// Every Exception raised in the steps above becomes a failed Result carrying its
			// message and throwable. This includes the explicit "may not exist" check and the
			// Scala V2 check.
			endResult.setSuccess(false);
			endResult.setMessageToLog(e.getMessage());
			endResult.setThrowable(e);
			return endResult;
		}
	}

	/**
	 * Clears and refills the instance sort lists. Each name takes its first
	 * exact-name field match. Unmatched names are skipped while every order is kept, so "a,x,b"
	 * with "descending,ascending,descending" gives fields [a,b] against three orders.
	 */
	private void fillSortMechanism(FlatRecord rec, String allSortFields,
			String allSortOrder) {
		// split(",") drops trailing empty entries, so "a,b," gives two names. CCTFUtils.sortOrders
		// is asked for as many orders as there are names.
		List<String> sortFields = Arrays.asList(allSortFields.split(","));
		List<String> sortOrder = CCTFUtils.sortOrders(allSortOrder, sortFields.size());
		SortfieldList.clear();
		SortOrderList.clear();
		for (int i = 0; i < sortFields.size(); i++) {
			// The name match is exact and case-sensitive, because contentEquals compares the
			// characters of the field name.
			for (int j = 0; j < rec.getFieldList().size(); j++) {
				if (sortFields.get(i).contentEquals(
						rec.getFieldList().get(j).getName())) {
					SortfieldList.add((Field) rec.getFieldList().get(j));
					break;
				}
			}
		}
		for (int i = 0; i < sortOrder.size(); i++) {
			// The comparison is case-insensitive, so "DESCENDING" gives DESCENDING. Any other
			// value, including a misspelling, falls to ASCENDING.
			switch (sortOrder.get(i).toLowerCase()) {
			case "descending":
				SortOrderList.add(SortOrderEnum.DESCENDING);
				break;
			case "ascending":
			default:
				SortOrderList.add(SortOrderEnum.ASCENDING);
				break;
			}

		}
	}

}
