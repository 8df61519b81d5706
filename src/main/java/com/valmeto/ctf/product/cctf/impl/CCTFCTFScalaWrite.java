/*
 * Runs a Spark round trip through a connector: it reads a source object into a dataframe, can tag
 * rows for a data-driven write, writes the result to a target, and reads the target back for
 * checking. scalaWrite is the entry point. It calls setupEnv to copy test parameters into fields,
 * then getDataFrame to build a read operation and call the adapter read, then builds a matching
 * write operation and calls the adapter write. Both operations are built the same way: browse a
 * catalog, convert it to a client catalog and create the operation by reflection, mark each field
 * connected or not, then attach capability attributes and a Spark runtime config. getDataFrame
 * leaves srcAsoOp, srcCatalog and catalogReader set, and scalaWrite's create-target path reads
 * them, so the read must run before the write.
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
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_GenericModelExtensionNode;
import com.valmeto.adapter.sdkadapter.metadata.sdkasoadapter.SDKASOAdapter;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.SemanticMetadataAdapter;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_NativeSink;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.manual.SD_NativeSink;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_PlatformSource;
import com.valmeto.adapter.sdkadapter.scalatask.DataFrameUtils;
import com.valmeto.basemodel.utils.metadata.genericextension.impl.ExtensionContainerImpl;
import com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto.SABooleanValue;
import com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto.SAExtensionAttribute;
import com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto.SAIntValue;
import com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto.SAStringValue;
import com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto.SAValueType;
import com.valmeto.cci.client.model.common.EngineType;
import com.valmeto.cci.client.model.operation.DataOperation;
import com.valmeto.cci.client.model.operation.OperationField;
import com.valmeto.cci.client.model.operation.OperationTypeEnum;
import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.SparkUtils;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.metadata.common.dsoconfig.semantic.auto.SADSORuntimeConfig;
import com.valmeto.metadata.common.mapping.Mapping;
import com.valmeto.platform.adaptersdk.extpointmgr.DataFrameInfo;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.Record;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.impl.CatalogImpl;
import com.valmeto.sdk.adapter.metadata.impl.FlatRecordImpl;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;
import com.valmeto.sdk.adapter.metadata.utils.FlatRecordHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.spark.sql.Column;
import org.apache.spark.sql.Dataset;
import org.apache.spark.sql.types.DataType;
import org.apache.spark.sql.types.DataTypes;
import org.apache.spark.sql.types.StructType;

/**
 * Keeps per-run state in instance fields that each setupEnv and getDataFrame call overwrites;
 * srcCatalog is static, so every instance shares it.
 */
public class CCTFCTFScalaWrite {
	DataFrameInfo df;
	Mapping mapping = null;
	/**
	 * Maps port name to its connected flag in field order; getDataFrame replaces it with the read
	 * projection's map, while the write side keeps its own local map.
	 */
	LinkedHashMap<String, Boolean> fieldList = new LinkedHashMap<>();
	StructType st;
	Object sc;

	private String AdpID;
	private String NMOType;
	private RecordInfo sourceRecordInfo;
	private RecordInfo targetRecordInfo;
	private RecordInfo verificationRecordInfo;
	private String ReadOp;
	private String WriteOp;
	private String connectionName;
	private String targetConnection;
	private String ReaderPropName;
	private String WriterPropName;
	private String OutputFile;
	private String FilterExp;
	private boolean IsNativeFilter;
	private String PortsToConnect;
	private String PortsToDisconnect;
	private String writeOperation;
	private String updateColumn;
	private String importOptions;
	private String dataFormatOption;
	private String targetReaderProperty;
	private String targetDataFormat;
	private CCTFConf config = null;
	private String schemaPath = null;
	private String flatConfig;
	private String query = null;
	/**
	 * Becomes true only when query is non-empty, and then getDataFrame browses the query object
	 * instead of sourceRecordInfo.
	 */
	private boolean isQuery = false;
	private String sparkConf;
	private String insertCondition;
	private String updateCondition;
	private String deleteCondition;
	private String rejectCondition;
	/**
	 * When true, scalaWrite creates the target from the source operation instead of browsing an
	 * existing target record.
	 */
	private boolean isCreateTarget;
	/**
	 * Sdk object of the read operation, set by getDataFrame and passed to createTarget by
	 * scalaWrite.
	 */
	SD_ASOOperation srcAsoOp;
	/**
	 * Static copy of the sdk catalog from the last getDataFrame call, shared by every instance.
	 */
	public static SP_Catalog srcCatalog;
	
