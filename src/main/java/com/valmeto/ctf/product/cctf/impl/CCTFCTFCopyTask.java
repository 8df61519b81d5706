/*
 * Runs a copy task from test parameters and turns its outcome into a Result. setupEnv reads the
 * adapter, object type, connection and task names, copies the source, target and task attribute
 * maps, and extracts the target path and the comma-separated file names. copyTask calls setupEnv
 * first, evicts the adapter's cached class loader, builds the task adapter and execution config,
 * runs the task between initTask and deinitTask, and scans its status. Exceptions become a failed
 * Result holding the throwable.
 */
package com.valmeto.ctf.product.cctf.impl;

import com.valmeto.cci.common.SampleLoggerDirect;
import com.valmeto.cci.runtime.copytask.CTaskAdapter;
import com.valmeto.cci.runtime.copytask.impl.CCopyExecutionConfigImpl;
import com.valmeto.cci.runtime.copytask.impl.CCopyTaskConfigImpl;
import com.valmeto.cci.runtime.task.CTaskDetailMessage;
import com.valmeto.cci.runtime.task.CTaskResult;
import com.valmeto.cci.runtime.task.CTaskStatus;
import com.valmeto.cci.runtime.task.impl.CPathResource;
import com.valmeto.cci.runtime.task.impl.CResource;
import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.product.CTFCopyTask;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterClassLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CCTFCTFCopyTask extends CTFCopyTask {
	
    private String AdpID;
    private String NMOType;
    private String connectionName; 
    private String targetConnection;
	private String copyTask;
	private CCTFConf config = null;
	/**
	 * Read from the includeSubdirectories entry of the OtherParamaters attribute map and passed to
	 * the execution config.
	 */
	boolean includeSubdirectories = false;
	private String fileNames;
	private String targetPath;
	private String TaskName;
	
	/**
	 * Copies of the attribute maps of the source connection, target connection and task, handed to
	 * the task configuration.
	 */
	private HashMap<String, Object> srcconnectionAttrMap = null;
	private HashMap<String, Object> tgtconnectionAttrMap = null;
	private HashMap<String, Object> taskAttrMap = null;
	
	public void setupEnv(Params testData) {
		
		AdpID = testData.getTestParams().get("adapID");
		NMOType = testData.getTestParams().get("nmoType");
		connectionName = testData.getTestParams().get("ConnectionName"); 
		targetConnection= testData.getTestParams().get("TargetConnection");
		copyTask = testData.getTestParams().get("CopyTaskAttributes");
		includeSubdirectories = (Boolean)(testData.getAttributeParams().get("OtherParamaters")).get("includeSubdirectories");
		TaskName =testData.getTestParams().get("TaskName");
		
		taskAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(copyTask));	
		
		// String forms of the task attributes, built by appending an empty string to each value.
		// Only targetPath and fileName are read from it.
		HashMap<String, String> taskAttr = new HashMap<String, String>();
		for(String key : taskAttrMap.keySet())
		{
			taskAttr.put(key, testData.getAttributeParams().get(copyTask).get(key) + "");
		}
		 
		targetPath = taskAttr.get("targetPath");
		fileNames = taskAttr.get("fileName");
		
		srcconnectionAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(connectionName));
		// With no TargetConnection parameter, source and target use the same connection's
		// attributes.
		if(targetConnection == null)
		{
			targetConnection = connectionName;
		}
		tgtconnectionAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(targetConnection));
		
		testData.getOutputFile();
		config = CCTFUtils.init(AdpID);
	}
	
	@Override
	public Result copyTask(Params testData) {

		Result endResult = new Result(true, null);
		
		// Populates every field used below, so it has to run before the rest of this method.
		setupEnv(testData);
		
		
		try {
			
			/* Drop the adapter's cached class loader from the AdapterLoaderFactory's
			 * loaderMap (accessed via reflection) so that it is loaded afresh. */
			Class<?> adapterloaderfactory = Class.forName("com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterLoaderFactory");
			Field[] allfields = adapterloaderfactory.getDeclaredFields();
			ConcurrentHashMap<String, AdapterClassLoader> map = null;
			for (Field field : allfields) {
				// Field names are matched case-insensitively. If no field matches, map stays null
				// and nothing is removed.
				if (field.getName().equalsIgnoreCase("loaderMap")) {
					Class<?> type = field.getType();
					field.setAccessible(true);
					map = (ConcurrentHashMap<String, AdapterClassLoader>) field.get(type);
					if(map.containsKey(AdpID)){
						map.remove(AdpID);
					}
					
				}
			}
			
			
			
			CCopyTaskConfigImpl CCTFCopyTaskConfig = new CCopyTaskConfigImpl(AdpID,NMOType, TaskName, taskAttrMap, srcconnectionAttrMap, tgtconnectionAttrMap);
			SampleLoggerDirect logger = new SampleLoggerDirect();
			CTaskAdapter taskAdapter = new CTaskAdapter(CCTFCopyTaskConfig, logger);
			
			List<CResource> srcResources = new ArrayList<CResource>();
			// Each comma-separated name becomes one source resource, with no trimming. For
			// example, "a.csv,b.csv" gives a.csv and b.csv, while "a.csv, b.csv" keeps the leading
			// space in " b.csv".
			for (String s: fileNames.split(","))
			{
				CResource srcResource = new CPathResource(s);
				srcResources.add(srcResource);
			}
			CResource tgtResource = new CPathResource(targetPath);
			
			CCopyExecutionConfigImpl executionConfig = new CCopyExecutionConfigImpl(
					srcResources, tgtResource, includeSubdirectories);
			// initTask runs outside the inner try, so if it throws, deinitTask is skipped and the
			// outer catch handles the exception.
			taskAdapter.initTask();
			CTaskResult taskResult;
			// deinitTask runs even when execute throws.
			try {
				taskResult = taskAdapter.execute(executionConfig);
			} finally {
				taskAdapter.deinitTask();
			}
			
			List<CTaskDetailMessage> detailMessage = taskResult.getTaskDetailMessageList();
			// Only the first detail message with Error status is reported, because the loop stops
			// there.
			for(CTaskDetailMessage taskDetail : detailMessage)
			{
				if(taskDetail.getStatus() == CTaskStatus.Error)
				{
					endResult.setSuccess(false);
					endResult.setMessageToLog(taskDetail.getMessage());
					break;
				}
			}
			
			// An overall Error status overrides any detail message with the task's status message.
			if(taskResult.getTaskStatus() == CTaskStatus.Error)
			{
				endResult.setSuccess(false);
				endResult.setMessageToLog(taskResult.getTaskStatsuMessage()); 
			}
			
			// On success the task status message is both returned and logged at info level.
			if(endResult.isSuccess())
			{
				endResult.setMessageToLog(taskResult.getTaskStatsuMessage());
				CCTFUtils.logger.info(taskResult.getTaskStatsuMessage());
			}

			return endResult;

		} catch (Exception e) {
			endResult.setSuccess(false);
			endResult.setMessageToLog(e.getMessage());
			endResult.setThrowable(e);

		}

		// Reached only after an exception, since the success path returns inside the try.
		return endResult;
	}

}
