/*
 * Reads one partition of a runtime read operation and either checks it against a baseline file or
 * hands the rows back. It deep-clones the shared operation, rebuilds its semantic layer, and
 * points the clone's range filter, non-native filter and read capability attributes at this
 * partition. It then opens the operation adapter, the connection and the data adapter in that
 * order, marks which sink fields are connected, and reads rows. Nested finally blocks close them
 * in reverse order. Any Exception is stored in the Result instead of being thrown, so call()
 * returns a DataHolder tagged with the partition index.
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
import com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.manual.SD_FilterOperation;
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
import com.valmeto.cci.runtime.databuffer.CResultSet;
import com.valmeto.cci.runtime.utils.CExcutionContextFactory;
import com.valmeto.cci.runtime.utils.CExecutionContext;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.DataHolder;
import com.valmeto.cci.utils.ThreadUnit;
import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.product.Result;
import com.valmeto.imf.utils.ObjectCloner;
import com.valmeto.metadata.common.partitionpoint.semantic.auto.SAPartitioningScheme;
import com.valmeto.metadata.common.partitionpoint.semantic.auto.SARangePartitioning;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.sdk.adapter.javasdk.dataaccessimpl.RuntimeFactoryResolver;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.projection.filteroperation.semantic.iface.FilterOperation;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Projection;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance carries the inputs for one partition, and call() turns them into one DataHolder.
 */
public class ReaderPartitionThread implements Callable<DataHolder> {

	/**
	 * Both paths are expected to end in .txt; call() puts the partition index before that suffix,
	 * e.g. out.txt with index 3 becomes out3.txt.
	 */
	String OutputFile, baseOutputFile;
	/**
	 * partitionIndex goes unchanged to the adapters and filters, but the read capability
	 * attributes get partitionIndex + 1.
	 */
	int partitionIndex, partitonCount;
	SampleLogger logger;
	HashMap<String, Object> connectionAttrMap;
	String AdpID, NMOType, ReadOp;
	ASOOperation rop;
	/**
	 * Number of columns taken from each result row, read as indexes 0 to noOfFields - 1.
	 */
	int noOfFields;
	HashMap<String, Object> capAttrMap;
	/**
	 * When true, rows are collected in memory and no file is written or verified.
	 */
	boolean isPassThru = false;
	
	/**
	 * connectedPorts takes precedence when set; unconnectedPorts is used only when connectedPorts
	 * is null; with both null every sink field counts as connected.
	 */
	List<String> connectedPorts = null;
	List<String> unconnectedPorts = null;

	public ReaderPartitionThread(ASOOperation rop, String AdpID, String NMOType, String ReadOp,
			HashMap<String, Object> connectionAttrMap, String OutputFile,
			 String baseOutputFile, int partitionIndex, 
			int partitonCount, int noOfFields, HashMap<String, Object> capAttrMap, boolean isPassThru,
			List<String> connectedPorts, List<String> unconnectedPorts) {
		this.OutputFile = OutputFile;
		this.baseOutputFile = baseOutputFile;
		this.partitionIndex = partitionIndex;
		this.partitonCount = partitonCount;
		this.connectionAttrMap = connectionAttrMap;
		this.AdpID = AdpID;
		this.NMOType = NMOType;
		this.ReadOp = ReadOp;
		this.rop = rop;
		this.capAttrMap = capAttrMap;
		this.noOfFields = noOfFields;
		this.isPassThru = isPassThru;
		this.connectedPorts = connectedPorts;
		this.unconnectedPorts = unconnectedPorts;
	}

