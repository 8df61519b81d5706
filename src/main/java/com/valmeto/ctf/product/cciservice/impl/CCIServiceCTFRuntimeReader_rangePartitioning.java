/*
 * Runs a key-range partitioned read against the CCI service and returns one merged Result.
 * rangePartition first reads the test parameters into fields, then picks the service entry and
 * checks the required inputs, in that order, because each step reads fields the one before it set.
 * It then builds a catalog for the single record object and a one-entry right-open key-range
 * scheme on the partitioning column. It posts the operation to the service's create endpoint and
 * runs one PartitionThread per start range on a fixed pool. Any exception raised inside the
 * request-and-run block turns the Result into a failure carrying that exception.
 */
package com.valmeto.ctf.product.cciservice.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valmeto.cci.client.model.connection.Connection;
import com.valmeto.cci.client.model.metadata.Catalog;
import com.valmeto.cci.client.model.metadata.dataobject.FlatEntity;
import com.valmeto.cci.client.model.metadata.field.FieldBase;
import com.valmeto.cci.client.model.operation.DataOperation;
import com.valmeto.cci.client.model.operation.OperationTypeEnum;
import com.valmeto.cci.client.model.operation.partitionscheme.KeyRangePartitioning;
import com.valmeto.cci.client.model.operation.partitionscheme.PartitionKey;
import com.valmeto.cci.client.model.operation.partitionscheme.PartitionKeyRange;
import com.valmeto.cci.client.model.operation.partitionscheme.RangeType;
import com.valmeto.cci.client.model.request.CreateOperationRequest;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeClientFactory;
import com.valmeto.cci.common.SampleLogger;
import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.models.Service;
import com.valmeto.ctf.product.CTFThreader;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.springframework.web.client.RestTemplate;

public class CCIServiceCTFRuntimeReader_rangePartitioning extends CTFThreader {

	private String AdpID, NMOType, ReadOp, OutputFile, connectionName, ReaderPropName;
	private RecordInfo object1RecordInfo;
	public String BASEURL;
	private RestTemplate restTemplate;
	private ObjectMapper mapper;
	private String dataFormatOption;
	private HashMap<String, String> dataFormatExtensions;
	private String PartitioningColumn;
	/**
	 * Both lists come from comma-split test parameters, so "0,100" becomes the two strings "0" and
	 * "100". They are passed to the key range unparsed.
	 */
	private List<String> PartitioningStartRanges;
	private List<String> PartitioningEndRanges;

	private CCTFConf config = null;
	private Service service = null;
	public static Boolean assertVar = true;
        /**
         * This reads service, so populateCCIService must have run first. It reads
         * object1RecordInfo, so setupEnvforReadWithPartition must also have run. It throws on the
         * first missing value it finds.
         */
        private void validateAttributes(Params testData) {
            if (service.getPodURL() == null) {
                throw new RuntimeException("Missing required Parameter - PodURL for service");
            }
            if (object1RecordInfo == null) {
                throw new RuntimeException("Missing required Parameter - ObjectName1");
            }
        }
        
