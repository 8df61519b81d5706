/*
 * Runs a CCI read test end to end. It reads the test parameters, picks a service endpoint and
 * fetches the catalog for one or two records. It then builds a READ DataOperation with optional
 * join, filter, sort and selection, and posts it to the service. The serialized operation the
 * service returns is run through the local runtime client, and the rows go pipe-delimited to a
 * file that is compared against a baseline. read is the entry point: it calls setupEnvforRead,
 * populateCCIService and validateAttributes in that order, because validation needs the state the
 * first two set, and fillSortMechanism relies on the dataOperation that read has already built.
 */
package com.valmeto.ctf.product.cciservice.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valmeto.cci.client.model.connection.Connection;
import com.valmeto.cci.client.model.metadata.Catalog;
import com.valmeto.cci.client.model.metadata.dataobject.FlatEntity;
import com.valmeto.cci.client.model.metadata.field.Field;
import com.valmeto.cci.client.model.metadata.field.FieldBase;
import com.valmeto.cci.client.model.metadata.parser.DataFormat;
import com.valmeto.cci.client.model.metadata.relationship.Relationship;
import com.valmeto.cci.client.model.operation.DataOperation;
import com.valmeto.cci.client.model.operation.OperationTypeEnum;
import com.valmeto.cci.client.model.operation.filter.Filter;
import com.valmeto.cci.client.model.operation.join.ImplicitJoinCondition;
import com.valmeto.cci.client.model.operation.join.Join;
import com.valmeto.cci.client.model.operation.join.JoinPolicy;
import com.valmeto.cci.client.model.operation.join.SimpleInfaJoinCondition;
import com.valmeto.cci.client.model.operation.select.Select;
import com.valmeto.cci.client.model.operation.select.SelectType;
import com.valmeto.cci.client.model.operation.sort.Sort;
import com.valmeto.cci.client.model.operation.sort.SortOrder;
import com.valmeto.cci.client.model.request.CreateOperationRequest;
import com.valmeto.cci.cloud.client.runtime.iface.CCIExecutionContext;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRowBuffer;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRowType;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeClient;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeClientFactory;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeConnectionClient;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeContext;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeDSOAdapterClient;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeDataAdapterClient;
import com.valmeto.cci.common.SampleLogger;
import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.models.Service;
import com.valmeto.ctf.product.CTFRead;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.client.RestTemplate;

public class CCIServiceCTFRead extends CTFRead {
	private String AdpID;
	private String NMOType;
	private RecordInfo object1RecordInfo;
	private RecordInfo object2RecordInfo;
	private String JoinExp;
	private String FilterExp;
	private boolean IsNativeJoin;
	private boolean IsNativeFilter;
	private String ReadOp;
	private String OutputFile;
	public String BASEURL;
	/**
	 * Paired by position with SortOrderList when both are handed to the Sort in read;
	 * fillSortMechanism is the only writer.
	 */
	private List<FieldBase> SortfieldList = new ArrayList<>();
	private List<SortOrder> SortOrderList = new ArrayList<>();
	private SelectType SelectionType;
	private String connectionName;
	private String ReaderPropName;
	private String SortFields;
	private String SortOrders;
	private RestTemplate restTemplate;
	private ObjectMapper mapper;
	/**
	 * Null until read builds it, so fillSortMechanism may only run after that point because it
	 * reads this operation's catalog.
	 */
	private DataOperation dataOperation = null;
	private boolean impJoin;
	private String relName;
	private String PortsToConnect;
	private String PortsToDisconnect;
	private String dataFormatOption;
	/**
	 * Only keys actually present in the test parameters are added, so an empty map means no
	 * delimiter, escape or qualifier settings were given.
	 */
	private HashMap<String, String> dataFormatExtensions;
	private CCTFConf config = null;
	private Service service = null;

	/**
	 * Dereferences service, so it must follow populateCCIService; it checks only the pod URL and
	 * the first record and ignores testData.
	 */
	private void validateAttributes(Params testData) {
		if (service.getPodURL() == null)
			throw new RuntimeException("Missing required Parameter - PodURL for service");
		if (object1RecordInfo == null)
			throw new RuntimeException("Missing required Parameter - ObjectName1");

	}