	@Override
	public DataHolder call() throws Exception {
		
		// Starts as success, so in pass-through mode it stays successful unless an exception is
		// caught.
		Result endResult = new Result(true,null);
		// Stays empty in file mode; only the pass-through branch adds rows.
		List<Object[]> list = new ArrayList<Object[]>();

		try {
			// A direct logger is created on each call and given to both the runtime adapter and
			// the data adapter.
			SampleLoggerDirect logger = new SampleLoggerDirect();

			CRuntimeAdapter runtimeAdapter = new CRuntimeAdapter(AdpID, NMOType,
					ReadOp, logger);

			ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
			SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();


			ObjectCloner objectCloner = new ObjectCloner();
			// The partition-specific changes below are made on this clone, not on rop's own model
			// object.
			D_ASOOperation imfOp = sdoperImpl
					._get_imfObject();

			// Deep cloning of the operation
			D_ASOOperation imfClonedOp = (D_ASOOperation) objectCloner
					.clone(imfOp, 2);
			SD_ASOOperation clonedObj = buildSemanticObjects(imfClonedOp);
			
			//Get the FieldNames from the first PlatformSink found
			SAD_PlatformSink ps = null;
			// Field names come from the original operation's complex types; the labelled break
			// stops at the first projection that contains any PlatformSink.
			List<ASOComplexType> complexTypeList = sdoperImpl.getComplexTypes();
			complexTypes:
			for(ASOComplexType cmpType : complexTypeList)
			{
				SAD_ComplexType cpmplxType = (SAD_ComplexType)cmpType;
				List<?> projBindings = cpmplxType.getProjectionBindings();
				for(Object binding : projBindings)
				{
					SAD_Projection proj = (SAD_Projection) binding;
					List<SD_OperationBase> list1 = ((SD_Projection)proj).getAllOfType(SAD_PlatformSink.class);
					if(list1.size() > 0)
					{
						ps = (SAD_PlatformSink) list1.get(0);
						break complexTypes;
					}
					
				}
			}
			
			// Insertion order follows the sink's input fields, so the port loop below maps each
			// field to its position.
			LinkedHashMap<SAD_FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<SAD_FieldBase, Boolean>();
			if(ps != null)
			{
				SAD_Operation psIn = ps.getInputOperation();
				List<SAD_FieldBase> fieldsList = psIn.getFields();

				for(SAD_FieldBase field : fieldsList)
				{
					// Example: with connectedPorts ["A"] and fields A, B, field A maps to true and
					// field B maps to false.
					if(connectedPorts != null)
					{
						if(connectedPorts.contains(field.getName()))
						{
							inOutFieldMap.put(field, true);
						}else
						{
							inOutFieldMap.put(field, false);
						}
					}else if (unconnectedPorts != null)
					{
						if(unconnectedPorts.contains(field.getName()))
						{
							inOutFieldMap.put(field, false);
						}else
						{
							inOutFieldMap.put(field, true);
						}
					}else
					{
						inOutFieldMap.put(field, true);
					}			
				}
			}else{
				// With no sink found, the map stays empty and no connected ports are set on the
				// context.
				CCTFUtils.logger.info("Failed to get the field information");
			}

			SAPartitioningScheme partSchema = clonedObj
					.getReadPartScheme();
			// Range partitioning rewrites the clone's filter before the partition index is set on
			// the clone and its filter.
			if (partSchema != null) {
				if (partSchema instanceof SARangePartitioning) {
					SARangePartitioning saRangePartitioning = (SARangePartitioning) partSchema;
					PartitioningUtils.updateFilterForRangePartitioing(clonedObj,
							saRangePartitioning._get_imfObject());
				}
			}

			// Filter implementation (for partitioned filters)
			clonedObj.setPartitionIdx(partitionIndex);
			// Only the first projection is checked; the first non-native filter gets the partition
			// index, native filters are skipped, and the loop stops after one is set.
			List<Projection> projs = clonedObj.getASOProjectionsList();
			if (projs.size() > 0) {
				List<OperationBase> ops = projs.get(0).getBaseOperations();
				SD_FilterOperation filterOp = null;
				for (OperationBase op : ops) {
					if (op instanceof SD_FilterOperation) {
						filterOp = (SD_FilterOperation) op;
						if (!((FilterOperation) op).isNativeFilter()) {
							((SD_FilterOperation) op)
									.setPartitionIdx(partitionIndex);
							break;
						}
					}
				}
			}

			ASOOperation clonedASOop = new ASOOperationImpl(clonedObj);

			// Capability attributes use a one-based index, so partition 0 is passed as 1.
			ASOOperationUtils.addReadCapabilityAttributes(clonedASOop, partitionIndex + 1, capAttrMap);

			// create an Operation Adapter
			CDataSourceOperationAdapter dsoAdapter = runtimeAdapter
					.createDataSourceOperationAdapter(clonedASOop,
							connectionAttrMap, partitionIndex, partitonCount);
			// init runs before its try, so deinit runs only after a successful init;
			// connect/disconnect and the data adapter's init/deinit follow the same pattern.
			dsoAdapter.init();
			try {

			// create a RConnection
			CConnection rconn = runtimeAdapter
					.createConnection(connectionAttrMap);
			rconn.connect();
			try {

			// create Adapter
			CDataAdapter dataAdapter = runtimeAdapter.createDataAdapter(rconn,
					clonedASOop, logger, partitionIndex, partitonCount,
					dsoAdapter);

			CExecutionContext context = CExcutionContextFactory
					.getDefaultExecutionContext(dataAdapter);
			
			//Set batch size
			context.setBatchSize(50);

			//populate and set inoutFieldsMap 
			int counter = 0;
			// Positions follow the map order: with fields A(true) and B(false), port 0 is set
			// connected and port 1 unconnected.
			for(SAD_FieldBase fb : inOutFieldMap.keySet())
			{
				context.setConnectedPort(counter++, inOutFieldMap.get(fb));
			}
			
			dataAdapter.init(context);
			try {
			
			// Rows are read from this result set one at a time with next() and getData(i) in both
			// branches below.
			CResultSet result = dataAdapter.read();
			
			if(!isPassThru){
				// write the result to file
				OutputFile = OutputFile.replaceAll("\\.txt$", partitionIndex+".txt");
				baseOutputFile = baseOutputFile.replaceAll("\\.txt$", partitionIndex+".txt"); 
				WriteFile.createFile(OutputFile);
		
				while (result.next()) {
					StringBuilder line = new StringBuilder();
					for (int i = 0; i < noOfFields; i++){
						line.append(result.getData(i));
						line.append("|");
					}
					// The trailing separator is cut off, so values x and y become "x|y"; with
					// noOfFields of zero lastIndexOf returns -1, subSequence throws, and the catch
					// below records a failure.
					WriteFile.writeStr(OutputFile, line.subSequence(0, line.lastIndexOf("|")).toString());
				}
				
				// The returned Result replaces the initial one, so a verification failure is
				// reported without any exception.
				endResult = VerifyFiles.verify(baseOutputFile, OutputFile, "RuntimeReader_rangePartitioning");
				if(!endResult.isSuccess()){
					// The partition index is added to the message so a failure can be traced to
					// its partition.
					endResult.setMessageToLog(endResult.getMessageToLog() + " \n Verification Failed partition index - "+partitionIndex);
				}
			}
			else{
				while(result.next()){
					Object[] row = new Object[noOfFields];
					for (int i = 0; i < noOfFields; i++){
						row[i] = result.getData(i);
					}
					list.add(row);
				}
			}

			// deinit stuff
			} finally {
			dataAdapter.deinit();
			}
			} finally {
			rconn.disconnect();
			}
			} finally {
			dsoAdapter.deinit();
			}

		} catch (Exception e) {
			// Covers failures in cloning, setup, reading and teardown; rows already added to list
			// are still returned.
			endResult.setSuccess(false);
			endResult.setMessageToLog(e.getMessage());
			endResult.setThrowable(e);
		}

		// The partition index goes with the rows, so the rows can be matched to their partition.
		return new DataHolder(endResult, new ThreadUnit(partitionIndex, list));
	}


