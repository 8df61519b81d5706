/*
 * Writes the buffered rows of one partition to a target through the runtime adapter layer, run as
 * a Callable for the partition index it was given. call() takes the rows from the ThreadUnit,
 * deep-clones the operation metadata and rebuilds its semantic layer through buildSemanticObjects,
 * so this partition works on its own copy. It then works out which sink input fields are connected
 * and tags the clone with the partition index and write capability attributes. Next it opens the
 * operation adapter, the connection and the data adapter in that order, loads every row into one
 * parameter set and writes them in a single batch. Teardown runs in reverse order through nested
 * finally blocks.
 */
package com.valmeto.ctf.product.cctf.impl;

import com.valmeto.adapter.sdkadapter.aso.D_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.D_ComplexASO;
import com.valmeto.adapter.sdkadapter.aso.semantic.auto.SAD_Factory;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ComplexASO;
import com.valmeto.adapter.sdkadapter.aso.utils.PartitioningUtils;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.Utils;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.P_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.semantic.manual.SP_Factory;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.cci.cloud.client.iface.CCIClientException;
import com.valmeto.cci.cloud.client.impl.CCIClientExceptionImpl;
import com.valmeto.cci.common.SampleLogger;
import com.valmeto.cci.common.SampleLoggerDirect;
import com.valmeto.cci.runtime.CConnection;
import com.valmeto.cci.runtime.CDataAdapter;
import com.valmeto.cci.runtime.CDataSourceOperationAdapter;
import com.valmeto.cci.runtime.CRuntimeAdapter;
import com.valmeto.cci.runtime.databuffer.CParameterSet;
import com.valmeto.cci.runtime.utils.CExcutionContextFactory;
import com.valmeto.cci.runtime.utils.CExecutionContext;
import com.valmeto.cci.runtime.utils.CRow;
import com.valmeto.cci.runtime.utils.CRowFactory;
import com.valmeto.cci.runtime.utils.CRowsStatInfo;
import com.valmeto.cci.runtime.utils.CUpdateStrategy;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.ThreadUnit;
import com.valmeto.imf.utils.ObjectCloner;
import com.valmeto.metadata.common.partitionpoint.semantic.auto.SAPartitioningScheme;
import com.valmeto.metadata.common.partitionpoint.semantic.auto.SARangePartitioning;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.sdk.adapter.javasdk.dataaccessimpl.RuntimeFactoryResolver;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class WriterPartitionThread implements Callable<Object> {

	/**
	 * Only stores the arguments; call() later passes index unchanged to the adapters and as index
	 * + 1 to the write capability attributes.
	 */
	public WriterPartitionThread(ASOOperation rop, String AdpID,String NMOType,String WriteOp, HashMap<String, Object> connectionAttrMap, int index, int passThruPartitionCount, 
			int noOfFields, HashMap<String, Object> capAttrMap, String writeOperationType, boolean isPassThru,
			ThreadUnit threadUnit, List<String> connectedPorts,List<String> unconnectedPorts) {
		this.partitionIndex = index;
		this.partitionCount = passThruPartitionCount;
		this.connectionAttrMap = connectionAttrMap;
		this.AdpID=AdpID;
		this.NMOType = NMOType;
		this.rop = rop;
		this.capAttrMap = capAttrMap;
		this.noOfFields = noOfFields;
		this.writeOperationType = writeOperationType;
		this.WriteOp = WriteOp;
		this.isPassThru = isPassThru;
		this.threadUnit = threadUnit;
		this.connectedPorts = connectedPorts;
		this.unconnectedPorts = unconnectedPorts;
		
	}

	SampleLogger logger;
	HashMap<String,Object> connectionAttrMap;
	String AdpID;
	String NMOType;
	String WriteOp;
	ASOOperation rop;
	int noOfFields;
	HashMap<String, Object> capAttrMap;
	ThreadUnit threadUnit;
	/**
	 * Matched ignoring case against Insert, Update and Delete to pick each row's update strategy.
	 */
	String writeOperationType;
	/**
	 * Sink input field names: a non-null connectedPorts takes precedence over unconnectedPorts,
	 * and when both are null every field counts as connected.
	 */
	List<String> connectedPorts = null;
	List<String> unconnectedPorts = null;
	int partitionIndex;
	int partitionCount;
	boolean isPassThru;

	/**
	 * Returns null in every case; an empty partition only logs an error and opens no adapter or
	 * connection.
	 */
	public Object call() throws Exception {

		List<Object[]> list = threadUnit.getThreadData();
		if (list.size() > 0) {
			
			SampleLoggerDirect logger = new SampleLoggerDirect();
			CRuntimeAdapter runtimeAdapter = new CRuntimeAdapter(AdpID,NMOType, WriteOp, logger);
			
			ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
			SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();

			ObjectCloner objectCloner = new ObjectCloner();
			D_ASOOperation imfOp = sdoperImpl._get_imfObject();
			// Changes below, such as the partition index and range filter, are made on this clone,
			// so the shared rop passed to the constructor is left unmodified.
			D_ASOOperation imfClonedOp = (D_ASOOperation) objectCloner.clone(imfOp, 2);

			SD_ASOOperation clonedObj = null;
			clonedObj = buildSemanticObjects(imfClonedOp);
			
			// take the first platform sink found in any projection binding
			SAD_PlatformSink ps = null;
			// Searches the original operation, not the clone; the labelled break stops at the
			// first projection binding that holds any platform sink.
			List<ASOComplexType> complexTypeList = sdoperImpl.getComplexTypes();
			complexTypes:
			for (ASOComplexType cmpType : complexTypeList) {
				SAD_ComplexType cpmplxType = (SAD_ComplexType) cmpType;
				for (Object obj : cpmplxType.getProjectionBindings()) {
					SAD_Projection proj = (SAD_Projection) obj;
					List<SD_OperationBase> list1 = ((SD_Projection)proj).getAllOfType(SAD_PlatformSink.class);
					if(list1.size() > 0){
						ps = (SAD_PlatformSink) list1.get(0);
						break complexTypes;
					}
				}
			}
			
			// The LinkedHashMap keeps the sink's field order, so the counter further down assigns
			// flags to ports 0, 1, 2 in that same order; for example, fields A, B, C with
			// connectedPorts [A, C] give true, false, true.
			LinkedHashMap<SAD_FieldBase,Boolean> inOutFieldMap = new LinkedHashMap<SAD_FieldBase,Boolean>();
			if(ps != null){
			SAD_Operation psIn = ps.getInputOperation();
			for (SAD_FieldBase field : psIn.getFields()) {
				if (connectedPorts != null) {
					if(connectedPorts.contains(field.getName())){
						inOutFieldMap.put(field, true);
					}else{
						inOutFieldMap.put(field, false);
					}				
				} else if (unconnectedPorts != null) {
					if(unconnectedPorts.contains(field.getName())){
						inOutFieldMap.put(field, false);
					}else{
						inOutFieldMap.put(field, true);
					}
				}else{
					inOutFieldMap.put(field, true);
				}
			}
			}else{
				// With no sink the map stays empty, so no connected-port flags are set on the
				// context.
				CCTFUtils.logger.info("Failed to get the field information");
			}
			
			
			SAPartitioningScheme partSchema = clonedObj.getReadPartScheme();
			// Only range partitioning rewrites the clone's filter; any other scheme, or none,
			// leaves it untouched.
			if (partSchema != null && partSchema instanceof SARangePartitioning) {
				SARangePartitioning saRangePartitioning = (SARangePartitioning) partSchema;
				PartitioningUtils.updateFilterForRangePartitioing(clonedObj, saRangePartitioning._get_imfObject());
			}
			
			clonedObj.setPartitionIdx(partitionIndex);
			ASOOperation clonedASOop = new ASOOperationImpl(clonedObj);

			// The partition number is shifted by one here, so partition 0 is passed as 1.
			ASOOperationUtils.addWriteCapabilityAttributes(
					clonedASOop,
					partitionIndex + 1,
					capAttrMap);
			
			// Created and initialised before the try, so its deinit in the innermost finally still
			// runs if creating or connecting the connection fails.
			CDataSourceOperationAdapter dsoAdapter = runtimeAdapter.createDataSourceOperationAdapter(clonedASOop, connectionAttrMap, partitionIndex, partitionCount);
			
			dsoAdapter.init();
			
			CConnection rconn = null;
			CDataAdapter dataAdapter = null;
			try {
			rconn = runtimeAdapter.createConnection(connectionAttrMap);
			
			rconn.connect();

			dataAdapter = runtimeAdapter.createDataAdapter(rconn, clonedASOop, logger, partitionIndex, partitionCount, dsoAdapter);
			
			CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(dataAdapter);
			
			
			// The whole partition goes out as one batch, so the batch size equals the row count.
			context.setBatchSize(list.size());
			
			int counter = 0;
			for(SAD_FieldBase fb : inOutFieldMap.keySet()){
				context.setConnectedPort(counter++, inOutFieldMap.get(fb));
			}
			// Batch size and port flags are set on the context before init, so the data adapter
			// receives them when it initialises.
			dataAdapter.init(context);					
			
			CParameterSet paramCParameterSet = dataAdapter.getParameterSet();			

			for (Object[] rowObj : list) {

				// Each input row gets a fresh factory and row; values are set by array position i,
				// so column order follows the Object[] as given.
				CRowFactory crowFac = new CRowFactory(dataAdapter, true);
				CRow row = crowFac.createRow();

				// Any other writeOperationType sets no strategy on the row.
				if (writeOperationType.equalsIgnoreCase("Insert"))
					row.setUpdateStrategy(CUpdateStrategy.Insert);
				else if (writeOperationType.equalsIgnoreCase("Update"))
					row.setUpdateStrategy(CUpdateStrategy.Update);
				else if (writeOperationType.equalsIgnoreCase("Delete"))
					row.setUpdateStrategy(CUpdateStrategy.Delete);

				for (int i = 0; i < rowObj.length; i++) {
					row.setData(i, rowObj[i]);
				}

				paramCParameterSet.setData(row);
			}
			
			
			// One write for the whole parameter set; the row statistics are only logged, not
			// returned.
			dataAdapter.write(paramCParameterSet);
			CRowsStatInfo rowStats = dataAdapter.getRowStats();
			CCTFUtils.logger.info("########Session Load Summary Insert#######");
			CCTFUtils.logger.info("Requested Rows: " + rowStats.getRequestedRows()
					+ " Affected Rows: " + rowStats.getAffectedRows()	+ " Applied Rows: " + rowStats.getAppliedRows() 
					+ " Rejected Rows: " + rowStats.getRejectedRows());			
			
			} finally {
			// The nested finally blocks tear down in reverse order: data adapter, then connection,
			// then operation adapter, and each step still runs if an earlier one throws.
			try {
				if (dataAdapter != null)
					dataAdapter.deinit();
			} finally {
				try {
					if (rconn != null)
						rconn.disconnect();
				} finally {
					dsoAdapter.deinit();
				}
			}
			}


		} else {
			CCTFUtils.logger.error("The current Partition has no data to write");
		}
		
		return null;
	}

	/**
	 * Rebuilds the semantic wrappers over the cloned metadata: for the base ASO and its catalog
	 * graph it reuses an existing semantic object if one is found, otherwise it builds a complete
	 * layer with the extension's factory. It returns the semantic operation for op, after creating
	 * a projection helper on its first projection.
	 */
	private SD_ASOOperation buildSemanticObjects(D_ASOOperation op) throws CCIClientException {
		Utils.setFactoryResolver(new RuntimeFactoryResolver(ExtensionManager.getInstance()));
		D_ComplexASO baseDso = op.getBaseASO();
		SAD_Factory fact = ExtensionManager.getInstance().getSemanticDFactoryInstance(baseDso.getExtensionId(),baseDso.getNmoType());
		
		
		SD_ComplexASO semAso = SD_ComplexASO.getSemanticObject(baseDso);
		if (semAso == null) {
			semAso = SD_ComplexASO.buildCompleteSemanticLayer(baseDso, fact,true);
		}
		
		
		SD_ASOOperation semOp = SD_ASOOperation.getSemanticObject(op);
		SD_Projection proj = (SD_Projection) semOp.getProjection(0);
		proj.createProjectionHelper();

		SP_Factory mdFactory = null;
		
		P_Catalog gph = (P_Catalog) baseDso.getLGraph();
		
		
		try {
			mdFactory = ExtensionManager.getInstance().getMetaDataSemanticFactoryExtension(baseDso.getExtensionId(),baseDso.getNmoType());
			SP_Catalog cat = SP_Catalog.getSemanticObject(gph);
			if (cat == null) {
				cat = SP_Catalog.buildCompleteSemanticLayer(gph, mdFactory,true);
			}
			
			
		} catch (Exception e) {
			// A failure while building the catalog layer is rethrown as CCIClientExceptionImpl,
			// which carries only the message, so the original exception is not attached as its
			// cause.
			throw new CCIClientExceptionImpl(e.getLocalizedMessage());
		}
		ExtensionManager.getInstance().getTypeSystem(baseDso.getExtensionId(), baseDso.getNmoType(), fact);
		return semOp;
	}

}