	/**
	 * Catalog browsed for the read, kept so the create-target path can look up the source record
	 * again.
	 */
	Catalog catalogReader;

	/**
	 * Copies test and attribute parameters into fields; a string field is null when its key is
	 * absent, and later code tests several of them for null to pick a path. Both getDataFrame and
	 * scalaWrite call it, so a write runs it twice, and the second run sees the params map after
	 * the first run's dataFormat edit.
	 */
	public void setupEnv(Params testData) {
		AdpID = testData.getTestParams().get("adapID");
		NMOType = testData.getTestParams().get("nmoType");
		connectionName = testData.getTestParams().get("ConnectionName");
		ReadOp = testData.getTestParams().get("readOp");
		WriteOp = testData.getTestParams().get("writeOp");
		// The three record infos and createTarget all come from the OtherParamaters attribute map;
		// createTarget is unboxed directly, so that entry must be present.
		sourceRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters"))
				.get("SourceRecordInfo");
		targetRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters"))
				.get("TargetRecordInfo");
		verificationRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters"))
				.get("VerificationRecordInfo");
		targetConnection = testData.getTestParams().get("TargetConnection");
		ReaderPropName = testData.getTestParams().get("ReaderProperty");
		WriterPropName = testData.getTestParams().get("WriterProperty");
		FilterExp = testData.getTestParams().get("filterExp");
		PortsToConnect = testData.getTestParams().get("PortsToConnect");
		PortsToDisconnect = testData.getTestParams().get("PortsToDisconnect");
		schemaPath = testData.getTestParams().get("schemaFilePath");
		dataFormatOption = testData.getTestParams().get("dataFormat");
		flatConfig = testData.getTestParams().get("flatFormatConfig");
		this.targetReaderProperty = testData.getTestParams().get("TargetReaderProperty");
		this.targetDataFormat = testData.getTestParams().get("TargetDataFormat");
		sparkConf = testData.getTestParams().get("sparkConf");
		insertCondition = testData.getTestParams().get("InsertCondition");
		updateCondition = testData.getTestParams().get("UpdateCondition");
		deleteCondition = testData.getTestParams().get("DeleteCondition");
		rejectCondition = testData.getTestParams().get("RejectCondition");
		this.isCreateTarget = (boolean) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("createTarget");
		this.query = testData.getTestParams().get("query");
		// The text "read from data file", in any letter case, turns schemaPath into null before it
		// is handed to catalog browsing.
		if (schemaPath != null && schemaPath.equalsIgnoreCase("read from data file")) {
			schemaPath = null;
		}

		OutputFile = testData.getOutputFile();

		IsNativeFilter = false;

		// Only the value "true", in any letter case, makes the filter native; any other value or a
		// missing key leaves it non-native.
		if (testData.getTestParams().get("isNativeFilter") != null) {
			IsNativeFilter = testData.getTestParams().get("isNativeFilter").equalsIgnoreCase("true");
		}

		writeOperation = testData.getTestParams().get("WriteOperation");
		updateColumn = testData.getTestParams().get("UpdateKeyColumn");
		importOptions = testData.getTestParams().get("importOptions");
		// "None" as data format is cleared both in the params map and in the field, so the second
		// setupEnv run finds null directly.
		if (testData.getTestParams().get("dataFormat") != null
				&& testData.getTestParams().get("dataFormat").equalsIgnoreCase("None")) {

			testData.getTestParams().put("dataFormat", null);
			this.dataFormatOption = null;
		}
		if (!CCTFUtils.isEmptyOrNull(query)) {
			isQuery = true;
		}

		// Loads the CCTF configuration for the adapter id; this is the last step, after every
		// parameter has been read.
		config = CCTFUtils.init(AdpID);
	}

	

