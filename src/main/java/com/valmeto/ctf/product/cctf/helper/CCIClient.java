/*
 * Runs a connector's runtime API for test cases, driven by a Params object whose values init
 * copies into static fields. createReadOperation and createWriteOrReadOperation build an
 * ASOOperation from browsed catalog metadata, the connection attributes and capability attributes.
 * reader runs such an operation against a live connection and collects the rows, FFreader turns a
 * comma-separated flat file into typed rows, and writeData writes rows through a write operation.
 * All state is static and shared by every caller, so init must run before any operation is built,
 * and cleanUp or deinit clears it between tests. The constructor must run first because
 * setClassLoader needs the extension manager it stores.
 */
package com.valmeto.ctf.product.cctf.helper;

import com.valmeto.adapter.sdkadapter.aso.runtime.D_ExecutionModeEnum;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperationRuntimeOptionsImpl;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.metadata.client.utils.ConnectionModelConverterUtil;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_PlatformField;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_PlatformSource;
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
import com.valmeto.cci.runtime.utils.CRowsStatInfo;
import com.valmeto.cci.runtime.utils.CRunTimeContext;
import com.valmeto.cci.runtime.utils.CUpdateStrategy;
import com.valmeto.cci.runtime.utils.impl.CRunTimeContextImplExt;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.cctf.impl.CCTFCTFMetadataBrowse;
import com.valmeto.ctf.product.cloud.helper.Utils;
import com.valmeto.ctf.testng.InitialParameterResolver;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterClassLoader;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.FieldBase;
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
import com.valmeto.sdk.adapter.metadata.utils.FlatRecordHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.testng.Assert;

/**
 * Every field is static, so all instances and threads share one active test configuration, and a
 * second init replaces the first.
 */
public class CCIClient {
	private static String AdpID;
	private static String NMOType;
	private static RecordInfo object1RecordInfo;
	private static RecordInfo object2RecordInfo;
	private static String JoinExp;
	private static String FilterExp;
	private static boolean IsNativeJoin;
	private static boolean IsNativeFilter;
	private static String ReadOp;
	private static String CallOp;
	private static String OutputFile;
	/**
	 * Number of columns copied from each result row; createReadOperation and reader both set it
	 * from the first complex type's structural features.
	 */
	private static int NoOfFields = 0;
	/**
	 * Rebuilt by fillSortMechanism on each call and paired by index with SortOrderList when
	 * createReadOperation adds a sort.
	 */
	private static List<Field> SortfieldList = new ArrayList<Field>();
	private static List<SortOrderEnum> SortOrderList = new ArrayList<SortOrderEnum>();
	private static SelectTypeEnum SelectionType;
	private static String connectionName;
	private static String ReaderPropName;
	private static String CallPropName;
	private static String SortFields;
	private static String SortOrders;
	/**
	 * Holds the parameter set of the last procedure call made by reader.
	 */
	private static CParameterSet paramSet;
	private static String DataFilePath;
	private static String relType;
	private static boolean impJoin;
	private static String relName;
	private static String importOptions;
	private static String PortsToConnect;
	private static String PortsToDisconnect;
	private static String dataFormatOption;
	private static String query = null;
	/**
	 * Mirrors query != null after init and selects the query branch in createReadOperation.
	 */
	private static boolean isQuery = false;
	/**
	 * init turns the value "read from data file" into null, so metadata browsing then gets no
	 * schema path.
	 */
	private static String schemaPath = null;
	private static String flatConfig;
	private static RecordInfo sourceRecordInfo;
	private static String FlatFilePath;
	private static String targetReaderProperty;
	private static String targetDataFormat;
	private static String WriterPropName;
	private static String WriteOp;
	private static RecordInfo targetRecordInfo;
	private static RecordInfo verificationRecordInfo;
	private static String targetConnection;
	private static String writeOperationtype;
	private static String updateColumn;
	/**
	 * Record found by the most recent operation builder; reader checks whether it is a FlatRecord
	 * or a Procedure to pick the operation name and whether to read or call.
	 */
	private static Record rec = null;
	/**
	 * Set only by the constructor; setClassLoader dereferences it, so a CCIClient must exist
	 * before any operation is built.
	 */
	private static ExtensionManager em = null;
	private static Params testData = null;