    /**
     * The first configured service is the fallback, and the first entry flagged default replaces
     * it. For entries [A, B(default), C(default)] the result is B. A null or empty list throws.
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
	 * rangePartition calls this before its try block, so any exception thrown here, such as a
	 * missing partitioning range parameter, reaches the caller instead of being recorded in the
	 * Result.
	 */
	void setupEnvforReadWithPartition(Params testData) {
		restTemplate = CCIServiceRestMapper.getRestTemplate();
		mapper = CCIServiceRestMapper.getObjectMapper(restTemplate);

		AdpID = testData.getTestParams().get("adapID");
		NMOType = testData.getTestParams().get("nmoType");
		// The record info sits inside the "OtherParamaters" map. If it is absent the field stays
		// null, and validateAttributes rejects it.
		object1RecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters"))
				.get("Object1RecordInfo");
		ReadOp = testData.getTestParams().get("readOp");
		connectionName = testData.getTestParams().get("ConnectionName");
		ReaderPropName = testData.getTestParams().get("ReaderProperty");
		PartitioningColumn = testData.getTestParams().get("partitioningColumn");
		// Arrays.asList gives a fixed-size list backed by the split array. It is later handed
		// straight to the key range.
		PartitioningStartRanges = Arrays
				.asList(testData.getTestParams().get("partitioningStartRanges").split(","));
		PartitioningEndRanges = Arrays
				.asList(testData.getTestParams().get("partitioningEndRanges").split(","));
		String delimiter = testData.getTestParams().get("delimiter");
		String escapeChar = testData.getTestParams().get("escapeChar");
		String qualifier = testData.getTestParams().get("qualifier");
		String qualifierMode = testData.getTestParams().get("qualifierMode");
		dataFormatOption = testData.getTestParams().get("dataFormat");

		// Only the options that were supplied become entries. An unset qualifier is left out
		// rather than sent as null to the metadata browse.
		dataFormatExtensions = new HashMap<String, String>();
		if (delimiter != null) {
			dataFormatExtensions.put("delimiter", delimiter);
		}
		if (escapeChar != null) {
			dataFormatExtensions.put("escapeChar", escapeChar);
		}
		if (qualifier != null) {
			dataFormatExtensions.put("qualifier", qualifier);
		}
		if (qualifierMode != null) {
			dataFormatExtensions.put("qualifierMode", qualifierMode);
		}
		// This prefixes the last path segment, matched after the final slash or backslash. For
		// example, "out/run/result.txt" becomes "out/run/CCI_Service-result.txt".
		OutputFile = testData.getOutputFile().replaceFirst("[^/\\\\]+$", "CCI_Service-$0");
		config = CCTFUtils.getConf();
		// For adapter id "abc" the file is the config directory followed by "abc_Attributes.xml".
		// The string is joined as-is, so the directory value must end with its separator.
		config.setAdapterAttriFile(config.getConfigDir() + AdpID + "_Attributes.xml");
	}