	/**
	 * Sets a runtime factory resolver, then reuses or builds the semantic layers of the
	 * operation's base complex ASO and its catalog, using factories looked up by the base ASO's
	 * extension id and NMO type. It prepares the projection helper on the first projection and
	 * loads the adapter's type system. Errors while building the catalog layer are rethrown as
	 * CCIClientExceptionImpl with the original localized message.
	 */
	private SD_ASOOperation buildSemanticObjects(D_ASOOperation op)
			throws CCIClientException {

		// This is a static call, so each partition thread sets the resolver again before building.
		Utils.setFactoryResolver(new RuntimeFactoryResolver(ExtensionManager
				.getInstance()));

		// build semantic layer of complex ASOs
		SAD_Factory fact;

		D_ComplexASO baseDso = op.getBaseASO();
		fact = ExtensionManager.getInstance().getSemanticDFactoryInstance(
				baseDso.getExtensionId(), baseDso.getNmoType());
		SD_ComplexASO semAso = SD_ComplexASO.getSemanticObject(baseDso);
		// An existing semantic object is reused; the complete layer is built only when none is
		// attached yet.
		if (semAso == null) {
			semAso = SD_ComplexASO.buildCompleteSemanticLayer(baseDso, fact,
					true);
		}

		// build sementic layer over asooperation
		SD_ASOOperation semOp = SD_ASOOperation.getSemanticObject(op);

		// Only projection 0 gets a helper created here.
		SD_Projection proj = (SD_Projection) semOp.getProjection(0);
		proj.createProjectionHelper();

		// build semantic layer of catalog
		SP_Factory mdFactory = null;

		P_Catalog gph = (P_Catalog) baseDso.getLGraph();

		try {
			mdFactory = ExtensionManager.getInstance()
					.getMetaDataSemanticFactoryExtension(
							baseDso.getExtensionId(), baseDso.getNmoType());
			SP_Catalog cat = SP_Catalog.getSemanticObject(gph);
			if (cat == null) {
				cat = SP_Catalog.buildCompleteSemanticLayer(gph, mdFactory,
						true);
			}
		} catch (Exception e) {
			throw new CCIClientExceptionImpl(e.getLocalizedMessage());
		}

		// load the type system for the adapter
		ExtensionManager.getInstance().getTypeSystem(
				baseDso.getExtensionId(), baseDso.getNmoType(), fact);

		// The semantic operation built over the cloned model is returned and wrapped by call() in
		// a new ASOOperationImpl.
		return semOp;
	}

}