	/**
	 * Builds a Spark read operation for the source object and returns the dataframe made by the
	 * adapter read. It sets srcAsoOp, srcCatalog, catalogReader and fieldList as a side effect,
	 * and any failure is rethrown to the caller.
	 */
	public Object getDataFrame(Params testData, Object sc) throws Exception {
		setupEnv(testData);
		// Create one dataframe using adapter

		Object dataFrame = null;
		HashMap<String, Object> connectionAttrMap = new HashMap<>();
		// Copies the named connection's attributes, so the operation receives this copy and not
		// the map held in the params.
		connectionAttrMap = new HashMap<>(testData.getAttributeParams().get(connectionName));
		List<String> mySpecialPort = new ArrayList<>();
		// Runtime attributes of the reader property, passed to single-object catalog browsing.
		HashMap<String, String> runtimeAtrributes = CCTFUtils.getAttributes(testData, ReaderPropName);
		try {
			FlatRecord flR = null;
			HashMap<String, Object> flatDFCAttrMap = null;

			if (flatConfig != null) {
				flatDFCAttrMap = new HashMap<>(testData.getAttributeParams().get(flatConfig));
			}
			
			Record rec;
			
			// A query read browses a catalog built from the query text; otherwise the single
			// object in sourceRecordInfo is browsed with the format, schema and flat-file
			// settings.
			if (isQuery) {

				catalogReader = CCTFCTFMetadataBrowse.getCatalogForQueryObject(connectionAttrMap,
						AdpID, NMOType, query, importOptions);

				// The record is looked up with a null name among the query catalog's records; a
				// null result ends the read with an exception naming the query.
				rec = CCTFCTFMetadataBrowse.getRecord(CCTFCTFMetadataBrowse.getRecords(catalogReader), null);
				if (rec == null) {
					throw new Exception("Object from query - " + query + " may not exist");
				}
				FlatRecordImpl queryRec = (FlatRecordImpl) rec;
				// Attaches the query text to the record's sdk object inside catalogReader, whose
				// sdk catalog is what the operation builder below receives.
				queryRec.getSdkObject().setQuery(query);
				// Publishes the sdk catalog through CCTFUtils.spCatalog, which is read back just
				// below to build the operation.
				CCTFUtils.spCatalog = ((CatalogImpl) catalogReader).getSdkObject();
			} else {
				catalogReader = CCTFCTFMetadataBrowse.getCatalogForSingleObject(connectionName, connectionAttrMap, AdpID,
						NMOType, sourceRecordInfo, importOptions, dataFormatOption, schemaPath, ReadOp, flatDFCAttrMap,
						runtimeAtrributes);
				rec = CCTFCTFMetadataBrowse.getRecord(catalogReader, sourceRecordInfo.getRecordName());
				if (rec == null) {
					throw new Exception("The Reader object - " + sourceRecordInfo.getRecordDisplayName() + " may not exist");
				}
				CCTFUtils.spCatalog = ((CatalogImpl) catalogReader).getSdkObject();
			}
			SP_Catalog sp_catalog = CCTFUtils.spCatalog;
			// Also stored in the static srcCatalog, which scalaWrite later passes to createTarget.
			this.srcCatalog = CCTFUtils.spCatalog;

			HashMap<String, Object> readCapAttrMap = new HashMap<>(
					testData.getAttributeParams().get(ReaderPropName));
			if (rec instanceof FlatRecord) {
				flR = (FlatRecord) rec;
			}
			
			List<String> connectedPorts = null;
			List<String> unconnectedPorts = null;
			// PortsToConnect wins when both lists are given; names are split on commas without
			// trimming, so each entry must match a field name exactly.
			if (this.PortsToConnect != null) {
				connectedPorts = Arrays.asList(this.PortsToConnect.split(","));
			} else if (this.PortsToDisconnect != null) {
				unconnectedPorts = Arrays.asList(this.PortsToDisconnect.split(","));
			}
			
			
			

			com.valmeto.cci.client.model.metadata.Catalog clientCatalog = new com.valmeto.cci.client.model.metadata.Catalog();

			// set SP_Catalog sdk object to client catalog object
			Class<?> catalogBuildeClass = Class
					.forName("com.valmeto.adapter.sdkadapter.metadata.client.builder.CatalogBuilder");
			Method catalogMethod = catalogBuildeClass.getMethod("buildCatalog", SP_Catalog.class,
					com.valmeto.cci.client.model.metadata.Catalog.class);
			catalogMethod.invoke(catalogBuildeClass.newInstance(), sp_catalog, clientCatalog);

			// Describes a Spark READ of the ReadOp operation type over the source connection's
			// attributes, with an empty operation field list.
			DataOperation dOp = new DataOperation();
			dOp.setConectionAttributes(connectionAttrMap);
			dOp.setEngineType(EngineType.SPARK);
			dOp.setOperationType(OperationTypeEnum.READ);

			dOp.setOperationTypeName(ReadOp);

			List<OperationField> operationFields = new ArrayList<>();
			dOp.setOperationFields(operationFields);

			dOp.setCatalog(clientCatalog);

			SemanticMetadataAdapter semAdp = new SemanticMetadataAdapter(AdpID, NMOType);

			Class<?> asoClass = Class.forName("com.valmeto.adapter.sdkadapter.metadata.cciclient.ASOConverterUtil");
			// The converter's createOperation is also called reflectively, with the connection
			// attributes, the operation description, the sdk catalog and the adapter's pattern
			// name; the result is cast to SD_ASOOperation.
			Method operationMethod = asoClass.getMethod("createOperation", Map.class, DataOperation.class,
					SP_Catalog.class, String.class);
			Object sd_operation = operationMethod.invoke(asoClass.newInstance(), connectionAttrMap, dOp, sp_catalog,
					semAdp.getPatternName());
			ASOOperation rop = new ASOOperationImpl((SD_ASOOperation) sd_operation);
			ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
			SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
			srcAsoOp = sdoperImpl;
			// Takes the first capability type, its first projection binding and its first platform
			// sink; the sink's input operation fields are the ports offered to the dataframe. Each
			// of these lists must be non-empty, or get(0) throws.
			SAD_ComplexType complexType = sdoperImpl.getOwnedCapabilityTypes().get(0);
			SD_Projection projection = (SD_Projection) complexType.getProjectionBindings().get(0);
			List<SD_OperationBase> p_list = projection.getAllOfType(SAD_PlatformSink.class);
			
			SAD_PlatformSink ps = (SAD_PlatformSink) p_list.get(0);
			SAD_Operation psIn = ps.getInputOperation();
			LinkedHashMap<SAD_FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<SAD_FieldBase, Boolean>();
			LinkedHashMap<String, Boolean> fieldList = new LinkedHashMap<String, Boolean>();
			// Example with fields A, B, C: PortsToConnect "A,C" gives A=true, B=false, C=true;
			// PortsToDisconnect "B" gives the same flags; with neither list every field is true.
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
					inOutFieldMap.put(field, true);
					fieldList.put(field.getName(), true);

				}

			}

