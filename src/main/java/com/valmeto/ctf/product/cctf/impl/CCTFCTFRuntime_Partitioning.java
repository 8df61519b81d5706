/*
 * Runs partitioned read tests, and a pass-through partitioned write test, against an adapter
 * through CCIClient, driven by the settings in Params. Each entry method first calls a setup
 * method that copies settings into instance fields. It then builds a read operation, attaches
 * range or arbitrary partitioning, and runs one ReaderPartitionThread per partition on a fixed
 * pool, merging their outcomes into one Result. In pass-through mode a read runs first with
 * isPassThru set, so readers hand back ThreadUnits instead of outcomes. Those units are sorted and
 * given one each to WriterPartitionThreads, then the target is read back and compared with a base
 * file.
 */
package com.valmeto.ctf.product.cctf.impl;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.DataHolder;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.ThreadUnit;
import com.valmeto.cci.utils.ThreadUnitSorter;
import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.ctf.product.CTFThreader;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.cctf.helper.CCIClient;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.partitioning.PartitioningKey;
import com.valmeto.sdk.adapter.metadata.partitioning.PartitioningKeyRanges;
import com.valmeto.sdk.adapter.metadata.partitioning.RangeTypeEnum;
import com.valmeto.sdk.adapter.metadata.utils.PartitioningHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CCTFCTFRuntime_Partitioning extends CTFThreader {
	

	private String AdpID; 
	private String NMOType;
	private RecordInfo object1RecordInfo;
	private String ReadOp;
	private String OutputFile;
	private String baseOutputFile;
	private int NoOfFields = 0;
	private String connectionName;
	private String ReaderPropName;
	private String importOptions;
	private String dataFormatOption;
	private String updateColumn;
	private String targetConnection;
	private String WriteOp;
	private String WriterPropName;
	private String writeOperationtype;
	private CCTFConf config = null;
	private String schemaPath = null;

	private String PartitioningColumn;
	private List<String> PartitioningStartRanges;
	private List<String> PartitioningEndRanges;
	/**
	 * Static, so it is shared by every instance of this class; rangePartition assigns it and
	 * passes it to PartitioningHelper.createPartitionKey.
	 */
	private static FieldBase partitioningFieldBase = null;
	private int readPartitionCount;
	private boolean isPassThru = false;
	/**
	 * Stays -1 after setupEnvForPassThruPartition until a read phase in pass-through mode stores
	 * its partition count here; passThruPartition uses it both as the writer pool size and as the
	 * writer count.
	 */
	private int passThruPartitionCount;
	private String PortsToConnect;
	private String PortsToDisconnect;
	/**
	 * At most one of these lists is filled, and both stay null when neither ports parameter is
	 * given; they are handed unchanged to every reader and writer thread.
	 */
	List<String> connectedPorts = null;
	List<String> unconnectedPorts = null;

	
	void setupEnv(Params testData) {
		AdpID = testData.getTestParams().get("adapID");
		NMOType = testData.getTestParams().get("nmoType");
		dataFormatOption = testData.getTestParams().get("dataFormat");
		object1RecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters"))
				.get("Object1RecordInfo");
		ReadOp = testData.getTestParams().get("readOp");
		connectionName = testData.getTestParams().get("ConnectionName");
		ReaderPropName = testData.getTestParams().get("ReaderProperty");
		schemaPath = testData.getTestParams().get("schemaFilePath");
		OutputFile = testData.getOutputFile();
		baseOutputFile = testData.getBaseOutputFile();
		targetConnection = testData.getTestParams().get("TargetConnection");
		WriteOp = testData.getTestParams().get("writeOp");
		WriterPropName = testData.getTestParams().get("WriterProperty");
		writeOperationtype = testData.getTestParams().get("WriteOperation");
		updateColumn = testData.getTestParams().get("UpdateKeyColumn");
		PortsToConnect = testData.getTestParams().get("PortsToConnect");
		PortsToDisconnect = testData.getTestParams().get("PortsToDisconnect");
		// PortsToConnect takes precedence: when it is present, any PortsToDisconnect value is
		// ignored.
		if(PortsToConnect != null) {
			connectedPorts = Arrays.asList( PortsToConnect.split(","));				
		}
		else if (PortsToDisconnect != null) {
			unconnectedPorts = Arrays.asList( PortsToDisconnect.split(","));
		}
		// The schema path is nulled for the literal "read from data file" in any letter case, so
		// the schema is not loaded from a path.
		if (schemaPath != null && schemaPath.equalsIgnoreCase("read from data file")) { 
			schemaPath = null; 
		}
		importOptions = testData.getTestParams().get("importOptions");
		config = CCTFUtils.init(AdpID); 
	}
	
	void setupEnvForRangePartition(Params testData){
		setupEnv(testData);
		PartitioningColumn = testData.getTestParams().get("partitioningColumn");
		// Only the start-range string is checked for to_date, and only in these two exact casings;
		// a mixed-case "To_Date" takes the plain comma split, and so does the end-range string.
		// The regex skips commas followed by a closing parenthesis with no opening one between, so
		// "f(1,2),3" splits into "f(1,2)" and "3".
		if ((testData.getTestParams().get("partitioningStartRanges").contains("to_date")) || 
				(testData.getTestParams().get("partitioningStartRanges").contains("TO_DATE"))){
			PartitioningStartRanges = Arrays
					.asList((testData.getTestParams().get("partitioningStartRanges"))
							.split(",(?![^()]*\\))")); // splitting based on comma for ranges involving to_date, as the date format itself may have commas in between
			PartitioningEndRanges = Arrays.asList((testData.getTestParams().get("partitioningEndRanges"))
					.split(",(?![^()]*\\))")); // splitting based on comma for ranges involving to_date, as the date format itself may have commas in between
		}
		else{
		PartitioningStartRanges = Arrays
				.asList(testData.getTestParams().get("partitioningStartRanges").split(","));
		PartitioningEndRanges = Arrays.asList(testData.getTestParams().get("partitioningEndRanges").split(","));
		}
		// A fresh list is made per run, so thread units from an earlier read on this instance do
		// not reach the writers.
		readThreadUnits = null;
		readThreadUnits = new ArrayList<ThreadUnit>();
	}
	
	void setupEnvForArbitraryPartition(Params testData){
		setupEnv(testData);
		// A missing or non-numeric count throws NumberFormatException here. Because this runs
		// before the try in arbitraryPartition, that exception reaches the caller instead of
		// becoming a failed Result.
		readPartitionCount = Integer.parseInt(testData.getTestParams().get("readPartitionCount"));
		if(readPartitionCount < 1) {
			throw new RuntimeException("Number of partitions cannot be less than 1 for Arbitrary Partitioning");
		}
		readThreadUnits = null;
		readThreadUnits = new ArrayList<ThreadUnit>();
	}
	
	void setupEnvForPassThruPartition(Params testData){
		setupEnv(testData);
		// Only this method sets isPassThru, and setupEnv does not clear it. It therefore stays
		// true through the read phase that passThruPartition starts with the same Params.
		isPassThru = true;
		passThruPartitionCount = -1;
	}
	
	/**
	 * Filled only when isPassThru is set, with one ThreadUnit per read partition, and consumed
	 * index by index by passThruPartition.
	 */
	List<ThreadUnit> readThreadUnits;

	@Override
	public Result rangePartition(Params testData) {
		Result overallResult = new Result(true, null);
		setupEnvForRangePartition(testData);
		// The HashMap copy constructor throws NullPointerException if the named attribute map is
		// absent. This happens before the try, so it propagates to the caller.
		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>(
				testData.getAttributeParams().get(connectionName));
		HashMap<String, Object> capAttrMap = new HashMap<String, Object>(
				testData.getAttributeParams().get(ReaderPropName));
		CCIClient cciClient = null;
		try {
			cciClient = new CCIClient(AdpID, NMOType);
			cciClient.init(testData);
			ASOOperation rop = cciClient.createReadOperation();
			// Keeps only the last dot-separated part of a qualified name, so "SCHEMA.TABLE.COL"
			// becomes "COL"; the field is overwritten with that short name.
			String[] temp = PartitioningColumn.split("\\.");
			PartitioningColumn = temp[temp.length-1];
			// Only the first flat record of the first referenced catalog is searched for the
			// partitioning column.
			FlatRecord record = ((Catalog) rop.getASO().getRefCatalogs().get(0)).getFlatRecords().get(0); 
			partitioningFieldBase = null;
			for (FieldBase field : record.getFieldList()) {
				if (field.getName().equals(PartitioningColumn)) {
					// partitioningFieldBase is static, so it is reset before the search. If no
					// field matches, the run fails below.
					partitioningFieldBase = field;
					break;
				}
			}
			if (partitioningFieldBase == null) {
				throw new RuntimeException("Partitioning column " + PartitioningColumn + " not found in the record");
			}
			NoOfFields = ((ASOOperationImpl) rop).getSdkObject().getComplexTypes().get(0).getStructuralFeatures()
					.size();
			PartitioningKey key = PartitioningHelper.createPartitionKey(rop, partitioningFieldBase);
			// A single right-open key range object carries every start/end pair; its start-range
			// count sets the pool size, the number of reader threads and the total that each
			// thread receives.
			PartitioningKeyRanges keyRange = PartitioningHelper.createPartitioningKeyRanges(rop, key,
					RangeTypeEnum.rightOpen, PartitioningStartRanges, PartitioningEndRanges);
			List<PartitioningKeyRanges> keyRanges = new ArrayList<PartitioningKeyRanges>();
			keyRanges.add(keyRange);
			PartitioningHelper.addReadKeyRangePartitioning(rop, keyRanges);
			ExecutorService executor = Executors.newFixedThreadPool(keyRange.getStartRanges().size());
			List<Callable<DataHolder>> partitionCallerList = new ArrayList<Callable<DataHolder>>();
			for (int i = 0; i < keyRange.getStartRanges().size(); i++) {
				Callable<DataHolder> partitionCaller = new ReaderPartitionThread(rop, AdpID, NMOType, ReadOp,
						connectionAttrMap, OutputFile, baseOutputFile, i, keyRange.getStartRanges().size(), NoOfFields, capAttrMap, 
						isPassThru, connectedPorts, unconnectedPorts);
				partitionCallerList.add(partitionCaller);
			}

			// invokeAll waits for every reader. get() below rethrows a reader failure as
			// ExecutionException, which the catch turns into a failed overall result.
			List<Future<DataHolder>> dataHolderList = executor.invokeAll(partitionCallerList);
			executor.shutdown();
			// In pass-through mode the readers' outcomes are not merged. The futures keep list
			// order, so thread units are collected in partition index order.
			if (isPassThru){
			for (Future<DataHolder> dataHolder : dataHolderList) {
				readThreadUnits.add(dataHolder.get().getThreadUnit()); 
				passThruPartitionCount = keyRange.getStartRanges().size();
			}
			} else {
				for (Future<DataHolder> dataHolder : dataHolderList) {
					overallResult.merge(dataHolder.get().getOutcome());
				}
			}
		} catch (Exception e) {
			CCTFUtils.logger.error("Encountered an Exception while executing Range Partitioning");
			overallResult.setSuccess(false);
			overallResult.setMessageToLog(e.getMessage());
			overallResult.setThrowable(e);
		}
		// Runs after both success and a caught exception, but not when the setup or map copy
		// before the try throws.
		CCIClient.cleanUp();
		return overallResult;
	}

	@Override
	public Result arbitraryPartition(Params testData) {
		Result overallResult = new Result(true, null);
		setupEnvForArbitraryPartition(testData);
		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>(
				testData.getAttributeParams().get(connectionName));
		HashMap<String, Object> capAttrMap = new HashMap<String, Object>(
				testData.getAttributeParams().get(ReaderPropName));
		try {
			CCIClient cciClient = new CCIClient(AdpID, NMOType);
			cciClient.init(testData);
			ASOOperation rop = cciClient.createReadOperation();
			NoOfFields = ((ASOOperationImpl) rop).getSdkObject().getComplexTypes().get(0).getStructuralFeatures()
					.size();
			PartitioningHelper.addReadArbitraryPartitioning(rop);
			// The setup check guarantees a pool size of at least 1; each of the readPartitionCount
			// readers gets its index i and the total.
			ExecutorService executor = Executors.newFixedThreadPool(readPartitionCount);
			List<Callable<DataHolder>> partitionCallerList = new ArrayList<Callable<DataHolder>>();

			for (int i = 0; i < readPartitionCount; i++) {
				Callable<DataHolder> partitionCaller = new ReaderPartitionThread(rop, AdpID, NMOType, ReadOp,
						connectionAttrMap, OutputFile, baseOutputFile, i, readPartitionCount, NoOfFields, capAttrMap, 
						isPassThru, connectedPorts, unconnectedPorts);
				partitionCallerList.add(partitionCaller);
			}

			List<Future<DataHolder>> dataHolderList = executor.invokeAll(partitionCallerList);
			executor.shutdown();
			if (isPassThru){
				for (Future<DataHolder> dataHolder : dataHolderList) {
					readThreadUnits.add(dataHolder.get().getThreadUnit());
					passThruPartitionCount = readPartitionCount;
				}
			} else {
				for (Future<DataHolder> dataHolder : dataHolderList) {
					overallResult.merge(dataHolder.get().getOutcome());
				}
			}
		} catch (Exception e) {
			CCTFUtils.logger.error("Encountered an Exception while executing Arbitrary Partitioning");
			overallResult.setSuccess(false);
			overallResult.setMessageToLog(e.getMessage());
			overallResult.setThrowable(e);
		}
		CCIClient.cleanUp();
		return overallResult;
	}

	@Override
	public Result passThruPartition(Params testData) {
		Result endResult = new Result(true, null);
		setupEnvForPassThruPartition(testData);
		// readPartitionCount wins when both parameter sets are given. The Result of the chosen
		// read is not kept here: only readThreadUnits, passThruPartitionCount and NoOfFields carry
		// over to the write. That read also calls CCIClient.cleanUp before the write client below
		// is created.
		if(testData.getTestParams().get("readPartitionCount") != null){
			arbitraryPartition(testData);
		}
		else if((testData.getTestParams().get("partitioningColumn") != null) && 
				(testData.getTestParams().get("partitioningStartRanges") != null) &&
				(testData.getTestParams().get("partitioningEndRanges") != null)){
			rangePartition(testData);
		}
		
		// Without a TargetConnection the target is written through the source connection, as in CCTFCTFWrite.write.
		if (targetConnection == null)
			targetConnection = connectionName;
		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>(
				testData.getAttributeParams().get(targetConnection));
		HashMap<String, Object> capAttrMap = new HashMap<String, Object>(
				testData.getAttributeParams().get(WriterPropName));
		try {
			CCIClient cciClient = new CCIClient(AdpID, NMOType);
			cciClient.init(testData);
			
			// false requests the write operation; the same client later builds the read-back
			// operation with true.
			ASOOperation rop = cciClient.createWriteOrReadOperation(false);
			PartitioningHelper.addWritePassthroughPartitioning(rop);
			
			// If neither parameter set was present, the count is still -1. newFixedThreadPool
			// rejects that with IllegalArgumentException, which the catch records as a failed
			// result.
			ExecutorService executor = Executors.newFixedThreadPool(passThruPartitionCount);
			
			// Sorting fixes which read partition's ThreadUnit writer i receives. get(i) relies on
			// the list holding at least passThruPartitionCount entries, as each pass-through read
			// phase adds one per partition.
			Collections.sort(readThreadUnits, new ThreadUnitSorter());
			
			List<Callable<Object>> partitionCallerList = new ArrayList<Callable<Object>>();
			for (int i = 0; i < passThruPartitionCount; i++) {
				Callable<Object> partitionCaller = new WriterPartitionThread(rop, AdpID, NMOType, WriteOp,
						connectionAttrMap, i, passThruPartitionCount, NoOfFields, capAttrMap, writeOperationtype, 
						isPassThru, readThreadUnits.get(i), connectedPorts, unconnectedPorts);
				partitionCallerList.add(partitionCaller);
			}
			
			// Blocks until every writer finishes so the read-back below sees all written rows. A
			// writer failure is rethrown by get() as ExecutionException.
			List<Future<Object>> writerFutures = executor.invokeAll(partitionCallerList);
			executor.shutdown();
			for (Future<Object> writerFuture : writerFutures) {
				writerFuture.get();
			}
			
			
			ASOOperation readbackRop = cciClient.createWriteOrReadOperation(true);
			// The read-back happens only after every writer's get() has returned without error, so
			// a failed writer skips both the read-back and the verification.
			cciClient.writeDataToFile(cciClient.reader(true, readbackRop)); 
			
			// Only Insert and Update, in any letter case, are compared with the base file; other
			// operation types return success once writing and read-back complete. A null
			// WriteOperation throws here inside the try and becomes a failed result.
			if(writeOperationtype.equalsIgnoreCase("Insert") || writeOperationtype.equalsIgnoreCase("Update")){
				Result verify = VerifyFiles.verify(baseOutputFile, OutputFile,
						((Map) testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString());
				endResult.merge(verify);
			}
			
			} catch (Exception e) {
			CCTFUtils.logger.error("Encountered an Exception while executing Pass Through Partitioning");
			endResult.setSuccess(false);
			endResult.setMessageToLog(e.getMessage());
			endResult.setThrowable(e);
		}
		// Runs after a caught exception as well, releasing client state from the write and
		// read-back steps.
		CCIClient.cleanUp();
		return endResult;
	}

}