	/**
	 * Starts with the first listed service and replaces it with the first one flagged default, if
	 * any; a null flag counts as not default. A null or empty service list throws instead.
	 */
	private void populateCCIService() {

		CTF ctfModel = CCTFUtils.getConf().getCtfModel();
		CTF.Products.CCIService cciService = ctfModel.getProducts().getCCIService();

		if (cciService.getService() != null && cciService.getService().size() > 0) {
			service = cciService.getService().get(0);
			for (Service serv : cciService.getService()) {
				if (serv.isDefault() != null && serv.isDefault()) {
					service = serv;
					break;
				}
			}
		} else {
			throw new RuntimeException("Missing Service Information.");
		}
	}

	/**
	 * Missing keys leave the matching fields null, and later steps treat null as "not requested",
	 * for example no join, no filter or no sort.
	 */
	public void setupEnvforRead(Params testData) {
		restTemplate = CCIServiceRestMapper.getRestTemplate();
		mapper = CCIServiceRestMapper.getObjectMapper(restTemplate);

		this.AdpID = testData.getTestParams().get("adapID");
		this.NMOType = testData.getTestParams().get("nmoType");
		// Both record infos come from the "OtherParamaters" map; a null second record means a
		// single-object read throughout read.
		this.object1RecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters"))
				.get("Object1RecordInfo");
		this.object2RecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters"))
				.get("Object2RecordInfo");
		this.JoinExp = testData.getTestParams().get("joinExp");
		this.FilterExp = testData.getTestParams().get("filterExp");
		this.ReadOp = testData.getTestParams().get("readOp");
		this.connectionName = testData.getTestParams().get("ConnectionName");
		this.PortsToConnect = testData.getTestParams().get("PortsToConnect");
		this.PortsToDisconnect = testData.getTestParams().get("PortsToDisconnect");
		this.dataFormatOption = testData.getTestParams().get("dataFormat");
		this.ReaderPropName = testData.getTestParams().get("ReaderProperty");

		this.SortFields = testData.getTestParams().get("sortFields");
		this.SortOrders = testData.getTestParams().get("sortOrder");
		this.relName = testData.getTestParams().get("relationshipName");
		this.ReadOp = testData.getTestParams().get("readOp");
		String selectEnum = testData.getTestParams().get("selectEnum");

		// An absent selectEnum means ALL, while a present but unrecognised value becomes FIRST_ROW
		// through getSelectEnum.
		SelectionType = selectEnum == null ? SelectType.ALL : getSelectEnum(selectEnum);

		// The flags are reset on every call and become true only for a case-insensitive "true", so
		// values like "yes" leave them false.
		this.IsNativeJoin = false;
		this.IsNativeFilter = false;
		this.impJoin = false;

		if (testData.getTestParams().get("isNativeJoin") != null)
			this.IsNativeJoin = testData.getTestParams().get("isNativeJoin").equalsIgnoreCase("true");

		if (testData.getTestParams().get("isNativeFilter") != null)
			this.IsNativeFilter = testData.getTestParams().get("isNativeFilter").equalsIgnoreCase("true");

		if (testData.getTestParams().get("implicitJoin") != null)
			this.impJoin = testData.getTestParams().get("implicitJoin").equalsIgnoreCase("true");

		String delimiter = testData.getTestParams().get("delimiter");
		String escapeChar = testData.getTestParams().get("escapeChar");
		String qualifier = testData.getTestParams().get("qualifier");
		String qualifierMode = testData.getTestParams().get("qualifierMode");
		this.dataFormatExtensions = new HashMap<>();
		if (delimiter != null) {
			dataFormatExtensions.put("delimiter", delimiter);
		}
		if (escapeChar != null)
			dataFormatExtensions.put("escapeChar", escapeChar);
		if (qualifier != null)
			dataFormatExtensions.put("qualifier", qualifier);
		if (qualifierMode != null)
			dataFormatExtensions.put("qualifierMode", qualifierMode);

		// Prefixes only the file-name part and keeps the directory: out/run/result.txt becomes
		// out/run/CCI_Service-result.txt, because the pattern matches the final run of characters
		// without / or \.
		this.OutputFile = testData.getOutputFile().replaceFirst("[^/\\\\]+$", "CCI_Service-$0");
		this.config = CCTFUtils.getConf();
		// The adapter attribute file path is the config directory, the adapter id and
		// "_Attributes.xml" joined directly with no separator added.
		config.setAdapterAttriFile(config.getConfigDir() + AdpID + "_Attributes.xml");
	}