			// Stores the map on the instance, replacing the field that the local variable shadows.
			this.fieldList = fieldList;
			
			// The boolean passed to addFilter marks the filter expression as native or not,
			// following isNativeFilter.
			if (this.FilterExp != null) {
				if (this.IsNativeFilter == true) {
					ASOOperationUtils.addFilter(rop, true, this.FilterExp);
				} else {
					ASOOperationUtils.addFilter(rop, false, this.FilterExp);
				}
			}
			
			// Marks the operation for Spark execution before the runtime config and schema are
			// derived from it.
			D_OperationRuntimeOptions temp1 = new D_OperationRuntimeOptionsImpl();
			temp1.setExecutionMode(D_ExecutionModeEnum.SPARK);
			sdoperImpl.setOperationFlags(temp1);

			// Reader capability attributes are applied first, then a runtime config for the source
			// connection becomes the operation's single default config.
			ASOOperationUtils.addCapabilityAttributes(rop, readCapAttrMap);
			SAD_ASO aso = sdoperImpl.getBaseASO();
			SDKASOAdapter sdkAdapter = new SDKASOAdapter();
			SAD_ASORuntimeConfig runtimeConfig = sdkAdapter.createRuntimeConfig(aso, connectionName, sdoperImpl);
			List<SADSORuntimeConfig> runtimeConfigList = new ArrayList<SADSORuntimeConfig>();
			((List) runtimeConfigList).add(runtimeConfig);
			sdoperImpl.setDefaultConfigs(runtimeConfigList);
			D_ASOOperation dso = sdoperImpl._get_imfObject();

			// The schema is derived from the operation and the connected flags, so disconnected
			// ports are passed to it along with connected ones.
			StructType st = SparkUtils.getSchema(sdoperImpl, fieldList);
			
			// Only connectors that support the pluggable Scala V2 path can be read here; others
			// end the read with an exception.
			boolean isScala = ExtensionManager.isPluggableScalaV2Supported(dso, false);
			if (!isScala) {
				throw new Exception("connector doesn't support pluggableScalaV2");
			}
			DataFrameInfo df = SparkUtils.getDataFrameInfo(dso, false, testData, fieldList);

			// The adapter jar location comes from the ADAPTER_HOME property and is passed as the
			// only entry of the jar-location array.
			String adpjarloc = CCTFUtils.getProperty("ADAPTER_HOME");

			String[] adpjarlocs = { adpjarloc };

