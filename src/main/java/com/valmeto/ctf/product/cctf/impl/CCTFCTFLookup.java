/*
 * Runs a lookup test against a data adapter. It reads every row of a source record, sends each row
 * as input to a read operation on a lookup record, writes the source values joined with the
 * returned lookup values to an output file, and compares that file with a baseline. setupEnv must
 * run first, because reader and lookup read the fields it fills from the test parameters. reader
 * and lookup follow the same steps: drop the cached class-loader entry for the adapter id, load
 * the adapter, build a catalog and a NATIVE-mode read operation, mark the connected input ports,
 * then connect, read and release.
 */
package com.valmeto.ctf.product.cctf.impl;

import com.valmeto.adapter.sdkadapter.aso.runtime.D_ExecutionModeEnum;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperationRuntimeOptionsImpl;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.cci.common.SampleLoggerDirect;
import com.valmeto.cci.runtime.CConnection;
import com.valmeto.cci.runtime.CDataAdapter;
import com.valmeto.cci.runtime.CDataSourceOperationAdapter;
import com.valmeto.cci.runtime.CRuntimeAdapter;
import com.valmeto.cci.runtime.databuffer.CResultSet;
import com.valmeto.cci.runtime.utils.CExcutionContextFactory;
import com.valmeto.cci.runtime.utils.CExecutionContext;
import com.valmeto.cci.runtime.utils.CRow;
import com.valmeto.cci.runtime.utils.CRowFactory;
import com.valmeto.cci.runtime.utils.CRunTimeContext;
import com.valmeto.cci.runtime.utils.impl.CRunTimeContextImplExt;
import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.product.CTFLookup;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterClassLoader;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.CatalogBuilder;
import com.valmeto.sdk.adapter.metadata.CatalogContext;
import com.valmeto.sdk.adapter.metadata.CatalogContextBuilder;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.FieldTypeEnum;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.Procedure;
import com.valmeto.sdk.adapter.metadata.Record;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;
import com.valmeto.sdk.metadata.framework.MetadataBuilderFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CCTFCTFLookup extends CTFLookup {
	private String AdpID;
	private String NMOType;
	/**
	 * Both are taken from the "OtherParamaters" attribute map, under the keys "SourceRecordInfo"
	 * and "LookupRecordInfo".
	 */
	private RecordInfo sourceRecordInfo, lookupRecordInfo;

	private String ReadOp, lookupOperationName;
	private String connectionName, lookupConnection;
	private String ReaderPropName, lookupPropName, OutputFile;
	/**
	 * Set by reader from the structural feature count of the operation's first complex type. It
	 * fixes the length of every source row array.
	 */
	private int NoOfFields = 0;
	private String FilterExp, lookupFilterExp, lookupCondition;
	/**
	 * Each flag is true only when its parameter equals "true" in any case. A missing parameter or
	 * any other value leaves it false.
	 */
	private boolean IsNativeFilter, lookupIsNativeFilter;
	private String PortsToConnect, PortsToDisconnect;
	private String schemaPath, dataFormatOption, importOptions;
	private CCTFConf config = null;
	/**
	 * Key of an attribute-parameter map holding flat-format settings. When it is null, no such map
	 * is passed to catalog building.
	 */
	private String flatConfig;

	/**
	 * Copies test parameters into the fields. A missing key leaves its field null, except
	 * lookupOperationName, which falls back to ReadOp. An empty or missing LKP_Condition throws a
	 * RuntimeException before CCTFUtils.init runs.
	 */
	private void setupEnv(Params testData) {
		AdpID = testData.getTestParams().get("adapID");
		NMOType = testData.getTestParams().get("nmoType");
		connectionName = testData.getTestParams().get("ConnectionName");
		ReadOp = testData.getTestParams().get("readOp");

		lookupOperationName = testData.getTestParams().get("lookupOp");
		// For example, when only "readOp" is given, the source read and the lookup read use the
		// same operation name.
		if (lookupOperationName == null) {
			lookupOperationName = ReadOp;
		}
		
		sourceRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters"))
				.get("SourceRecordInfo");
		lookupRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters"))
				.get("LookupRecordInfo");
		lookupConnection = testData.getTestParams().get("LookupConnection");
		ReaderPropName = testData.getTestParams().get("ReaderProperty");
		lookupPropName = testData.getTestParams().get("LookupProperty");
		FilterExp = testData.getTestParams().get("filterExp");
		lookupFilterExp = testData.getTestParams().get("LKP_filterExp");
		lookupCondition = testData.getTestParams().get("LKP_Condition");
		PortsToConnect = testData.getTestParams().get("PortsToConnect");
		PortsToDisconnect = testData.getTestParams().get("PortsToDisconnect");
		schemaPath = testData.getTestParams().get("schemaFilePath");
		dataFormatOption = testData.getTestParams().get("dataFormat");
		flatConfig = testData.getTestParams().get("flatFormatConfig");
		OutputFile = testData.getOutputFile();
		IsNativeFilter = false;
		lookupIsNativeFilter = false;
		if (testData.getTestParams().get("isNativeFilter") != null)
			IsNativeFilter = (testData.getTestParams().get("isNativeFilter").equalsIgnoreCase("true"));
		if (testData.getTestParams().get("LKP_isNativeFilter") != null)
			lookupIsNativeFilter = ((testData.getTestParams().get("LKP_isNativeFilter"))
					.equalsIgnoreCase("true"));
		importOptions = testData.getTestParams().get("importOptions");
		// Both null and "" are rejected. The message names the parameter key, "LKP_Condition".
		if (lookupCondition == null || lookupCondition.isEmpty()) 
			throw new RuntimeException(String.format("[%s] cannot be empty or null", "LKP_Condition"));
		config = CCTFUtils.init(AdpID);
	}

	/**
	 * Reads all rows of the record named by readerRecordInfo, using the attributes stored under
	 * connName. Each row is returned as an Object[] of NoOfFields values in column order. It also
	 * sets NoOfFields and the thread's context class loader, and neither is restored afterwards.
	 */
	public ArrayList<Object[]> reader(RecordInfo readerRecordInfo, String connName, Params testData) throws Exception {
		HashMap<String, Object> connectionAttrMap;
		// The HashMap copy constructor throws NullPointerException when connName has no entry in
		// the attribute parameters.
		connectionAttrMap = new HashMap<String, Object>(testData.getAttributeParams()
				.get(connName));
		ArrayList<Object[]> list = new ArrayList<Object[]>();
		// Populating Catalog For Srcreader
		HashMap<String, String> runtimeAtrributes = CCTFUtils.getAttributes(testData, ReaderPropName);
		// Reflection finds a declared field of AdapterLoaderFactory whose name matches "loaderMap"
		// in any case. It removes any entry for AdpID before the adapter instance is requested
		// below.
		Class<?> forName = Class
				.forName("com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterLoaderFactory");
		Field[] declaredFields = forName.getDeclaredFields();
		ConcurrentHashMap<String, AdapterClassLoader> loaderMap = null;
		for (Field field : declaredFields) {
			if (field.getName().equalsIgnoreCase("loaderMap")) {
				Class<?> type = field.getType();
				field.setAccessible(true);
				loaderMap = (ConcurrentHashMap<String, AdapterClassLoader>) field.get(type);
				if (loaderMap.containsKey(AdpID)) {
					loaderMap.remove(AdpID);
				}
			}
		}

		ExtensionManager em = ExtensionManager.getInstance();
		Object object1 = em.getDataAdapterInstance(AdpID, NMOType, ReadOp);
		// The context class loader is switched to the adapter's loader before catalog and runtime
		// objects are created. It stays switched after the method returns.
		Thread.currentThread().setContextClassLoader(object1.getClass().getClassLoader());
		HashMap<String, Object> flatDFCAttrMap = null;
		if (flatConfig != null) {
			flatDFCAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(
				flatConfig));
		}
		Catalog catalogReader = CCTFCTFMetadataBrowse.getCatalogForSingleObject(connName, connectionAttrMap, AdpID,
				NMOType, readerRecordInfo, importOptions, dataFormatOption, schemaPath, ReadOp, flatDFCAttrMap,
				runtimeAtrributes);
		HashMap<String, Object> readCapAttrMap = new HashMap<String, Object>(testData
				.getAttributeParams().get(ReaderPropName));
		Record rec = CCTFCTFMetadataBrowse.getRecord(catalogReader, readerRecordInfo.getRecordName());

		FlatRecord flatRecord = null;
		// Ports are marked only for a FlatRecord. For any other record type, inOutFieldMap stays
		// empty and no port is set on the execution context.
		if (rec instanceof FlatRecord) {
			flatRecord = (FlatRecord) rec;
		}

		List<String> connectedPorts = null;
		List<String> unconnectedPorts = null;
		// PortsToConnect takes precedence when both lists are set. Names are split on commas
		// without trimming, so "A, B" yields "A" and " B", and a field named "B" would not match.
		if (PortsToConnect != null) {
			connectedPorts = Arrays.asList(PortsToConnect.split(","));
		} else if (PortsToDisconnect != null) {
			unconnectedPorts = Arrays.asList(PortsToDisconnect.split(","));
		}

		// The LinkedHashMap keeps the record's field order. Only IN and INOUT fields are added, so
		// the nth key is the nth input field.
		LinkedHashMap<FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<FieldBase, Boolean>();
		if (flatRecord != null)
		for (FieldBase field : flatRecord.getFieldList()) {
			com.valmeto.sdk.adapter.metadata.Field f1 = (com.valmeto.sdk.adapter.metadata.Field) field;
			if (f1.getFieldType() != FieldTypeEnum.IN_TYPE && f1.getFieldType() != FieldTypeEnum.INOUT_TYPE)
				continue;
			// For example, with input fields A, B and C, PortsToConnect "A,C" gives true, false,
			// true. PortsToDisconnect "B" gives the same result.
			if (connectedPorts != null) {
				if (connectedPorts.contains(f1.getName())) {
					inOutFieldMap.put(field, true);
				} else {
					inOutFieldMap.put(field, false);
				}
			} else if (unconnectedPorts != null) {
				if (unconnectedPorts.contains(f1.getName())) {
					inOutFieldMap.put(field, false);
				} else {
					inOutFieldMap.put(field, true);
				}
			} else {
				inOutFieldMap.put(field, true);
			}
		}
		// When the record path has one element, the browsed catalog is replaced by a new catalog
		// whose only root record is this flat record. Longer paths keep the browsed catalog.
		if (readerRecordInfo.getRecordPathLength() == 1) {
			CatalogContextBuilder ccb = MetadataBuilderFactory
					.getMetadataBuilder(CatalogContextBuilder.class);
			CatalogBuilder cb = MetadataBuilderFactory.getMetadataBuilder(CatalogBuilder.class);
			CatalogContext catContext = ccb.init(AdpID, NMOType).build();
			cb.init("sample catalog", catContext);
			cb.description("sample catalog desc");
			cb.defaultNativeCodepage(2);
			if (rec instanceof FlatRecord)
				catalogReader = cb.addRootRecord((FlatRecord) rec).build();
			if (rec instanceof Procedure)
				;

		}
		// The read operation is built over whichever catalog was chosen above. Its SDK object is
		// set to NATIVE execution mode before capability attributes and the filter are added.
		ASOOperation rop = ASOOperationUtils.createDefaultReadOperation(AdpID, connectionAttrMap, ReadOp,
				catalogReader);
		ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
		SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
		D_OperationRuntimeOptions temp1 = new D_OperationRuntimeOptionsImpl();
		temp1.setExecutionMode(D_ExecutionModeEnum.NATIVE);
		sdoperImpl.setOperationFlags(temp1);
		ASOOperationUtils.addCapabilityAttributes(rop, readCapAttrMap);
		NoOfFields = sdoperImpl.getComplexTypes().get(0).getStructuralFeatures().size();
		// A filter is added only when filterExp is set. IsNativeFilter decides whether it is
		// passed as native or non-native.
		if (FilterExp != null) {
			if (IsNativeFilter)
				ASOOperationUtils.addFilter(rop, true, FilterExp);
			else
				ASOOperationUtils.addFilter(rop, false, FilterExp);
		}

		SampleLoggerDirect logger = new SampleLoggerDirect();
		CRuntimeAdapter runtimeAdapter = new CRuntimeAdapter(AdpID, NMOType, ReadOp, logger);
		CDataSourceOperationAdapter dsoAdapter = runtimeAdapter.createDataSourceOperationAdapter(rop, connectionAttrMap,
				0, 1);
		// dsoAdapter is initialised outside the try, so the finally block below can always deinit
		// it.
		dsoAdapter.init();
		CConnection rconn = null;
		CDataAdapter dataAdapter = null;
		try {
		rconn = runtimeAdapter.createConnection(connectionAttrMap);
		rconn.connect();
		dataAdapter = runtimeAdapter.createDataAdapter(rconn, rop, logger, 0, 1, dsoAdapter);
		CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(dataAdapter);
		// A fixed batch size of 50 is used for the source read.
		context.setBatchSize(50);
		int counter = 0;
		for (FieldBase fb : inOutFieldMap.keySet()) {
			// The port index counts only the IN and INOUT fields kept in inOutFieldMap, in field
			// order.
			context.setConnectedPort(counter++, inOutFieldMap.get(fb));
		}
		dataAdapter.init(context);
		CResultSet result = dataAdapter.read();
		Object[] row;
		// A new array is allocated for each row, so the rows stored in list share no storage.
		while (result.next()) {
			row = new Object[NoOfFields];
			for (int i = 0; i < NoOfFields; i++) {
				row[i] = result.getData(i);
			}
			list.add(row);
		}

		} finally {
		// The data adapter and the connection are released only if they were created.
		// dsoAdapter.deinit runs even when connect or read throws.
		if (dataAdapter != null)
			dataAdapter.deinit();
		if (rconn != null)
			rconn.disconnect();
		dsoAdapter.deinit();
		}
		return list;
	}

	@Override
	public Result lookup(Params testData) {
		// The result starts as successful. Only the merge or the catch block changes it.
		Result endResult = new Result(true, null);
		setupEnv(testData);
		String baseOutputFile = testData.getBaseOutputFile();
		try {
			// All source rows are read first, and the lookup runs afterwards.
			ArrayList<Object[]> list1 = reader(sourceRecordInfo, connectionName, testData);

			// Populating Catalog For lookup
			Class<?> forName = Class
					.forName("com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterLoaderFactory");
			Field[] declaredFields = forName.getDeclaredFields();
			ConcurrentHashMap<String, AdapterClassLoader> loaderMap = null;
			for (Field field : declaredFields) {
				if (field.getName().equalsIgnoreCase("loaderMap")) {
					Class<?> type = field.getType();
					field.setAccessible(true);
					loaderMap = (ConcurrentHashMap<String, AdapterClassLoader>) field.get(type);
					if (loaderMap.containsKey(AdpID)) {
						loaderMap.remove(AdpID);
					}
				}
			}

			ExtensionManager em = ExtensionManager.getInstance();
			Object object1 = em.getDataAdapterInstance(AdpID, NMOType, lookupOperationName);
			Thread.currentThread().setContextClassLoader(object1.getClass().getClassLoader());
			HashMap<String, Object> connectionAttrMap = null;
			// When "LookupConnection" is not given, the lookup reuses the source connection's name
			// and attributes.
			if (lookupConnection == null)
				lookupConnection = connectionName;
			connectionAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(
					lookupConnection));
			HashMap<String, Object> flatDFCAttrMap = null;
			if (flatConfig != null) {
				flatDFCAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(
					flatConfig));
			}
			// Unlike reader, no runtime attributes are passed when building the lookup catalog.
			Catalog catalogWriter = CCTFCTFMetadataBrowse.getCatalogForSingleObject(lookupConnection,
					connectionAttrMap, AdpID, NMOType, lookupRecordInfo, importOptions, dataFormatOption, schemaPath,
					lookupOperationName, flatDFCAttrMap, null);
			Record rec = CCTFCTFMetadataBrowse.getRecord(catalogWriter, lookupRecordInfo.getRecordName());

			FlatRecord flatRecord = null;
			if (rec instanceof FlatRecord) {
				flatRecord = (FlatRecord) rec;
			}
			if (lookupRecordInfo.getRecordPathLength() == 1) {
				CatalogContextBuilder ccb = MetadataBuilderFactory
						.getMetadataBuilder(CatalogContextBuilder.class);
				CatalogBuilder cb = MetadataBuilderFactory.getMetadataBuilder(CatalogBuilder.class);
				CatalogContext catContext = ccb.init(AdpID, NMOType).build();
				cb.init("sample catalog", catContext);
				cb.description("sample catalog desc");
				cb.defaultNativeCodepage(2);
				if (rec instanceof FlatRecord)
					catalogWriter = cb.addRootRecord((FlatRecord) rec).build();
			}

			// The same PortsToConnect or PortsToDisconnect list is applied, this time to the
			// lookup record's input fields.
			List<String> connectedPorts = null;
			List<String> unconnectedPorts = null;
			if (PortsToConnect != null) {
				connectedPorts = Arrays.asList(PortsToConnect.split(","));
			} else if (PortsToDisconnect != null) {
				unconnectedPorts = Arrays.asList(PortsToDisconnect.split(","));
			}

			LinkedHashMap<FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<FieldBase, Boolean>();
			for (FieldBase field : flatRecord.getFieldList()) {
				com.valmeto.sdk.adapter.metadata.Field f1 = (com.valmeto.sdk.adapter.metadata.Field) field;
				if (f1.getFieldType() != FieldTypeEnum.IN_TYPE && f1.getFieldType() != FieldTypeEnum.INOUT_TYPE)
					continue;
				if (connectedPorts != null) {
					if (connectedPorts.contains(f1.getName())) {
						inOutFieldMap.put(field, true);
					} else {
						inOutFieldMap.put(field, false);
					}
				} else if (unconnectedPorts != null) {
					if (unconnectedPorts.contains(f1.getName())) {
						inOutFieldMap.put(field, false);
					} else {
						inOutFieldMap.put(field, true);
					}
				} else {
					inOutFieldMap.put(field, true);
				}
			}

			// Prepare cap Attrs
			HashMap<String, Object> lookupCapAttrMap = new HashMap<String, Object>(testData
					.getAttributeParams().get(lookupPropName));
			ASOOperation rop = ASOOperationUtils.createDefaultReadOperation(AdpID, connectionAttrMap,
					lookupOperationName, catalogWriter);
			// Capability attributes and the optional filter are added before the NATIVE execution
			// mode is set. This is the reverse of the order in reader.
			ASOOperationUtils.addCapabilityAttributes(rop, lookupCapAttrMap);
			if (lookupFilterExp != null) {
				ASOOperationUtils.addFilter(rop, lookupIsNativeFilter, lookupFilterExp);
			}

			ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
			SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
			D_OperationRuntimeOptions temp1 = new D_OperationRuntimeOptionsImpl();
			temp1.setExecutionMode(D_ExecutionModeEnum.NATIVE);
			sdoperImpl.setOperationFlags(temp1);
			SampleLoggerDirect logger = new SampleLoggerDirect();
			CRunTimeContext rtContext = new CRunTimeContextImplExt();
			// Unlike reader, the lookup runtime adapter receives a CRunTimeContextImplExt runtime
			// context.
			CRuntimeAdapter runtimeAdapter = new CRuntimeAdapter(AdpID, NMOType, lookupOperationName, logger, rtContext);
			CDataSourceOperationAdapter dsoAdapter = runtimeAdapter.createDataSourceOperationAdapter(rop,
					connectionAttrMap, 0, 1);
			dsoAdapter.init();
			CConnection rconn = null;
			CDataAdapter dataAdapter = null;
			try {
			rconn = runtimeAdapter.createConnection(connectionAttrMap);
			rconn.connect();
			dataAdapter = runtimeAdapter.createDataAdapter(rconn, rop, logger, 0, 1, dsoAdapter);

			CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(dataAdapter);
			// The batch size equals the number of source rows, so it is 0 when the source returned
			// nothing.
			context.setBatchSize(list1.size());
			int counter = 0;
			for (FieldBase fb : inOutFieldMap.keySet()) {
				context.setConnectedPort(counter++, inOutFieldMap.get(fb));
			}
			dataAdapter.init(context);
			// Counts the connected lookup ports. For example, the map {A=true, B=false, C=true}
			// gives 2, so the first two values of each lookup row are written.
			int lookupPorts = Collections.frequency(inOutFieldMap.values(), true);
			// The output file is created once before the loop, and every line below is written
			// with WriteFile.writeStr.
			WriteFile.createFile(OutputFile);
			for (Object[] obj : list1) {
				Object[] rowObj = obj;
				StringBuilder line = new StringBuilder();
				CRow row;
				CRowFactory crowFac;
				// A new row factory and row are created for each source row. Source value i is set
				// at input position i while line collects "value|" for each value.
				crowFac = new CRowFactory(dataAdapter, true);
				row = crowFac.createRow();
				for (int i = 0; i < rowObj.length; i++) {
					row.setData(i, rowObj[i]);
					line.append(rowObj[i]);
					line.append("|");
				}
				// reset is called before every read, so each source row gets its own read of the
				// lookup.
				dataAdapter.reset();
				CResultSet lookupResult = dataAdapter.read();
				// Each row the lookup returns is written after the source values, one value per
				// connected lookup port; a source row the lookup returns nothing for is written
				// alone. Values are joined with '|' and the trailing separator is cut, for example
				// {1, "a", null} becomes "1|a|null". This assumes each row has at least one value.
				int lookupRows = 0;
				while (lookupResult.next()) {
					// Each lookup row starts from a copy of the source prefix, so line itself
					// stays unchanged for the next lookup row.
					StringBuilder lookupLine = new StringBuilder(line);
					for (int i = 0; i < lookupPorts; i++)
						lookupLine.append(lookupResult.getData(i)).append("|");
					WriteFile.writeStr(OutputFile, lookupLine.subSequence(0, lookupLine.lastIndexOf("|")).toString());
					lookupRows++;
				}
				if (lookupRows == 0)
					WriteFile.writeStr(OutputFile, line.subSequence(0, line.lastIndexOf("|")).toString());
			}
			} finally {
			// Released in the same way as in reader. The adapter and connection are released only
			// if created, and dsoAdapter is always released.
			if (dataAdapter != null)
				dataAdapter.deinit();
			if (rconn != null)
				rconn.disconnect();
			dsoAdapter.deinit();
			}
			// The baseline is compared with the output file written above, and the comparison
			// is labelled with the TestName from "OtherParamaters".
			Result verify = VerifyFiles.verify(baseOutputFile, OutputFile,
					testData.getAttributeParams().get("OtherParamaters").get("TestName")
							.toString());
			// The verification result is merged into endResult, and the merged result is returned.
			endResult.merge(verify);
			return endResult;

		} catch (Exception e) {
			// Reached on failures in the source read, the lookup, file writing or verification.
			// The exception's message, which may be null, and the exception itself are kept on the
			// result.
			endResult.setSuccess(false);
			endResult.setMessageToLog(e.getMessage());
			endResult.setThrowable(e);
		}
		return endResult;
	}
}
