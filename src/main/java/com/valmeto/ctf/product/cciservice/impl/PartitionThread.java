/*
 * Reads one partition of a data source through the runtime client and checks what it read against
 * a baseline file, packaged as a Callable that returns a Result. call() initializes the runtime
 * client from the serialized data operation, opens a DSO adapter and a connection, and builds a
 * data adapter that is told this partition's index and the total partition count. It pulls rows in
 * batches of 50, writes each row as a pipe-separated line to a file for this partition, then
 * compares that file with the matching baseline. The data adapter, the DSO adapter and the
 * connection are released in that order in the finally block, and any failure is recorded in the
 * returned Result.
 */
package com.valmeto.ctf.product.cciservice.impl;

import com.valmeto.cci.client.model.operation.DataOperation;
import com.valmeto.cci.cloud.client.runtime.iface.CCIExecutionContext;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRowBuffer;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRowType;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeClient;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeClientFactory;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeConnectionClient;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeContext;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeDSOAdapterClient;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeDataAdapterClient;
import com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeMetadataClient;
import com.valmeto.cci.common.SampleLogger;
import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.product.Result;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class PartitionThread implements Callable<Result>  {
	CCIRuntimeClientFactory cciRuntimeFactory;
	DataOperation clientdso;
	List<String> pathList;
	/**
	 * Base name of the output file; call() overwrites it with the partition-suffixed name before
	 * writing.
	 */
	String OutputFile;
	Integer partitionIndex;
	Integer totalPartitions;
	SampleLogger logger;
	HashMap<String, Object> connectionAttrMap;
	CCIRuntimeMetadataClient runtimeMetadataClient;

	
	public PartitionThread(SampleLogger logger, HashMap<String, Object> connectionAttrMap,CCIRuntimeClientFactory cciRuntimeFactory,DataOperation dataOperation,List<String> pathList,String OutputFile,int partitionIndex, int totalPartitions)
	{
		this.cciRuntimeFactory = cciRuntimeFactory;
		this.clientdso= dataOperation;
		this.pathList = pathList;
		this.OutputFile = OutputFile;
		this.partitionIndex = partitionIndex;
		this.logger=logger;
		this.connectionAttrMap=connectionAttrMap;
		this.totalPartitions=totalPartitions;
		
	}

	public Result call() throws Exception {		
		// Starts as success so that an exception before verification only needs to flip the flag;
		// a successful run replaces this object with the verifier's Result.
		Result endResult = new Result(true, null);
		CCIRuntimeDSOAdapterClient dsoClient = null;
		CCIRuntimeConnectionClient connectionClient = null;
		CCIRuntimeDataAdapterClient dataAdapterclient = null;
		try {
			
			
			CCIRuntimeClient ccirtClient=cciRuntimeFactory.getCCIRuntimeClient(pathList);
			String serializedString = clientdso.getSerializeString();
			
			ccirtClient.init(serializedString, logger);

			runtimeMetadataClient=ccirtClient.getRuntimeMetadata();

			dsoClient = ccirtClient.createDSOAdapter(connectionAttrMap);
			dsoClient.init();

			connectionClient = ccirtClient.createConnection(connectionAttrMap);
			connectionClient.connect();

			CCIRuntimeContext runtimeContext= new CCIRuntimeContext();
			runtimeContext.setPartitioningIndex(partitionIndex);
			runtimeContext.setTotalPartCount(totalPartitions);

			dataAdapterclient = ccirtClient.createDataAdapter(connectionClient, runtimeContext, dsoClient);
			CCIExecutionContext paramCCIExecutionContext = new CCIExecutionContext();
			paramCCIExecutionContext.setBufferCapacity(50);
			// One flag per operation field, all set to true, so the adapter returns every column.
			boolean[] connetedColumns = new boolean[ccirtClient.getRuntimeMetadata().getOpertionFieldCount()];
			Arrays.fill(connetedColumns, true);
			paramCCIExecutionContext.setConnectedColumns(connetedColumns);
			dataAdapterclient.initDataAdapter(paramCCIExecutionContext);
						

			// The ".txt" ending: "out.txt" with partitionIndex 2 becomes "out2.txt", and the baseline
			// path swaps "/TgtFiles/" for "/Baseline/", so each partition compares against its own
			// baseline.
			OutputFile=OutputFile.replaceAll("\\.txt$", partitionIndex+".txt");
			String baseOutputFile = OutputFile.replaceAll("/TgtFiles/","/Baseline/");

			WriteFile.createFile(OutputFile);

			CCIRowBuffer rowBuffer=null;

			do{

				// Requests at most 50 rows, the same figure as the buffer capacity set above.
				rowBuffer=dataAdapterclient.readData(50);
				CCIRowType[] rowT=rowBuffer.getRowTypes();
				int rowC=rowBuffer.getRowsInBuffer();
				Object[][] rowData=rowBuffer.getRowData();

				// An empty batch writes nothing, but the loop still asks hasMoreData() whether to
				// fetch again.
				if((rowT!=null && rowC>0)) {
					for(int i=0;i<rowC;i++)
					{
						Object[] currRow=rowData[i];
						StringBuilder line =new StringBuilder();
						for(Object colObj: currRow)
						{
							line.append(colObj);
							line.append("|");
						}
						// Drops the trailing separator: a row of [a, null, 3] builds "a|null|3|"
						// and writes "a|null|3".
						WriteFile.writeStr(OutputFile, line.subSequence(0,line.lastIndexOf("|")).toString());
					}

				}


			}while(rowBuffer.hasMoreData());

			endResult = VerifyFiles.verify(baseOutputFile, OutputFile, "RuntimeReader_rangePartitioning");

			if(!endResult.isSuccess()) {
				// Adds the partition index to the verifier's message so a failing partition can be
				// identified.
				endResult.setMessageToLog(endResult.getMessageToLog() +" \n Verification Failed partition index - "+partitionIndex);
			}
		} catch (Exception e) {
			// Any failure in setup, reading, writing or verification ends up here, with the
			// exception kept for the caller.
			endResult.setSuccess(false);
			endResult.setMessageToLog(e.getMessage());
			endResult.setThrowable(e);
		} finally {
			// Releases whatever was opened, whether or not reading succeeded.
			try {
				// Each release sits in the finally of the one before it, so the DSO adapter and
				// the connection are still released if an earlier release throws.
				try {
					if (dataAdapterclient != null) dataAdapterclient.deinitDataAdapter();
				} finally {
					try {
						if (dsoClient != null) dsoClient.deinit();
					} finally {
						if (connectionClient != null) connectionClient.disconnect();
					}
				}
			} catch (Exception e) {
				// A release error only becomes the result when nothing failed before it, so the
				// earlier and likely root failure is the one reported.
				if (endResult.isSuccess()) {
					endResult.setSuccess(false);
					endResult.setMessageToLog(e.getMessage());
					endResult.setThrowable(e);
				}
			}
		}
		return endResult;

	}

}