			// Calls the adapter read with the Spark context, schema, sdk object and template
			// locations from the DataFrameInfo.
			dataFrame = DataFrameUtils.invokeAdapterRead(sc, st, df.sdkObject, df.tplLocations, adpjarlocs);
		} catch (Exception e) {
			throw e;
		}

		return dataFrame;

	}




	/**
	 * Runs read, optional row tagging, write and read-back. On success it returns readBackScala's
	 * result; on any exception it returns a failed Result carrying the message and the throwable
	 * instead of throwing.
	 */
	public Result scalaWrite(Params testData) {
		Result endResult = new Result(true, null);
		setupEnv(testData);
		
		try {
			// The Spark context is fetched once and shared by the read, the write and the
			// read-back; sparkConf is applied only when it is non-empty.
			Object sc = SparkUtils.getSparkContext();
			if (!CCTFUtils.isEmptyOrNull(this.sparkConf)) {
				SparkUtils.setSparkConf(sc, this.sparkConf);
			}

			Object dataFrame = null;

			// Create one dataframe using adapter

			dataFrame = this.getDataFrame(testData, sc);

			// Now make the call to the write part

			if (writeOperation.equalsIgnoreCase("datadriven")) {

				dataFrame = this.handleDataDriven(dataFrame);
			}

			HashMap<String, Object> connectionAttrMap = null;

			// Without a TargetConnection the write goes back to the source connection.
			if (this.targetConnection == null) {
				this.targetConnection = this.connectionName;
			}
			connectionAttrMap = new HashMap<>(
					testData.getAttributeParams().get(this.targetConnection));

			HashMap<String, String> runtimeAtrributes = CCTFUtils.getAttributes(testData, this.WriterPropName);

			HashMap<String, Object> flatDFCAttrMap = null;

			if (this.flatConfig != null) {
				flatDFCAttrMap = new HashMap<>(testData.getAttributeParams().get(this.flatConfig));
			}
			Catalog catalogWriter = null;
			Record rec = null;

			// Creates the target from the read operation and catalog left by getDataFrame; the
			// record used afterwards is the source record fetched again from catalogReader, so the
			// key and port steps work on the source's fields.
			if (this.isCreateTarget) {
				HashMap<String, Object> wAttr = new HashMap<>(
						testData.getAttributeParams().get(this.WriterPropName));
				catalogWriter = CCTFCTFMetadata.createTarget(testData, srcAsoOp, srcCatalog);
				SP_Catalog spCatalog = CCTFUtils.spCatalog;
				rec = CCTFCTFMetadataBrowse.getRecord(catalogReader, sourceRecordInfo.getRecordName());
			} else {
				// Otherwise the existing target object is browsed with the writer's runtime
				// attributes and the same format, schema and flat-file settings as the read.
				catalogWriter = CCTFCTFMetadataBrowse.getCatalogForSingleObject(this.targetConnection, connectionAttrMap,
						AdpID, NMOType, this.targetRecordInfo, this.importOptions, this.dataFormatOption,
						this.schemaPath, this.WriteOp, flatDFCAttrMap, runtimeAtrributes);
				rec = CCTFCTFMetadataBrowse.getRecord(catalogWriter, this.targetRecordInfo.getRecordName());
				
			
			}
			// Whatever CCTFUtils.spCatalog holds after the browse or createTarget step is the
			// catalog the write operation is built from.
			SP_Catalog sp_catalog = CCTFUtils.spCatalog;
			FlatRecord flatRecord = null;
			if (rec == null) {
				throw new Exception("The Target object - " + this.targetRecordInfo.getRecordDisplayName() + " may not exist");
			}
			if (rec instanceof FlatRecord) {
				flatRecord = (FlatRecord) rec;
			}

			// Example: UpdateKeyColumn "ID" matching one field adds a one-field primary key;
			// "ID,REGION" matching two removes any existing key first and then adds both; no match
			// changes nothing. Names are split on commas and compared exactly.
			if (updateColumn != null && !updateColumn.isEmpty()) {
				List<String> updateColumns = Arrays.asList(updateColumn.split(","));
				List<Field> fieldList = new ArrayList<>();
				if (flatRecord.getFieldList().size() > 0) {
					for (FieldBase field : flatRecord.getFieldList()) {
						if (updateColumns.contains(field.getName())) {
							fieldList.add((Field) field);
						}
					}
				}
				if (fieldList.size() == 1) {
					FlatRecordHelper.addPrimaryKey(flatRecord, fieldList, "primaryKeyName");
				} else if (fieldList.size() > 1) {
					if (flatRecord.getPrimaryKey() != null) {
						FlatRecordHelper.removePrimaryKey(flatRecord, flatRecord.getPrimaryKey());
					}

					FlatRecordHelper.addPrimaryKey(flatRecord, fieldList, "primaryKeyName");
				}
			}
			
			// The same port lists as the read are applied to the write side, with PortsToConnect
			// taking priority.
			List<String> connectedPorts = null;
			List<String> unconnectedPorts = null;
			if (this.PortsToConnect != null) {
				connectedPorts = Arrays.asList(this.PortsToConnect.split(","));
				
			} else if (this.PortsToDisconnect != null) {
				unconnectedPorts = Arrays.asList(this.PortsToDisconnect.split(","));
			}
			
			

			HashMap<String, Object> writeCapAttrMap = new HashMap<>(
					testData.getAttributeParams().get(this.WriterPropName));
			
			com.valmeto.cci.client.model.metadata.Catalog clientCatalog = new com.valmeto.cci.client.model.metadata.Catalog();

		
			Class<?> catalogBuildeClass = Class
					.forName("com.valmeto.adapter.sdkadapter.metadata.client.builder.CatalogBuilder");
			Method catalogMethod = catalogBuildeClass.getMethod("buildCatalog", SP_Catalog.class,
					com.valmeto.cci.client.model.metadata.Catalog.class);
			catalogMethod.invoke(catalogBuildeClass.newInstance(), sp_catalog, clientCatalog);

		
			// Describes a Spark WRITE of the WriteOp operation type over the target connection's
			// attributes.
			DataOperation dOp = new DataOperation();
			dOp.setConectionAttributes(connectionAttrMap);
			dOp.setEngineType(EngineType.SPARK);
			dOp.setOperationType(OperationTypeEnum.WRITE);

			dOp.setOperationTypeName(this.WriteOp);

			List<OperationField> operationFields = new ArrayList<>();
			dOp.setOperationFields(operationFields);

			dOp.setCatalog(clientCatalog);

			
			SemanticMetadataAdapter semAdp = new SemanticMetadataAdapter(AdpID, NMOType);

			Class<?> asoClass = Class.forName("com.valmeto.adapter.sdkadapter.metadata.cciclient.ASOConverterUtil");
			Method operationMethod = asoClass.getMethod("createOperation", Map.class, DataOperation.class,
					SP_Catalog.class, String.class);
			Object sd_operation = operationMethod.invoke(asoClass.newInstance(), connectionAttrMap, dOp, sp_catalog,
					semAdp.getPatternName());
			ASOOperation rop = new ASOOperationImpl((SD_ASOOperation) sd_operation);

			// Writer capability attributes are applied before the projection is inspected.
			ASOOperationUtils.addCapabilityAttributes(rop, writeCapAttrMap);

			ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
			SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
			SAD_ComplexType complexType = sdoperImpl.getOwnedCapabilityTypes().get(0);
			SD_Projection projection = (SD_Projection) complexType.getProjectionBindings().get(0);
			// On the write side the ports come from the first platform source of the projection,
			// and the first native sink holds the target record.
			List<SD_OperationBase> list = projection.getAllOfType(SAD_PlatformSource.class);
			SAD_PlatformSource ps = (SAD_PlatformSource) list.get(0);
			
			SD_NativeSink sink = (SD_NativeSink) projection.getAllOfType(SAD_NativeSink.class).get(0);
			
			// A created target's native record takes the target record name and gets the writer
			// attributes as extension values.
			if (isCreateTarget) {
				sink.getNativeRecord().setName(this.targetRecordInfo.getRecordName());
				setAdvancedPropertiesAsExtension(writeCapAttrMap,
						(com.valmeto.sdk.adapter.metadata.patternblocks.flatrecord.semantic.iface.FlatRecord) sink.getNativeRecord());
			}
			

			// Marks write ports with the same rules as the read; this local map, not the instance
			// field, drives the write schema.
			LinkedHashMap<SAD_FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<SAD_FieldBase, Boolean>();
			LinkedHashMap<String, Boolean> fieldList = new LinkedHashMap<String, Boolean>();
			for (SAD_FieldBase field : ps.getFields()) {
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
					inOutFieldMap.put(field, true);
					fieldList.put(field.getName(), true);

				}

			}

		
			D_OperationRuntimeOptions temp1 = new D_OperationRuntimeOptionsImpl();
			temp1.setExecutionMode(D_ExecutionModeEnum.SPARK);
			sdoperImpl.setOperationFlags(temp1);
			SAD_ASO aso = sdoperImpl.getBaseASO();
			SDKASOAdapter sdkAdapter = new SDKASOAdapter();
			// The runtime config is built for the target connection, which may have been defaulted
			// to the source connection above.
			SAD_ASORuntimeConfig runtimeConfig = sdkAdapter.createRuntimeConfig(aso, this.targetConnection, sdoperImpl);
			List<SADSORuntimeConfig> runtimeConfigList = new ArrayList<SADSORuntimeConfig>();
			((List) runtimeConfigList).add(runtimeConfig);
			sdoperImpl.setDefaultConfigs(runtimeConfigList);
			D_ASOOperation dso = sdoperImpl._get_imfObject();
			// Only connectors supporting the pluggable Scala V2 path can write here; others end as
			// a failed Result.
			boolean check = ExtensionManager.isPluggableScalaV2Supported(dso, false);
			if (!check)
				throw new Exception ("Connector Doesn't support PluggableScalaV2");
			Object st = SparkUtils.getSchema(sdoperImpl, fieldList);
			
			DataFrameInfo df = SparkUtils.getDataFrameInfo(dso, false, testData, fieldList);

			String adpjarloc = CCTFUtils.getProperty("ADAPTER_HOME");

			String[] adpjarlocs = { adpjarloc };
			
			// Hands the dataframe from the read, tagged or not, to the adapter write together with
			// the write operation name.
			DataFrameUtils.invokeAdapterWrite(sc, st, df.sdkObject, df.tplLocations, adpjarlocs, this.writeOperation, dataFrame);
			
			// The read-back reuses the source reader property when no TargetReaderProperty is
			// given, and the source data format when no TargetDataFormat is given.
			if (CCTFUtils.isEmptyOrNull(this.targetReaderProperty)) {
				this.targetReaderProperty = this.ReaderPropName;
			}
			
			// Reads the target object back with the same port lists; that Result becomes the
			// method's result.
			return SparkUtils.readBackScala(testData, sc, targetConnection, this.targetReaderProperty, flatConfig, this.AdpID,
					this.NMOType, this.targetRecordInfo, this.importOptions,
					CCTFUtils.isEmptyOrNull(this.targetDataFormat) ? this.dataFormatOption : this.targetDataFormat,
					schemaPath, this.ReadOp, this.PortsToConnect, this.PortsToDisconnect);
			
			
		} catch (Exception e) {
			// Every exception in the run is turned into this failed Result, so callers never see
			// it thrown.
			endResult.setSuccess(false);
			endResult.setMessageToLog(e.getMessage());
			endResult.setThrowable(e);
			return endResult;
		
		}
	
		
	}




	/**
	 * Overwrites the value of each extension attribute on the record whose property name is a key
	 * with a non-null value in writeCapAttrMap. Keys without a matching attribute are ignored,
	 * other attributes keep their values, and the edited list is set back on the generic
	 * container.
	 */
	public void setAdvancedPropertiesAsExtension(HashMap<String, Object> writeCapAttrMap,
			com.valmeto.sdk.adapter.metadata.patternblocks.flatrecord.semantic.iface.FlatRecord flatRecord) {
		ExtensionContainerImpl extf = new ExtensionContainerImpl();
		Map<String, Object> attribs = new HashMap<String, Object>();
		// The extensions are cast through Object to reach the generic container that holds the
		// attribute list.
		SAL_GenericModelExtensionNode S = (SAL_GenericModelExtensionNode) (Object) flatRecord.getExtensions();
		List<SAExtensionAttribute> attr = S.getGenericContainer().getAttributes();
		for (SAExtensionAttribute att : attr) {
			String name = att.getPropertyName();
			Object cctfValueForProp = writeCapAttrMap.get(name);
			if (cctfValueForProp != null) {
				// The new value is created under the record's root object with the type that
				// matches the Java value.
				SAValueType val = getValueType(flatRecord, cctfValueForProp, Collections.EMPTY_LIST);
				att.setPropertyValue(val);
			}
					
		}
		S.getGenericContainer().setAttributes(attr);
	}



	/**
	 * Wraps a value in a typed extension value created under the record's root object: Boolean and
	 * Integer map to their typed values, and anything else is cast to String, so another type such
	 * as Long throws ClassCastException.
	 */
	private SAValueType getValueType(
			com.valmeto.sdk.adapter.metadata.patternblocks.flatrecord.semantic.iface.FlatRecord flatRecord,
			Object cctfValueForProp, List<Object> emptyList) {
		if (cctfValueForProp instanceof Boolean) {
			SABooleanValue returnValue = SABooleanValue.newObj(((SP_FlatRecord) flatRecord).getRootObj());
			returnValue.setDataValue((boolean) cctfValueForProp);
			return returnValue;

		} else if (cctfValueForProp instanceof Integer) {
			SAIntValue returnValue = SAIntValue.newObj(((SP_FlatRecord) flatRecord).getRootObj());
			returnValue.setDataValue((int) cctfValueForProp);
			return returnValue;

		} else {// string
			SAStringValue returnValue = SAStringValue.newObj(((SP_FlatRecord) flatRecord).getRootObj());
			returnValue.setDataValue((String) cctfValueForProp);
			return returnValue;
		}
	}

	
	// Adds the INFA_META_ROW_TYPE column (0 by default, 1 update, 2 delete, 3 reject) depending on the
	// conditions specified in the data driven scenario
	private Object handleDataDriven(Object dataFrame) throws Exception {
		
		try {
		
			// Spark calls are made by reflection on the untyped dataframe object.
			Class<?> clazz = Class.forName("org.apache.spark.sql.Dataset");
			Method withColumnMethod = clazz.getMethod("withColumn", String.class, Column.class);
			Class<?> clazzlit = Class.forName("org.apache.spark.sql.functions");
			Method litMethod = clazzlit.getMethod("lit", Object.class);
			// Every row starts with 0 in an integer column; withColumn on the same name later
			// replaces that column in place, so the split-off sets keep the column order that
			// union, which matches by position, needs.
			Object lit = litMethod.invoke(null, 0);
			Class<?> clazzcast = Class.forName("org.apache.spark.sql.Column");
			Method castMethod = clazzcast.getMethod("cast", DataType.class);
			Object litWithType = castMethod.invoke(lit, DataTypes.IntegerType);
			dataFrame = withColumnMethod.invoke(dataFrame, "INFA_META_ROW_TYPE", litWithType);
			Method whereMethod = clazz.getMethod("where", String.class);
			Method exceptMethod = clazz.getMethod("exceptAll", Dataset.class);
			Object dataFrameUpdate = null;
			// The order sets precedence: delete and reject only see rows left after the earlier
			// splits. Example: r1 matches update and delete, r2 only delete, r3 neither, so they
			// end as r1=1, r2=2 and r3=0. Each condition is a SQL expression string given to
			// where.
			if (!CCTFUtils.isEmptyOrNull(this.updateCondition)) {
				dataFrameUpdate = whereMethod.invoke(dataFrame, this.updateCondition);
				lit = litMethod.invoke(null, 1);
				litWithType = castMethod.invoke(lit, DataTypes.IntegerType);
				// exceptAll removes only the split-off rows and keeps duplicates of the rest.
				dataFrame = exceptMethod.invoke(dataFrame, dataFrameUpdate);
				dataFrameUpdate = withColumnMethod.invoke(dataFrameUpdate, "INFA_META_ROW_TYPE", litWithType);
				
				
			}
			Object dataFrameDelete = null;
			if (!CCTFUtils.isEmptyOrNull(this.deleteCondition)) {
				dataFrameDelete = whereMethod.invoke(dataFrame, this.deleteCondition);
				lit = litMethod.invoke(null, 2);
				litWithType = castMethod.invoke(lit, DataTypes.IntegerType);
				dataFrame = exceptMethod.invoke(dataFrame, dataFrameDelete);
				dataFrameDelete = withColumnMethod.invoke(dataFrameDelete, "INFA_META_ROW_TYPE", litWithType);
				
			}
			Object dataFrameReject = null;
			if (!CCTFUtils.isEmptyOrNull(this.rejectCondition)) {
				dataFrameReject = whereMethod.invoke(dataFrame, this.rejectCondition);
				lit = litMethod.invoke(null, 3);
				litWithType = castMethod.invoke(lit, DataTypes.IntegerType);
				dataFrame = exceptMethod.invoke(dataFrame, dataFrameReject);
				dataFrameReject = withColumnMethod.invoke(dataFrameReject, "INFA_META_ROW_TYPE", litWithType);
			}
		
			// Untagged rows come first, then update, delete and reject rows; a category with no
			// condition adds nothing.
			Method unionMethod = clazz.getMethod("union", Dataset.class);
			
			if (dataFrameUpdate != null) {
				dataFrame = unionMethod.invoke(dataFrame, dataFrameUpdate);
			}
			if (dataFrameDelete != null) {
				dataFrame = unionMethod.invoke(dataFrame, dataFrameDelete);
			}
			if (dataFrameReject != null) {
				dataFrame =  unionMethod.invoke(dataFrame, dataFrameReject);		
			}
			
			return dataFrame;
		} catch (Exception e) {
			// Reflection and Spark failures are rethrown unchanged to scalaWrite, which reports
			// them as a failed Result.
			throw e;
		}
	
	}
	

}