	/**
	 * Matching fields are collected in the order given, and orders pair with them by position.
	 * Results add to the instance lists, so they build up across calls on the same instance.
	 */
	private void fillSortMechanism(String allSortFields, String allSortOrder) {

		// allSortFields = fieldName1,fieldName2,fieldName3..
		List<String> sortFields = Arrays.asList(allSortFields.split(","));

		// allSortOrder = ascending,descending,ascending
		List<String> sortOrder = CCTFUtils.sortOrders(allSortOrder, sortFields.size());

		// Names are searched across every flat entity, so a name found in both records adds two
		// fields and an unknown name adds none, which changes how fields pair with orders by
		// position.
		List<FlatEntity> flatEntities = dataOperation.getCatalog().getFlatEntities();

		for (String sortField : sortFields) {
			for (FlatEntity flatEntity : flatEntities) {
				for (FieldBase fieldBase : flatEntity.getFields()) {
					if (sortField.equals(fieldBase.getName())) {
						SortfieldList.add(fieldBase);
					}
				}
			}
		}

		// Order words compare case-insensitively, so "Descending" gives DESCENDING; any other word
		// falls back to ASCENDING.
		for (int i = 0; i < sortOrder.size(); i++) {
			switch ((sortOrder.get(i)).toLowerCase()) {
			case "ascending":
				SortOrderList.add(SortOrder.ASCENDING);
				break;

			case "descending":
				SortOrderList.add(SortOrder.DESCENDING);
				break;

			default:
				SortOrderList.add(SortOrder.ASCENDING);
				break;
			}
		}
	}

	/**
	 * Matching is case-sensitive on lower-case names, so "DISTINCT" does not match and falls to
	 * the FIRST_ROW default.
	 */
	private SelectType getSelectEnum(String selEnum) {
		switch (selEnum) {
		case "first_row":
			return SelectType.FIRST_ROW;
		case "last_row":
			return SelectType.LAST_ROW;
		case "distinct":
			return SelectType.DISTINCT;
		case "all":
			return SelectType.ALL;
		case "any":
			return SelectType.ANY;
		case "error":
			return SelectType.ERROR;
		default:
			return SelectType.FIRST_ROW;
		}
	}