	@Override
	public Result rangePartition(Params testData) {
		Result overallResult = new Result(true, null);

		// The order is required: setup fills the fields, populateCCIService chooses the service,
		// BASEURL copies its pod URL, and validateAttributes then checks both. A null pod URL is
		// therefore rejected before any request is sent.
		setupEnvforReadWithPartition(testData);
		populateCCIService();
                BASEURL = service.getPodURL();
		validateAttributes(testData);


		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>();
		// This is a copy of the attributes stored under the connection name, so later changes do
		// not touch testData. If that name has no entry, the copy constructor throws before the
		// try.
		connectionAttrMap = new HashMap<String, Object>((Map) testData.getAttributeParams().get(connectionName));

		try {
			// Calling metadatabrowse, in order to make metada object and pass to
			// dataoperation object
			List<RecordInfo> recList = new ArrayList<RecordInfo>();
			recList.add(object1RecordInfo);
			Connection connection = new Connection();
			connection.setAdapterId(AdpID);
			connection.setMetadataObjectType(NMOType);
			connection.setConnectionAttributes(connectionAttrMap);

			// handle Records -- start
			Catalog catalog = CCIServiceCTFMetadataBrowse.getMetadataForObjects(BASEURL, recList, connection, NMOType,
					dataFormatOption, dataFormatExtensions, service);
			DataOperation dataOperation = new DataOperation();
			dataOperation.setOperationType(OperationTypeEnum.READ);
			dataOperation.setOperationTypeName(ReadOp);
			dataOperation.setCatalog(catalog);
			dataOperation.setConectionAttributes(connection.getConnectionAttributes());
			// handle Records -- end
			// setting partition scheme to dataoperation object
			FieldBase partitionField = null;
			// Only the first flat entity is searched, which matches the single record info passed
			// to the metadata browse.
			FlatEntity fe = catalog.getFlatEntities().get(0);
			List<FieldBase> lFB = fe.getFields();
			// The loop has no break, so the last case-insensitive name match wins. If no field
			// matches, the key is set to null.
			for (FieldBase fb : lFB) {
				if (fb.getName().equalsIgnoreCase(PartitioningColumn)) {
					partitionField = fb;
				}
			}

			KeyRangePartitioning pScheme = new KeyRangePartitioning();
			List<PartitionKeyRange> keyRanges = new ArrayList<PartitionKeyRange>();
			PartitionKey pKey = new PartitionKey();
			pKey.setKey(partitionField);
			PartitionKeyRange range = new PartitionKeyRange();
			range.setPartitionKey(pKey);
			// A single range entry holds every start and end value. Its size, not a count of
			// entries, decides how many partitions run below.
			range.setRangeType(RangeType.rightOpen);
			range.setStartRanges(PartitioningStartRanges);
			range.setEndRanges(PartitioningEndRanges);
			keyRanges.add(range);
			pScheme.setKeyRanges(keyRanges);
			dataOperation.setPartitionScheme(pScheme);

			SampleLogger logger = new SampleLogger();
			HashMap<String, Object> capAttrMap = new HashMap<String, Object>(
					(Map) testData.getAttributeParams().get(ReaderPropName));
			dataOperation.setRuntimeAttributes(capAttrMap);
			String adapterPluginsDir = System.getenv("ADAPTER_HOME");
			String cciDir = System.getenv("CCI_HOME");

			CCIRuntimeClientFactory cciRuntimeFactory = new CCIRuntimeClientFactory();

			// The CCI_HOME directory comes first and ADAPTER_HOME second. An unset variable adds a
			// null entry.
			List<String> pathList = new ArrayList<String>();
			pathList.add(cciDir);
			pathList.add(adapterPluginsDir);

			CreateOperationRequest operationRequest = new CreateOperationRequest();
			URI uri = URI.create(BASEURL + CCIServiceAPI.CREATE);
			operationRequest.setDataOperation(dataOperation);
			operationRequest.setConnection(connection);

			// The service returns the created operation as JSON. That parsed copy, not the locally
			// built dataOperation, is what every partition thread receives.
			String dataOpStr = restTemplate.postForObject(uri, operationRequest, String.class);
			DataOperation readDataop = mapper.readValue(dataOpStr, DataOperation.class);

			// There is one thread per start range. For starts "0,100,200" the pool has 3 threads
			// and the partitions get indices 0 to 2.
			ExecutorService executor = Executors.newFixedThreadPool(range.getStartRanges().size());
			List<Callable<Result>> partitionCallerList = new ArrayList<Callable<Result>>();

			for (int i = 0; i < range.getStartRanges().size(); i++) {
				// Each task receives its own index plus the total. The logger, factory, connection
				// map and pathList are single instances shared by all tasks.
				Callable<Result> partitionCaller = new PartitionThread(logger, connectionAttrMap, cciRuntimeFactory,
						readDataop, pathList, OutputFile, i, range.getStartRanges().size());
				partitionCallerList.add(partitionCaller);
			}

			try {
				// invokeAll blocks until every task ends. Results are merged in submission order,
				// and get rethrows a task's exception wrapped, which the outer catch records.
				List<Future<Result>> resultList = executor.invokeAll(partitionCallerList);

				for (Future<Result> result : resultList) {
					overallResult.merge(result.get());
				}
			} finally {
				// Shutting down in finally stops the pool even when a get call throws.
				executor.shutdown();
			}

		} catch (java.lang.Exception e) {
			// Any exception from the metadata browse, the create request, the JSON parse or a
			// partition task ends here. Results already merged are kept, and success is forced to
			// false.
			overallResult.setSuccess(false);
			overallResult.setMessageToLog(e.getMessage());
			overallResult.setThrowable(e);
		}

		return overallResult;
	}

	@Override
	public Result arbitraryPartition(Params testData) {
		return null;
	}

	@Override
	public Result passThruPartition(Params testData) {
		return null;
	}

}