	/**
	 * Reads a field named loaderMap from AdapterLoaderFactory through reflection and removes any
	 * class loader stored under the given adapter ID, then keeps the extension manager instance
	 * for later lookups. Setting AdpID and NMOType here also changes them for every other caller,
	 * because both fields are static.
	 */
	public CCIClient(String AdpId, String NMOtype) throws Exception {
		try {
			AdpID = AdpId;
			NMOType = NMOtype;
			Class<?> adapterLoaderFactoryClass = Class
					.forName("com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterLoaderFactory");
			java.lang.reflect.Field[] declaredFields = adapterLoaderFactoryClass.getDeclaredFields();
			ConcurrentHashMap<String, AdapterClassLoader> loaderMap = null;
			for (java.lang.reflect.Field field : declaredFields) {
				// The field name is matched ignoring case; if no field matches, loaderMap stays
				// null and nothing is removed.
				if (field.getName().equalsIgnoreCase("loaderMap")) {
					Class<?> cls = field.getType();
					field.setAccessible(true);
					loaderMap = (ConcurrentHashMap<String, AdapterClassLoader>) field.get(cls);
					if (loaderMap.containsKey(AdpID)) {
						loaderMap.remove(AdpID);
					}
				}
			}
			em = ExtensionManager.getInstance();
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Picks the operation name with isCall taking precedence: (true, true) uses CallOp, (true,
	 * false) uses ReadOp, and any call with both flags false uses WriteOp. The current thread's
	 * context class loader then becomes the loader of the data adapter instance's class, so SDK
	 * calls made later on this thread can find the connector's classes; a null instance throws.
	 */
	public static void setClassLoader(boolean isSource, boolean isCall) throws Exception {
		Object obj = em.getDataAdapterInstance(AdpID, NMOType, isCall ? CallOp : (isSource ? ReadOp : WriteOp));
		if (obj != null) {
			Thread.currentThread().setContextClassLoader(obj.getClass().getClassLoader());
		} else {
			throw new Exception("OSGI Extension Manager unable to load connector artifacts.");
		}
	}

	/**
	 * Resets the per-test fields. AdpID, NMOType, em, isQuery, NoOfFields, paramSet,
	 * verificationRecordInfo and the two sort lists are left as they are; init sets isQuery and
	 * verificationRecordInfo again.
	 */
	public static void cleanUp() {
		connectionName = null;
		object1RecordInfo = null;
		object2RecordInfo = null;
		JoinExp = null;
		FilterExp = null;
		ReadOp = null;
		CallOp = null;
		OutputFile = null;
		ReaderPropName = null;
		CallPropName = null;
		SortFields = null;
		SortOrders = null;
		DataFilePath = null;
		relType = null;
		relName = null;
		PortsToConnect = null;
		PortsToDisconnect = null;
		schemaPath = null;
		dataFormatOption = null;
		flatConfig = null;
		query = null;
		targetDataFormat = null;
		SelectionType = null;
		sourceRecordInfo = null;
		FlatFilePath = null;
		WriteOp = null;
		targetRecordInfo = null;
		targetConnection = null;
		WriterPropName = null;
		writeOperationtype = null;
		updateColumn = null;
		targetReaderProperty = null;
		targetDataFormat = null;
		importOptions = null;
		IsNativeJoin = false;
		IsNativeFilter = false;
		impJoin = false;
		rec = null;
		testData = null;
	}

	public static void deinit() {
		cleanUp();
	}

	/**
	 * Clears earlier state first so values from a previous test cannot leak in. If TargetAdapID is
	 * present, pdo_init reads the adapter ID, NMO type, import options, data format and read and
	 * write operation names from the Target keys; otherwise the plain keys are used. Everything
	 * else comes from test params or from the OtherParamaters map in the attribute params.
	 */
	public static void init(Params params) {
		cleanUp();
		testData = params;
		if (testData.getTestParams().get("TargetAdapID") != null) {
			pdo_init(testData);
		} else {
			AdpID = testData.getTestParams().get("adapID");
			NMOType = testData.getTestParams().get("nmoType");
			importOptions = testData.getTestParams().get("importOptions");
			WriteOp = testData.getTestParams().get("writeOp");
			ReadOp = testData.getTestParams().get("readOp");
			dataFormatOption = testData.getTestParams().get("dataFormat");
		}
		connectionName = testData.getTestParams().get("ConnectionName");
		// The OtherParamaters map must be present, or the get on it throws NullPointerException; a
		// missing key just leaves that RecordInfo null.
		object1RecordInfo = (RecordInfo) ((Map<?, ?>) testData.getAttributeParams().get("OtherParamaters"))
				.get("Object1RecordInfo");
		object2RecordInfo = (RecordInfo) ((Map<?, ?>) testData.getAttributeParams().get("OtherParamaters"))
				.get("Object2RecordInfo");
		JoinExp = testData.getTestParams().get("joinExp");
		FilterExp = testData.getTestParams().get("filterExp");
		CallOp = testData.getTestParams().get("callOp");
		OutputFile = testData.getOutputFile();
		ReaderPropName = testData.getTestParams().get("ReaderProperty");
		CallPropName = testData.getTestParams().get("CallProperty");
		SortFields = testData.getTestParams().get("sortFields");
		SortOrders = testData.getTestParams().get("sortOrder");
		DataFilePath = testData.getTestParams().get("dataFilePath");
		relType = testData.getTestParams().get("relationshipType");
		relName = testData.getTestParams().get("relationshipName");
		PortsToConnect = testData.getTestParams().get("PortsToConnect");
		PortsToDisconnect = testData.getTestParams().get("PortsToDisconnect");
		schemaPath = testData.getTestParams().get("schemaFilePath");
		flatConfig = testData.getTestParams().get("flatFormatConfig");
		query = testData.getTestParams().get("query");
		targetReaderProperty = testData.getTestParams().get("TargetReaderProperty");
		targetDataFormat = testData.getTestParams().get("TargetDataFormat");
		String selectEnum = testData.getTestParams().get("selectEnum");
		// A missing selectEnum defaults to ALL, which makes createReadOperation add no selection.
		SelectionType = (selectEnum == null) ? SelectTypeEnum.ALL : getSelectEnum(selectEnum);
		sourceRecordInfo = (RecordInfo) ((Map<?, ?>) testData.getAttributeParams().get("OtherParamaters"))
				.get("SourceRecordInfo");
		FlatFilePath = testData.getTestParams().get("FlatFilePath");
		targetRecordInfo = (RecordInfo) ((Map<?, ?>) testData.getAttributeParams().get("OtherParamaters"))
				.get("TargetRecordInfo");
		verificationRecordInfo = (RecordInfo) ((Map<?, ?>) testData.getAttributeParams().get("OtherParamaters"))
				.get("VerificationRecordInfo");
		targetConnection = testData.getTestParams().get("TargetConnection");
		WriterPropName = testData.getTestParams().get("WriterProperty");
		writeOperationtype = testData.getTestParams().get("WriteOperation");
		updateColumn = testData.getTestParams().get("UpdateKeyColumn");
		targetDataFormat = testData.getTestParams().get("TargetDataFormat");
		IsNativeJoin = false;
		IsNativeFilter = false;
		impJoin = false;
		// The marker text is compared ignoring case, so "Read From Data File" is cleared too.
		if (schemaPath != null && schemaPath.equalsIgnoreCase("read from data file")) {
			schemaPath = null;
		}
		// Only "true", in any case, gives true; for example "TRUE" gives true and "yes" gives
		// false, and a missing key keeps the false set above.
		if (testData.getTestParams().get("isNativeJoin") != null) {
			IsNativeJoin = testData.getTestParams().get("isNativeJoin").equalsIgnoreCase("true") ? true
					: false;
		}
		if (testData.getTestParams().get("isNativeFilter") != null) {
			IsNativeFilter = testData.getTestParams().get("isNativeFilter").equalsIgnoreCase("true") ? true
					: false;
		}
		if (testData.getTestParams().get("implicitJoin") != null) {
			impJoin = testData.getTestParams().get("implicitJoin").equalsIgnoreCase("true") ? true
					: false;
		}

		// isQuery is set here for each init call, and it is true only when this call has a query.
		isQuery = false;
		if (query != null) {
			isQuery = true;
		}
	}

	/**
	 * Switches the session to the target connector: reads the Target keys, initialises CCTFUtils
	 * for the target adapter ID, and when TargetAttributeFileName is given loads that attribute
	 * file for the target adapter through InitialParameterResolver.
	 */
	private static void pdo_init(Params testData) {
		AdpID = testData.getTestParams().get("TargetAdapID");
		NMOType = testData.getTestParams().get("TargetNMOType");
		importOptions = testData.getTestParams().get("TargetImportOptions");
		dataFormatOption = testData.getTestParams().get("TargetDataFormat");
		ReadOp = testData.getTestParams().get("TargetReadOp");
		WriteOp = testData.getTestParams().get("TargetWriteOp");

		CCTFUtils.init(AdpID);

		String targetAttributeFileName = testData.getTestParams().get("TargetAttributeFileName");
		if (targetAttributeFileName != null) {
			CCTFUtils.logger.info("==> Source and Target connectors are different, hence reloading the class loader");
			// The path is the config directory string followed directly by the file name, with no
			// separator added.
			String attributeFileName = CCTFUtils.getConf().getConfigDir() + targetAttributeFileName;
			InitialParameterResolver initial = new InitialParameterResolver();
			initial.resolveAndLoadAttributeFile(new CTF(), AdpID, attributeFileName);
		} else {
			CCTFUtils.logger
					.info("==> Source and Target connectors are identical, hence not reloading the class loader");
		}
	}

	/**
	 * Accepts either a query alone or one or both object record infos without a query. Each
	 * failing case logs a warning and then calls Assert.fail, which throws an AssertionError, so
	 * the second check is not reached once the first fails.
	 */
	public static void validateReadOp() {
		if (query == null && object1RecordInfo == null && object2RecordInfo == null) {
			// Check if either of OBJECTNAME1 or (OBJECTNAME1 and OBJECTNAME2) OR SOURCEQUERY is present.
			CCTFUtils.logger.warn(String.format(
					"Test Param ( [%s] | [%s] ) or [%s] is required.",
					"objectName1",
					"objectName2",
					"query"));
			Assert.fail(String.format(
					"Test Param ( [%s] | [%s] ) or [%s] is required.",
					"objectName1",
					"objectName2",
					"query"));
		}

		if (query != null && (object1RecordInfo != null || object2RecordInfo != null)) {
			// A query must not be combined with OBJECTNAME1 or OBJECTNAME2.
			CCTFUtils.logger.warn(String.format(
					"Test Param ( [%s] | [%s] ) or [%s] is mutually exclusive.",
					"objectName1",
					"objectName2",
					"query"));
			Assert.fail(String.format(
					"Test Param ( [%s] | [%s] ) or [%s] is mutually exclusive.",
					"objectName1",
					"objectName2",
					"query"));
		}
	}

	public static void validateWriteOp() {

	}

	/**
	 * Each sort field name is matched exactly, including case, against the record's field names,
	 * and the first match is used. A name that is not found adds nothing. Fields and orders are
	 * paired by position in the two static lists. For example, "id,name" with
	 * "descending,ascending" gives id DESC and name ASC. A null allSortOrder gives ascending order
	 * for every sort field.
	 */
	public static void fillSortMechanism(FlatRecord rec, String allSortFields, String allSortOrder) {
		// New lists on every call keep sort fields from an earlier call from piling up.
		SortfieldList = new ArrayList<Field>();
		SortOrderList = new ArrayList<SortOrderEnum>();
		// Names are split on commas with no trimming, so "id, name" yields " name", which matches
		// no field that is named "name".
		List<String> sortFields = Arrays.asList(allSortFields.split(","));
		List<String> sortOrder = CCTFUtils.sortOrders(allSortOrder, sortFields.size());
		for (int i = 0; i < sortFields.size(); i++) {
			for (int j = 0; j < rec.getFieldList().size(); j++) {
				if (sortFields.get(i).contentEquals(rec.getFieldList().get(j).getName())) {
					SortfieldList.add((Field) rec.getFieldList().get(j));
					break;
				}
			}
		}
		// One order is added for each entry returned by sortOrders, whether or not the name at
		// that position found a field; any text other than ascending or descending, in any case,
		// counts as ascending.
		for (int i = 0; i < sortOrder.size(); i++) {
			switch (sortOrder.get(i).toLowerCase()) {
			case "ascending": {
				SortOrderList.add(SortOrderEnum.ASCENDING);
				break;
			}
			case "descending": {
				SortOrderList.add(SortOrderEnum.DESCENDING);
				break;
			}
			default: {
				SortOrderList.add(SortOrderEnum.ASCENDING);
				break;
			}
			}
		}
	}

	/**
	 * Matches the lower-case names exactly; "ALL" or an unknown name falls through to FIRST_ROW. A
	 * null argument makes the switch throw NullPointerException, but init only calls this with a
	 * non-null value.
	 */
	public static SelectTypeEnum getSelectEnum(String selEnum) {

		switch (selEnum) {

		case "all":
			return SelectTypeEnum.ALL;

		case "distinct":
			return SelectTypeEnum.DISTINCT;

		case "last_row":
			return SelectTypeEnum.LAST_ROW;

		case "first_row":
			return SelectTypeEnum.FIRST_ROW;

		case "any":
			return SelectTypeEnum.ANY;

		case "error":
			return SelectTypeEnum.ERROR;

		}
		return SelectTypeEnum.FIRST_ROW;

	}

	/**
	 * Builds the source operation: sets the class loader (for CallOp when one is configured),
	 * browses a catalog from a query, a single object or a pair of related objects, finds the
	 * record, and creates a read operation for a FlatRecord or a call operation for a Procedure.
	 * It then sets native execution mode, adds capability attributes and any join, filter, sort
	 * and selection from the test parameters.
	 */
	public static ASOOperation createReadOperation() throws Exception {
		if (CallOp != null) {
			setClassLoader(true, true);
		} else {
			setClassLoader(true, false);
		}
		HashMap<String, Object> capAttrMap = null;
		ASOOperation rop = null;
		// A copy of the connection attributes, so the codepage conversion below does not change
		// the map held in testData.
		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>(
				testData.getAttributeParams().get(connectionName));
		HashMap<String, String> runtimeAtrributes = CCTFUtils.getAttributes(testData, ReaderPropName);
		try {
			// Without Object1RecordInfo, the SourceRecordInfo is used for the single-object branch
			// and the error message.
			if (object1RecordInfo == null) {
				object1RecordInfo = sourceRecordInfo;
			}
			Catalog catalog;
			if (isQuery) {
				catalog = CCTFCTFMetadataBrowse.getCatalogForQueryObject(connectionAttrMap, AdpID, NMOType, query, importOptions);
				rec = CCTFCTFMetadataBrowse.getRecord(CCTFCTFMetadataBrowse.getRecords(catalog), null);
				if (rec == null) {
					throw new Exception("Object from query - " + query + " may not exist");
				}

				FlatRecordImpl queryRec = (FlatRecordImpl) rec;
				// The query text is set on the record's SDK object; the cast needs the record to
				// be a FlatRecordImpl.
				queryRec.getSdkObject().setQuery(query);
			} else if (object2RecordInfo == null) {
				HashMap<String, Object> flatDFCAttrMap = null;
				if (flatConfig != null) {
					flatDFCAttrMap = new HashMap<String, Object>(
							testData.getAttributeParams().get(flatConfig));

				}
				catalog = CCTFCTFMetadataBrowse.getCatalogForSingleObject(connectionName, connectionAttrMap, AdpID, NMOType, object1RecordInfo,
						importOptions, dataFormatOption, schemaPath, ReadOp, flatDFCAttrMap, runtimeAtrributes);

				rec = CCTFCTFMetadataBrowse.getRecord(catalog, object1RecordInfo.getRecordName());
			} else {
				// Both objects go into one catalog with the configured relationship type and name,
				// and the operation is built around the first object's record.
				List<RecordInfo> recordInfos = new ArrayList<>();
				recordInfos.add(object1RecordInfo);
				recordInfos.add(object2RecordInfo);
				catalog = CCTFCTFMetadataBrowse.getCatalogForMultipleObjects(connectionName, connectionAttrMap, recordInfos, AdpID, NMOType,
						relType, importOptions, relName, dataFormatOption, null);

				rec = CCTFCTFMetadataBrowse.getRecord(catalog, object1RecordInfo.getRecordName());
			}

			if (rec == null) {
				throw new Exception("The Object - " + object1RecordInfo.getRecordDisplayName() + " may not exist");
			}

			// The key is matched ignoring case and only String values are parsed, so a value that
			// is already a CodePage is left alone.
			for (Map.Entry<String, Object> attr : connectionAttrMap.entrySet()) {
				if (attr.getKey().equalsIgnoreCase("codepage") && attr.getValue() instanceof String) {
					CodePage codePage = ConnectionModelConverterUtil.parseCodePage(String.valueOf(attr.getValue()));
					// setValue only changes the value of the current mapping and not the map's
					// structure, so the iteration over entrySet stays valid.
					attr.setValue(codePage);
				}
			}

			// Capability attributes come from the reader property for a flat record and from the
			// call property for a procedure.
			if (rec instanceof FlatRecord) {
				capAttrMap = new HashMap<String, Object>(
						testData.getAttributeParams().get(ReaderPropName));

				rop = ASOOperationUtils.createDefaultReadOperation(AdpID, connectionAttrMap, ReadOp, catalog);
			} else if (rec instanceof Procedure) {
				capAttrMap = new HashMap<String, Object>(
						testData.getAttributeParams().get(CallPropName));
				rop = ASOOperationUtils.createDefaulCallOperation(AdpID, connectionAttrMap, CallOp, catalog, true);
			}
			ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
			SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
			D_OperationRuntimeOptions runtimeOptions = new D_OperationRuntimeOptionsImpl();
			// Native execution mode is set on every operation built here.
			runtimeOptions.setExecutionMode(D_ExecutionModeEnum.NATIVE);
			sdoperImpl.setOperationFlags(runtimeOptions);
			ASOOperationUtils.addCapabilityAttributes(rop, capAttrMap);
			// Column count for result rows is taken from the first complex type only.
			NoOfFields = sdoperImpl.getComplexTypes().get(0).getStructuralFeatures().size();
			// An explicit JoinExp takes precedence over implicitJoin; both use an inner join, and
			// IsNativeJoin only chooses native or non-native join text.
			if (JoinExp != null) {
				if (IsNativeJoin) {
					ASOOperationUtils.addJoin(rop, true, JoinExp, JoinPolicyEnum.INNERJOIN);
				} else {
					ASOOperationUtils.addJoin(rop, false, JoinExp, JoinPolicyEnum.INNERJOIN);
				}
			} else if (impJoin) {
				ASOOperationUtils.setImplicitJoin(rop, JoinPolicyEnum.INNERJOIN);
			}
			if (FilterExp != null) {
				// The translated text replaces the static FilterExp itself.
				FilterExp = Utils.translateFilterExp(FilterExp);
			}

			if (FilterExp != null) {
				if (IsNativeFilter) {
					ASOOperationUtils.addFilter(rop, true, FilterExp);
				} else {
					ASOOperationUtils.addFilter(rop, false, FilterExp);
				}
			}

			if (SortFields != null) {
				// Sorting needs a flat record because fields are looked up in its field list.
				fillSortMechanism((FlatRecord) rec, SortFields, SortOrders);
				ASOOperationUtils.addSort(rop, true, SortfieldList, SortOrderList);
			}

			// SelectionType is ALL unless init found a selectEnum, so a selection is added only
			// when one was requested.
			if (SelectionType != SelectTypeEnum.ALL) {

				ASOOperationUtils.addSelection(rop, true, (FlatRecord) rec, SelectionType);
			}

			return rop;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Passing null makes the two-argument reader build its own operation.
	 */
	public static ArrayList<Object[]> reader(boolean isTargetReadBack) throws Exception {
		return reader(isTargetReadBack, null);
	}

	/**
	 * Runs a read or call and returns every result row as an array of NoOfFields values. A
	 * readback uses TargetConnection when one is set; with no operation given it builds one with
	 * createReadOperation, or for a readback with createWriteOrReadOperation(true). The runtime
	 * objects are created in the order operation adapter, connection, data adapter and released in
	 * reverse order in the finally block.
	 */
	public static ArrayList<Object[]> reader(boolean isReadback, ASOOperation rop) throws Exception {
		CRuntimeAdapter runtimeAdapter = null;
		String connName = connectionName;
		if (isReadback && targetConnection != null) {
			connName = targetConnection;
		}
		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>(
				testData.getAttributeParams().get(connName));
		ArrayList<Object[]> list = new ArrayList<Object[]>();
		try {

			if (rop == null) {
				if (!isReadback) {
					rop = createReadOperation();
				} else {
					rop = createWriteOrReadOperation(isReadback);
				}
			}
			List<String> connectedPorts = null;
			List<String> unconnectedPorts = null;
			// PortsToConnect takes precedence over PortsToDisconnect; for fields a, b and c,
			// PortsToConnect "a,b" and PortsToDisconnect "c" both give the flags true, true,
			// false.
			if (PortsToConnect != null) {
				connectedPorts = Arrays.asList(PortsToConnect.split(","));
			} else if (PortsToDisconnect != null) {
				unconnectedPorts = Arrays.asList(PortsToDisconnect.split(","));
			}
			CRunTimeContext rtContext = new CRunTimeContextImplExt();
			SampleLoggerDirect logger = new SampleLoggerDirect();
			// rec comes from the last operation builder call, so a passed-in operation is run
			// according to the type of that record.
			if (rec instanceof FlatRecord) {
				runtimeAdapter = new CRuntimeAdapter(AdpID, NMOType, ReadOp, logger, rtContext);
			} else if (rec instanceof Procedure) {
				runtimeAdapter = new CRuntimeAdapter(AdpID, NMOType, CallOp, logger, rtContext);
			}
			SAD_PlatformSink ps = null;
			ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
			SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
			List<ASOComplexType> complexTypeList = sdoperImpl.getComplexTypes();
			// Take the first platform sink found in any projection binding
			complexTypes: for (ASOComplexType cmpType : complexTypeList) {
				SAD_ComplexType cpmplxType = (SAD_ComplexType) cmpType;
				for (Iterator iterator = cpmplxType.getProjectionBindings().iterator(); iterator.hasNext();) {
					SAD_Projection proj = (SAD_Projection) iterator.next();
					List<SD_OperationBase> projectionOps = ((SD_Projection) proj).getAllOfType(SAD_PlatformSink.class);
					if (projectionOps.size() > 0) {
						ps = (SAD_PlatformSink) projectionOps.get(0);
						break complexTypes;
					}
				}
			}
			SAD_Operation psIn = ps.getInputOperation();
			LinkedHashMap<SAD_FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<SAD_FieldBase, Boolean>();
			for (SAD_FieldBase field : psIn.getFields()) {
				if (connectedPorts != null) {
					if (connectedPorts.contains(field.getName())) {
						inOutFieldMap.put(field, true);
					} else {
						inOutFieldMap.put(field, false);
					}
				} else if (unconnectedPorts != null) {
					if (unconnectedPorts.contains(field.getName())) {
						inOutFieldMap.put(field, false);
					} else {
						inOutFieldMap.put(field, true);
					}
				} else {
					inOutFieldMap.put(field, true);
				}
			}
			// Recomputed here so that an operation passed in by the caller also sets the column
			// count.
			NoOfFields = sdoperImpl.getComplexTypes().get(0).getStructuralFeatures().size();
			CDataSourceOperationAdapter dsoAdapter = runtimeAdapter.createDataSourceOperationAdapter(rop,
					connectionAttrMap, 0, 1);
			dsoAdapter.init();
			CConnection rconn = null;
			CDataAdapter dataAdapter = null;
			try {
			rconn = runtimeAdapter.createConnection(connectionAttrMap);
			rconn.connect();
			// Whether CallOp is configured, not the record type, decides whether the data adapter
			// gets the IsHierarchical property, whose key is sent in upper case.
			if (CallOp != null) {
				Map<String, String> propertyMap = new HashMap<String, String>();
				propertyMap.put("IsHierarchical".toUpperCase(), "true");
				dataAdapter = runtimeAdapter.createDataAdapter(rconn, rop, logger, 0, 1, dsoAdapter, propertyMap);
			} else {
				dataAdapter = runtimeAdapter.createDataAdapter(rconn, rop, logger, 0, 1, dsoAdapter);
			}
			CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(dataAdapter);
			// Rows are fetched in batches of 50.
			context.setBatchSize(50);
			int counter = 0;
			// Port indexes follow the insertion order of inOutFieldMap, which is the order of the
			// sink's input fields.
			for (SAD_FieldBase fb : inOutFieldMap.keySet()) {
				context.setConnectedPort(counter++, inOutFieldMap.get(fb));
			}
			dataAdapter.init(context);
			CResultSet result = null;

			// The whole data file is joined with line breaks removed into one string that becomes
			// parameter 0 of an insert-strategy row; for example lines "{" and "}" become "{}".
			// Without DataFilePath the parameter is an empty string.
			if (rec instanceof Procedure) {
				Object rowObj[] = new Object[1];
				String data = "";
				if (null != DataFilePath) {
					try (BufferedReader br = new BufferedReader(new FileReader(DataFilePath))) {
						String sCurrentLine;
						while ((sCurrentLine = br.readLine()) != null) {
							data += sCurrentLine;
						}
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
			if (rec instanceof FlatRecord) {
				result = dataAdapter.read();
			}
			// Each result row is copied by index from 0 to NoOfFields - 1.
			while (result.next()) {
				Object row[] = new Object[NoOfFields];
				for (int i = 0; i < (NoOfFields); i++) {
					row[i] = (result.getData(i));
				}
				list.add(row);
			}

			return list;
			} finally {
			// The data adapter and connection may be null if creating them failed, while
			// dsoAdapter was created before this try, so it is always deinitialised.
			if (dataAdapter != null) {
				dataAdapter.deinit();
			}
			if (rconn != null) {
				rconn.disconnect();
			}
			dsoAdapter.deinit();
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Writes one line per row to OutputFile with values joined by "|". Byte arrays are written
	 * through Arrays.toString, so bytes 1 and 2 appear as "[1, 2]", and null values appear as
	 * "null".
	 */
	public static void writeDataToFile(ArrayList<Object[]> list) {
		WriteFile.createFile(OutputFile);
		for (Object row[] : list) {
			byte[] binData = null;
			StringBuilder line = new StringBuilder();
			for (int i = 0; i < row.length; i++) {
				if (row[i] instanceof byte[]) {
					binData = (byte[]) row[i];
					String binDataS = Arrays.toString(binData);
					line.append(binDataS);
				} else {
					line.append(row[i]);
				}
				line.append("|");
			}
			// Cuts the trailing separator: a row of 7 and "x" builds "7|x|" and writes "7|x". For
			// a row with no values, lastIndexOf returns -1 and subSequence throws.
			WriteFile.writeStr(OutputFile, line.subSequence(0, line.lastIndexOf("|")).toString());
		}
	}

	public static void readData() throws Exception {
		// Reads from the source (not a readback) and writes the result to the output file.
		ArrayList<Object[]> list = reader(false);
		writeDataToFile(list);
	}

	/** Reads the flat file and converts each line into a row of typed values. **/
	public static ArrayList<Object[]> FFreader() throws Exception {
		// Passing null makes the one-argument FFreader build a write operation to take its field
		// list from.
		return FFreader(null);
	}

	/** Reads the flat file and converts each line into a row of typed values. **/
	public static ArrayList<Object[]> FFreader(ASOOperation rop) throws Exception {
		boolean isFirstLineHeader = false;
		ArrayList<Object[]> rows = new ArrayList<Object[]>();

		// A null or empty FlatFilePath skips all reading and throws the exception at the end.
		if (FlatFilePath != null && !FlatFilePath.isEmpty()) {

			BufferedReader br = null;
			try {
				HashMap<String, Object> flatDFCAttrMap = null;
				if (flatConfig != null) {
					flatDFCAttrMap = new HashMap<String, Object>(
							testData.getAttributeParams().get(flatConfig));
					// A flat format config without impColumnFromFirst gives null here, and
					// unboxing it throws NullPointerException.
					isFirstLineHeader = (Boolean) flatDFCAttrMap.get("impColumnFromFirst");
				}

				if (rop == null) {
					// The write operation is used because its platform source fields give the
					// target's column order and types.
					rop = createWriteOrReadOperation(false);
				}
				List<String> connectedPorts = null;
				List<String> unconnectedPorts = null;
				if (PortsToConnect != null) {
					connectedPorts = Arrays.asList(PortsToConnect.split(","));
				} else if (PortsToDisconnect != null) {
					unconnectedPorts = Arrays.asList(PortsToDisconnect.split(","));
				}

				ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
				SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
				// Only the first owned capability type, its first projection binding and that
				// binding's first platform source are used.
				SAD_ComplexType complexType = sdoperImpl.getOwnedCapabilityTypes().get(0);
				SD_Projection projection = (SD_Projection) complexType.getProjectionBindings().get(0);
				List<SD_OperationBase> listOp = projection.getAllOfType(SAD_PlatformSource.class);
				SAD_PlatformSource ps = (SAD_PlatformSource) listOp.get(0);
				LinkedHashMap<SAD_FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<SAD_FieldBase, Boolean>();
				for (SAD_FieldBase field : ps.getFields()) {
					if (connectedPorts != null) {
						if (connectedPorts.contains(field.getName())) {
							inOutFieldMap.put(field, true);
						} else {
							inOutFieldMap.put(field, false);
						}
					} else if (unconnectedPorts != null) {
						if (unconnectedPorts.contains(field.getName())) {
							inOutFieldMap.put(field, false);
						} else {
							inOutFieldMap.put(field, true);
						}
					} else {
						inOutFieldMap.put(field, true);
					}
				}

				String sCurrentLine = null;
				br = new BufferedReader(new FileReader(FlatFilePath));
				while ((sCurrentLine = br.readLine()) != null) {
					// The limit of -1 keeps trailing empty strings, so "1,a," gives three values
					// and the last one becomes null below.
					String[] strList = sCurrentLine.split(",", -1);
					Object[] objList = new Object[inOutFieldMap.size()];
					// The column count is checked before the header is skipped, so the header line
					// must also have one entry per field; Assert.fail throws and stops the read.
					if (inOutFieldMap.size() != strList.length) {
						CCTFUtils.logger.warn(
								sCurrentLine + ":: This line has unequal number of column entries compared to target, "
										+ "please check number of entries for this line");

						org.testng.Assert
								.fail(" CCTF Generated : \n" + sCurrentLine
										+ ":: This line has unequal number of column entries compared to target, "
										+ "please check number of entries for this line");
					}
					// Only the first line is skipped, and only when impColumnFromFirst was true.
					if (isFirstLineHeader) {
						isFirstLineHeader = false;
						continue;
					}
					int counter = 0;
					for (SAD_FieldBase fb : inOutFieldMap.keySet()) {
						SAD_PlatformField fld = (SAD_PlatformField) fb;
						String platformDTString = fld.getTypeName();

						// "null" in any case, or a blank entry, becomes null; the trim applies
						// only to this test, so " 5" for an integer field still reaches parseInt
						// and throws NumberFormatException.
						if (strList[counter].trim().equalsIgnoreCase("null")
								|| strList[counter].trim().equalsIgnoreCase("")) {
							objList[counter] = null;
						}

						else {
							// Type names are matched exactly; a type not listed leaves the value
							// null, and date/time text must be in the format Timestamp.valueOf
							// accepts, yyyy-mm-dd hh:mm:ss with optional fractional seconds.
							switch (platformDTString) {
							case "string":
								objList[counter] = strList[counter];
								break;
							case "text":
								objList[counter] = strList[counter];
								break;
							case "double":
								objList[counter] = Double.parseDouble(strList[counter]);
								break;
							case "integer":
								objList[counter] = Integer.parseInt(strList[counter]);
								break;
							case "decimal":
								objList[counter] = (new BigDecimal(strList[counter]));
								break;
							case "bigint":
								objList[counter] = Long.parseLong(strList[counter]);
								break;
							case "date/time":
								objList[counter] = Timestamp.valueOf(strList[counter]);
								break;
							}
						}
						counter++;
					}
					rows.add(objList);
				}
				// Closing again in the finally block has no further effect on an already closed
				// BufferedReader.
				br.close();
				String strList[] = null;
				return rows;
			} catch (Exception ex) {
				throw ex;
			} finally {
				if (br != null) {
					br.close();
				}
			}
		} else {
			throw new Exception("\n FlatFilePath param should be supplied with proper value.");
		}
	}

	/**
	 * Builds the target operation: a write operation, or for isTargetReadBack a read operation
	 * over the same target object. The class loader is always set for WriteOp. The record is
	 * VerificationRecordInfo when given, else TargetRecordInfo; the connection is
	 * TargetConnection, else ConnectionName; the data format is TargetDataFormat, else the data
	 * format chosen in init.
	 */
	public static ASOOperation createWriteOrReadOperation(boolean isTargetReadBack) throws Exception {
		setClassLoader(false, false);
		RecordInfo readerRecordInfo = (verificationRecordInfo != null) ? verificationRecordInfo : targetRecordInfo;
		String Op = null;
		String PropName = null;
		String dataFormat = null;
		String connName = targetConnection;
		if (connName == null) {
			connName = connectionName;
		}
		if (targetDataFormat != null) {
			dataFormat = targetDataFormat;
		} else {
			dataFormat = dataFormatOption;
		}

		// Readback uses the read operation with TargetReaderProperty, falling back to
		// ReaderProperty; writing uses WriteOp with WriterProperty.
		if (isTargetReadBack) {
			Op = ReadOp;
			if (targetReaderProperty != null) {
				PropName = targetReaderProperty;
			} else {
				PropName = ReaderPropName;
			}
		} else {
			Op = WriteOp;
			PropName = WriterPropName;
		}
		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>();
		connectionAttrMap = new HashMap<String, Object>(
				testData.getAttributeParams().get(connName));

		HashMap<String, String> runtimeAtrributes = CCTFUtils.getAttributes(testData, PropName);
		try {
			HashMap<String, Object> flatDFCAttrMap = null;
			if (flatConfig != null) {

				flatDFCAttrMap = new HashMap<String, Object>(
						testData.getAttributeParams().get(flatConfig));
				// fixedWidthMode is removed only from this copy of the flat format config, not
				// from testData.
				flatDFCAttrMap.remove("fixedWidthMode");
			}
			Catalog catalogReader = CCTFCTFMetadataBrowse.getCatalogForSingleObject(connName, connectionAttrMap, AdpID, NMOType, readerRecordInfo,
					importOptions, dataFormat, schemaPath, Op, flatDFCAttrMap, runtimeAtrributes);

			HashMap<String, Object> readCapAttrMap = new HashMap<String, Object>(
					testData.getAttributeParams().get(PropName));
			if (isTargetReadBack) {
				readCapAttrMap = CCTFUtils.removePrePostSQLforReadback(readCapAttrMap);
			}
			rec = CCTFCTFMetadataBrowse.getRecord(catalogReader, readerRecordInfo.getRecordName());
			FlatRecord flatRecord = null;
			if (rec == null) {
				throw new Exception((isTargetReadBack ? "The Reader object - " : "The Writer object - ")
						+ readerRecordInfo.getRecordDisplayName() + " may not exist");
			}
			if (rec instanceof FlatRecord) {
				flatRecord = (FlatRecord) rec;
			}
			// For writes with UpdateKeyColumn, each field whose name matches exactly, including
			// case, is added as a primary key named "primaryKeyName".
			if (!isTargetReadBack && updateColumn != null) {
				for (FieldBase field : flatRecord.getFieldList()) {
					if (field.getName().equals(updateColumn)) {
						List<Field> fieldList = new ArrayList<Field>();
						fieldList.add((Field) field);
						FlatRecordHelper.addPrimaryKey(flatRecord, fieldList, "primaryKeyName");
					}
				}
			}

			// Same codepage conversion as in createReadOperation, applied to this method's own
			// copy of the connection attributes.
			for (Map.Entry<String, Object> attr : connectionAttrMap.entrySet()) {
				if (attr.getKey().equalsIgnoreCase("codepage") && attr.getValue() instanceof String) {
					CodePage codePage = ConnectionModelConverterUtil.parseCodePage(String.valueOf(attr.getValue()));
					attr.setValue(codePage);
				}
			}

			ASOOperation rop = null;
			if (isTargetReadBack) {
				rop = ASOOperationUtils.createDefaultReadOperation(AdpID, connectionAttrMap, Op, catalogReader);
			} else {
				rop = ASOOperationUtils.createDefaultWriteOperation(AdpID, connectionAttrMap, Op, catalogReader);
			}

			ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
			SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
			D_OperationRuntimeOptions runtimeOptions = new D_OperationRuntimeOptionsImpl();
			runtimeOptions.setExecutionMode(D_ExecutionModeEnum.NATIVE);
			sdoperImpl.setOperationFlags(runtimeOptions);
			ASOOperationUtils.addCapabilityAttributes(rop, readCapAttrMap);

			// A filter is added only to write operations, never to a readback; the native and
			// non-native paths return the same operation.
			if (!isTargetReadBack) {
				if (FilterExp != null) {
					if (IsNativeFilter) {
						ASOOperationUtils.addFilter(rop, true, FilterExp);
						return rop;
					} else {
						ASOOperationUtils.addFilter(rop, false, FilterExp);
					}
				}
			}
			return rop;
		} catch (Exception e) {
			throw e;
		}
	}

	public static void writeData(ArrayList<Object[]> rows) throws Exception {
		writeData(rows, null);
	}

	/**
	 * Writes every row in one batch through a write operation, built with
	 * createWriteOrReadOperation(false) when none is given, and logs the row statistics. The
	 * connection, data adapter and operation adapter are released in reverse order of creation in
	 * the finally block.
	 */
	public static void writeData(ArrayList<Object[]> rows, ASOOperation rop) throws Exception {
		try {
			HashMap<String, Object> connectionAttrMap = null;
			// Assigning the static field makes later readbacks in reader and
			// createWriteOrReadOperation also use the source connection name.
			if (targetConnection == null) {
				targetConnection = connectionName;
			}
			connectionAttrMap = new HashMap<String, Object>(
					testData.getAttributeParams().get(targetConnection));

			if (rop == null) {
				rop = createWriteOrReadOperation(false);
			}
			List<String> connectedPorts = null;
			List<String> unconnectedPorts = null;
			if (PortsToConnect != null) {
				connectedPorts = Arrays.asList(PortsToConnect.split(","));
			} else if (PortsToDisconnect != null) {
				unconnectedPorts = Arrays.asList(PortsToDisconnect.split(","));
			}
			ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
			SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
			SAD_ComplexType complexType = sdoperImpl.getOwnedCapabilityTypes().get(0);
			SD_Projection projection = (SD_Projection) complexType.getProjectionBindings().get(0);
			List<SD_OperationBase> list = projection.getAllOfType(SAD_PlatformSource.class);
			// Port flags follow the fields of the first platform source, the same source FFreader
			// uses to order its values.
			SAD_PlatformSource ps = (SAD_PlatformSource) list.get(0);
			LinkedHashMap<SAD_FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<SAD_FieldBase, Boolean>();
			for (SAD_FieldBase field : ps.getFields()) {
				if (connectedPorts != null) {
					if (connectedPorts.contains(field.getName())) {
						inOutFieldMap.put(field, true);
					} else {
						inOutFieldMap.put(field, false);
					}
				} else if (unconnectedPorts != null) {
					if (unconnectedPorts.contains(field.getName())) {
						inOutFieldMap.put(field, false);
					} else {
						inOutFieldMap.put(field, true);
					}
				} else {
					inOutFieldMap.put(field, true);
				}
			}
			SampleLoggerDirect logger = new SampleLoggerDirect();
			CRunTimeContext rtContext = new CRunTimeContextImplExt();
			CRuntimeAdapter runtimeAdapter = new CRuntimeAdapter(AdpID, NMOType, WriteOp, logger, rtContext);
			CDataSourceOperationAdapter dsoAdapter = runtimeAdapter.createDataSourceOperationAdapter(rop,
					connectionAttrMap, 0, 1);
			dsoAdapter.init();
			CConnection rconn = null;
			CDataAdapter dataAdapter = null;
			try {
			rconn = runtimeAdapter.createConnection(connectionAttrMap);
			rconn.connect();
			// writer
			dataAdapter = runtimeAdapter.createDataAdapter(rconn, rop, logger, 0, 1, dsoAdapter);
			// setting number of output ports being used
			CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(dataAdapter);
			// The batch size equals the number of rows, so every row is in one batch.
			context.setBatchSize(rows.size());
			int counter = 0;
			for (SAD_FieldBase fb : inOutFieldMap.keySet()) {
				context.setConnectedPort(counter++, inOutFieldMap.get(fb));
			}
			// initializing write operation

			dataAdapter.init(context);

			CParameterSet parameterSet = dataAdapter.getParameterSet();
			for (Object[] rowObj : rows) {
				// A new row factory is created for every row.
				CRowFactory crowFac = new CRowFactory(dataAdapter, true);
				CRow row = crowFac.createRow();

				// WriteOperation is compared ignoring case; any value other than Insert, Update or
				// Delete sets no update strategy.
				if (writeOperationtype.equalsIgnoreCase("Insert")) {
					row.setUpdateStrategy(CUpdateStrategy.Insert);
				} else if (writeOperationtype.equalsIgnoreCase("Update")) {
					row.setUpdateStrategy(CUpdateStrategy.Update);
				} else if (writeOperationtype.equalsIgnoreCase("Delete")) {
					row.setUpdateStrategy(CUpdateStrategy.Delete);
				}
				// Values are placed by index, so each row's array must follow the port order used
				// above.
				for (int i = 0; i < rowObj.length; i++) {
					row.setData(i, rowObj[i]);
				}
				parameterSet.setData(row);
			}
			// All rows collected in the parameter set are sent in a single write call.
			dataAdapter.write(parameterSet);

			CRowsStatInfo rowStats = dataAdapter.getRowStats();
			CCTFUtils.logger.info("########Session Load Summary Insert#######");
			CCTFUtils.logger.info("Requested Rows: " + rowStats.getRequestedRows() + " Affected Rows: "
					+ rowStats.getAffectedRows() + " Applied Rows: " + rowStats.getAppliedRows() + " Rejected Rows: "
					+ rowStats.getRejectedRows());
			} finally {
			// dsoAdapter was initialised before this try, so it is released even when connecting
			// or creating the data adapter fails.
			if (dataAdapter != null) {
				dataAdapter.deinit();
			}
			if (rconn != null) {
				rconn.disconnect();
			}
			dsoAdapter.deinit();
			}
		} catch (Exception e) {
			throw e;
		}
	}
}