	/**
	 * Exceptions inside the try become a failed Result carrying the message and throwable. Errors
	 * from setup, service selection, validation and the connection-attribute copy happen before
	 * the try and propagate to the caller.
	 */
	@Override
	public Result read(Params testData) {
		Result endResult = new Result(true, null);
		setupEnvforRead(testData);
		populateCCIService();
		BASEURL = service.getPodURL();
		validateAttributes(testData);
		String baseOutputFile = testData.getBaseOutputFile().replaceFirst("[^/\\\\]+$", "CCI_Service-$0");
		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>();

		connectionAttrMap = new HashMap<String, Object>((Map) testData.getAttributeParams().get(connectionName));

		// Checked before any remote call, so this combination fails fast without fetching metadata
		// or opening a connection.
		if (PortsToConnect != null && PortsToDisconnect != null) {
			CCTFUtils.logger.info("PortsToConnect and PortsToDisconnect cannot be used together");
			endResult.setMessageToLog("PortsToConnect and PortsToDisconnect cannot be used together");
			endResult.setSuccess(false);
			return endResult;
		}
		try {

			List<RecordInfo> recList = new ArrayList<RecordInfo>();
			recList.add(object1RecordInfo);
			if (object2RecordInfo != null)
				recList.add(object2RecordInfo);

			Connection connection = new Connection();
			connection.setAdapterId(AdpID);
			connection.setMetadataObjectType(NMOType);
			connection.setConnectionAttributes(connectionAttrMap);

			// Sets a static flag on the browse helper so the catalog includes relationships, which
			// non-native join expressions and implicit joins need; nothing here resets it
			// afterwards.
			if ((IsNativeJoin == false && JoinExp != null) || impJoin) {
				CCIServiceCTFMetadataBrowse.FetchRelationship = true;
			}
			// fetch the catalog for the object using CCIService
			Catalog catalog = CCIServiceCTFMetadataBrowse.getMetadataForObjects(BASEURL, recList, connection, NMOType,
					dataFormatOption, dataFormatExtensions, service);

			List<String> connectedPorts = null;
			List<String> unconnectedPorts = null;
			if (PortsToConnect != null)
				connectedPorts = Arrays.asList(PortsToConnect.split(","));
			else if (PortsToDisconnect != null)
				unconnectedPorts = Arrays.asList(PortsToDisconnect.split(","));

			// Insertion order matters because connectedColumns is later filled by position: the
			// first record's fields come first, then the second's. Example: PortsToConnect
			// "id,name" over fields id,name,age gives true,true,false.
			LinkedHashMap<FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<FieldBase, Boolean>();

			// Without either port list every field is projected; PortsToDisconnect "age" over
			// id,name,age gives true,true,false.
			for (FieldBase field : catalog.getFlatEntities().get(0).getFields()) {
				Field f1 = (Field) field;
				if (connectedPorts != null) {
					if (connectedPorts.contains(f1.getName())) {
						inOutFieldMap.put(field, true);// projection=true
					} else
						inOutFieldMap.put(field, false);// projection=false
				} else if (unconnectedPorts != null) {
					if (unconnectedPorts.contains(f1.getName())) {
						inOutFieldMap.put(field, false);
					} else
						inOutFieldMap.put(field, true);
				} else
					inOutFieldMap.put(field, true);
			}
			// The second record's fields follow the same projection rules and are appended after
			// the first record's.
			if (object2RecordInfo != null)
				for (FieldBase field : catalog.getFlatEntities().get(1).getFields()) {
					Field f1 = (Field) field;
					if (connectedPorts != null) {
						if (connectedPorts.contains(f1.getName())) {
							inOutFieldMap.put(field, true);// projection=true
						} else
							inOutFieldMap.put(field, false);// projection=false
					} else if (unconnectedPorts != null) {
						if (unconnectedPorts.contains(f1.getName())) {
							inOutFieldMap.put(field, false);
						} else
							inOutFieldMap.put(field, true);
					} else
						inOutFieldMap.put(field, true);
				}

			dataOperation = new DataOperation();
			dataOperation.setOperationType(OperationTypeEnum.READ);
			dataOperation.setOperationTypeName(ReadOp);
			dataOperation.setCatalog(catalog);
			dataOperation.setConectionAttributes(connection.getConnectionAttributes());

			// An explicit JoinExp takes precedence over implicitJoin. A native expression is
			// passed through unchanged; otherwise it is wrapped in a single inner-join condition.
			Join join = new Join();
			if (JoinExp != null) {
				if (IsNativeJoin) {
					join.setNativeJoinCondition(JoinExp);
				} else {
					SimpleInfaJoinCondition simpleJoinCond = new SimpleInfaJoinCondition();
					simpleJoinCond.setJoinCondition(JoinExp);
					simpleJoinCond.setJoinPolicy(JoinPolicy.INNERJOIN);
					List<SimpleInfaJoinCondition> simleJoinList = new ArrayList<SimpleInfaJoinCondition>();
					simleJoinList.add(simpleJoinCond);
					join.setSimpleJoinConditions(simleJoinList);
				}
				dataOperation.setJoin(join);
			} else if (impJoin) {
				List<Relationship> relList = null;
				ImplicitJoinCondition cond1 = new ImplicitJoinCondition();
				cond1.setJoinPolicy(JoinPolicy.INNERJOIN);

				List<FlatEntity> flatEntityList = catalog.getFlatEntities();
				for (FlatEntity fe : flatEntityList) {

					// Implicit joins expect a second record whose name matches an entity in the
					// catalog; its child relationships are the candidates for the join.
					if (object2RecordInfo.getRecordName().equals(fe.name)) {
						// child relationships of the second object
						relList = catalog.getChildRelationship(fe);
					}
				}

				// If several relationships carry relName, the last one wins; if none matches, the
				// condition is sent without a relationship.
				for (Relationship rel : relList) {
					if (rel.getName().equals(relName)) {
						cond1.setRelationship(rel);
					}
				}
				List<ImplicitJoinCondition> joinConditions = new ArrayList<ImplicitJoinCondition>();
				joinConditions.add(cond1);
				join.setImplicitJoinConditions(joinConditions);
				dataOperation.setJoin(join);
			}

			// Selection is always set, defaulting to ALL when the test gives no selectEnum.
			Select select = new Select();
			select.setCloseToSource(false);
			select.setSelectType(SelectionType);
			dataOperation.setSelect(select);

			if (FilterExp != null) {
				Filter filter = new Filter();
				filter.setFilterCondition(FilterExp);
				if (IsNativeFilter) {
					filter.setNative(true);
				} else {
					filter.setNative(false);
				}
				dataOperation.setFilter(filter);
			}

			// Without SortOrders every sort field sorts ascending.
			if(SortFields != null) {

				fillSortMechanism(SortFields, SortOrders);

				Sort sort = new Sort();
				sort.setCloseToSource(false);
				sort.setSortOrder(SortOrderList);
				sort.setSortFields(SortfieldList);

				// The parent record names list the first entity and, for a two-object read, the
				// second, in catalog order.
				List<String> parentRecords = new ArrayList<>();
				parentRecords.add(dataOperation.getCatalog().getFlatEntities().get(0).getName());
				if (object2RecordInfo!=null) {
				parentRecords.add(dataOperation.getCatalog().getFlatEntities().get(1).getName());
				}
				sort.setParentRecordNames(parentRecords);
				dataOperation.setSort(sort);
			}

			SampleLogger logger = new SampleLogger();
			// Runtime attributes are copied from the attribute-parameter map whose key is the
			// ReaderProperty test value.
			HashMap<String, Object> capAttrMap = new HashMap<String, Object>(
					(Map) testData.getAttributeParams().get(ReaderPropName));
			dataOperation.setRuntimeAttributes(capAttrMap);
			CreateOperationRequest operationRequest = new CreateOperationRequest();
			operationRequest.setServiceHost(CCTFUtils.getContext(service.getRemoteURL()));
			URI uri = URI.create(BASEURL + CCIServiceAPI.CREATE);
			List<FlatEntity> fe = catalog.getFlatEntities();
			List<FieldBase> fields = null;
			// After the loop, fields holds only the last entity's fields, so for two records the
			// data format carries the second record's fields.
			for (FlatEntity element : fe) {
				CCTFUtils.logger.info(fe.getClass());
				fields = element.getFields();
			}
			DataFormat dfc = new DataFormat();
			dfc.setFields(fields);
			dataOperation.setDataFormat(dfc);
			operationRequest.setDataOperation(dataOperation);
			operationRequest.setConnection(connection);
			// The service answers with the prepared operation as JSON, and its serialize string is
			// what the local runtime executes.
			String dataOpStr = restTemplate.postForObject(uri, operationRequest, String.class);
			DataOperation readDataop = mapper.readValue(dataOpStr, DataOperation.class);

			// The runtime client is created from CCI_HOME and ADAPTER_HOME, in that order; an
			// unset variable puts null in the list.
			String adapterPluginsDir = System.getenv("ADAPTER_HOME");
			String cciDir = System.getenv("CCI_HOME");
			CCIRuntimeClientFactory cciRuntimeFactory = new CCIRuntimeClientFactory();
			List<String> pathList = new ArrayList<String>();
			pathList.add(cciDir);
			pathList.add(adapterPluginsDir);
			CCIRuntimeClient ccirtClient = cciRuntimeFactory.getCCIRuntimeClient(pathList);

			String serializedString = readDataop.getSerializeString();
			// The order is fixed: init the client, create and init the DSO adapter, then connect,
			// before any data adapter exists.
			ccirtClient.init(serializedString, logger);
			CCIRuntimeDSOAdapterClient dsoClient = ccirtClient.createDSOAdapter(connectionAttrMap);
			dsoClient.init();

			CCIRuntimeConnectionClient connectionClient = ccirtClient.createConnection(connectionAttrMap);
			connectionClient.connect();
			// The nested finally blocks deinit the data adapter first, then the DSO client, and
			// then disconnect, even when reading throws.
			try {

			CCIRuntimeContext runtimecontext = new CCIRuntimeContext();
			CCIRuntimeDataAdapterClient dataAdapterclient = ccirtClient.createDataAdapter(connectionClient,
					runtimecontext, dsoClient);

			CCIExecutionContext paramCCIExecutionContext = new CCIExecutionContext();
			paramCCIExecutionContext.setBufferCapacity(20);
			// The array length comes from the runtime's operation field count and is filled in map
			// order; if the map has fewer entries, the trailing columns stay false.
			boolean[] connetedColumns = new boolean[ccirtClient.getRuntimeMetadata().getOpertionFieldCount()];
			int counter = 0;
			for (FieldBase fb : inOutFieldMap.keySet()) {
				connetedColumns[counter++] = inOutFieldMap.get(fb);
			}
			paramCCIExecutionContext.setConnectedColumns(connetedColumns);
			dataAdapterclient.initDataAdapter(paramCCIExecutionContext);

			CCIRowBuffer rowBuffer = null;
			try {
			WriteFile.createFile(OutputFile);

			// Reads up to 20 rows per batch until hasMoreData is false; a batch with no row types
			// or zero rows writes nothing.
			do {
				rowBuffer = dataAdapterclient.readData(20);
				CCIRowType[] rowT = rowBuffer.getRowTypes();
				int rowC = rowBuffer.getRowsInBuffer();
				Object[][] rowData = rowBuffer.getRowData();

				if (rowT != null && rowC > 0) {
					for (int i = 0; i < rowC; i++) {
						Object[] currRow = rowData[i];
						StringBuilder line = new StringBuilder();

						for (Object colObj : currRow) {
							line.append(colObj);
							line.append("|");
						}

						// Columns are joined with "|" and the trailing separator is cut, so the
						// row [1, "a", null] is written as 1|a|null.
						WriteFile.writeStr(OutputFile, line.subSequence(0, line.lastIndexOf("|")).toString());
					}
				}
			} while (rowBuffer.hasMoreData());
			} finally {
			dataAdapterclient.deinitDataAdapter();
			}
			} finally {
			dsoClient.deinit();
			connectionClient.disconnect();
			}

			// The verification result replaces endResult, so a successful read still fails if the
			// output differs from the baseline file.
			endResult = VerifyFiles.verify(baseOutputFile, OutputFile,
					((Map) testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString());
		} catch (Exception e) {
			endResult.setSuccess(false);
			endResult.setMessageToLog(e.getMessage());
			endResult.setThrowable(e);

		}
		return endResult;
	}

	@Override
	public Result readWithPartition(Params testData) {
		// Partitioned reads are delegated entirely to the range-partitioning reader, and none of
		// this class's state is used.
		CCIServiceCTFRuntimeReader_rangePartitioning partitionExecutor = new CCIServiceCTFRuntimeReader_rangePartitioning();
		return partitionExecutor.rangePartition(testData);
	}

	@Override
	public Result scalaRead(Params testData) {
		// No read happens here: the Result reports success with a not-supported message.
		Result endResult = new Result(true, null);
		endResult.setSuccess(true);
		endResult.setMessageToLog("PluggableScalaV2 Read is not supported for CCIService");
		return endResult;
	}

}
