package com.valmeto.ctf.product.dmt.impl;

import com.valmeto.cci.utility.AttributeCache;
import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Products;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.cctf.helper.CCIClient;
import com.valmeto.ctf.product.cloud.helper.CloudClient;
import com.valmeto.ctf.product.cloud.impl.CloudCTFWrite;
import com.valmeto.ctf.product.cloud.models.DMTGroup;
import com.valmeto.ctf.product.cloud.models.DMTJob;
import com.valmeto.ctf.product.cloud.models.DMTJobParam;
import com.valmeto.ctf.product.cloud.models.DMTJobParamGeneric;
import com.valmeto.ctf.product.cloud.models.DMTJobParamSourceConnection;
import com.valmeto.ctf.product.cloud.models.DMTJobParamSourceObject;
import com.valmeto.ctf.product.cloud.models.DMTJobParamTargetConnection;
import com.valmeto.ctf.product.cloud.models.DMTJobParamTargetObject;
import com.valmeto.ctf.product.cloud.models.DMTParam;
import com.valmeto.ctf.product.cloud.models.DMTParentInfo;
import com.valmeto.ctf.product.cloud.models.DMTTask;
import com.valmeto.ctf.product.cloud.models.MTTaskParameter;
import com.valmeto.ctf.product.cloud.models.SubTestResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.testng.Assert;

/**
 * Class which builds, runs and verifies a DMT task
 * 
 *
 */

public class CloudCTFDMT extends CloudCTFWrite{

	/*
	 * Global variables
	 */
	private DMTTask DMTTaskObj = new DMTTask();
	private String mappingID = null;
	private String testName = null;
	private String jobName = null;
	private String DMTName = null;
	private Params DMTTestData = null;
	private Params jobData = null;
	private CloudClient cloudClient = null;
	private boolean hasTargetConnection = false;
	private boolean hasTargetObject = false;
	private boolean hasFieldMapping = false;
	private boolean hasDataDrivenCondition = false;
	private List<DMTJobParam> jobParamBindings = null;
	private List<DMTParam> params = null;
	private List<DMTGroup> groups = null;
	private List<String> groupNames = new ArrayList<String>();
	private List<DMTJob> jobs = null;
	private DMTJob job = null;
	private boolean isMappingParamsInitialized = false;
	int noOfSrcConnections = 0, noOfTgtConnections = 0, noOfSrcObjects = 0, noOfTgtObjects = 0;
	List<MTTaskParameter> mappingParameters = null;
	List<DMTParentInfo> parentInfo = null;
	Map<String, Integer> paramOrder = new HashMap<String, Integer>();
	Map<String, String> defaultValues = new HashMap<String, String>();
	int currParamOrder = 0;
	private String defaultProjectID = null;
	private String repoHandle = null;
	private String DMTID = null;;
	private String DMTRunID = null;;

	/**
	 * Minutes of status polling allowed per job, including the default job.
	 */
	private static int DMT_STATUS_MAX_TIMEOUT_PER_JOB_MINUTES = 5; 
	/**
	 * Replaced in addJobs before any polling.
	 */
	private static int DMTStatusMaxTimeOutInMinutes = 1;

	private String readerPropName, writerPropName, targetConnection, targetReaderPropName, writeOperationtype, NMOType, AdpID, baseOutputFile, OutputFile;

	private Result endResult = new Result(true, null);

	//Variables related to default job
	DMTJob defaultJob = new DMTJob();
	private List<DMTJobParam> defaultJobParamBindings = defaultJob.getJobParamBindings();

	private List<SubTestResult> jobResults = new ArrayList<SubTestResult>();

	/**
	 * Holds only the jobs reported FAILED while polling.
	 */
	private HashMap<String, String> jobRunStatus = new HashMap<String, String>();

	/**
	 * Builds the whole task before creating it, and the order of steps matters. addJobs sets
	 * jobData, cloudClient, mappingID and the template flags that addParams and addDefaultJob
	 * read. addParentInfo sets the project ID that createDMT sends. Any Exception marks endResult
	 * failed and is returned rather than thrown, but an AssertionError from setJobParameters is an
	 * Error and passes through.
	 */
	@Override
	public Result write(Params DMTTestData){
		try{
			this.DMTTestData = DMTTestData;
			params =  DMTTaskObj.getNativeData().getDocumentBlob1().getParams();
			jobs = DMTTaskObj.getNativeData().getDocumentBlob1().getJobs();
			groups = DMTTaskObj.getNativeData().getDocumentBlob1().getGroups();
			// The key is spelled OtherParamaters, matching every other use in this class.
			DMTName = (String) ((Map)DMTTestData.getAttributeParams().get("OtherParamaters")).get("TestName");
			// A millisecond timestamp is appended so each run creates a task with a distinct name.
			// DMTName stays the bare test name used for reports and file names.
			testName = DMTName + "_" + new Date().getTime();
			parentInfo = DMTTaskObj.getParentInfo();
			DMTTaskObj.setName(testName);
			super.setIsDMT(true);
			setDefaultValues();
			addGroups();
			addJobs();
			addParams();
			addDefaultJob();
			addParentInfo();

			/* Add the mapping ID and the runtime id to blob for mappingID*/
			DMTTaskObj.getNativeData().getDocumentBlob1().setMappingId(mappingID);
			// cloudClient is set by the first handleJob, so at least one job must be configured.
			DMTTaskObj.getNativeData().getDocumentBlob1().setRuntimeEnvironmentId(cloudClient.getRuntimeEnvironmentId());

			// The blob is serialised only here, so changes to blob1 after this line are not sent.
			String jsonData = DMTTaskObj.getNativeData().getDocumentBlob1().toJson();
			DMTTaskObj.getNativeData().setDocumentBlob(jsonData);

			/* DMT Creation and Run */
			createDMT();
			CCTFUtils.executePreRunScript(DMTTestData);
			runDMT();
			// The post-run script runs right after the run is submitted, before the status polling
			// below, so it cannot rely on the jobs having finished.
			CCTFUtils.executePostRunScript(DMTTestData);
			getDMTRunStatus();

			readTargetDataForAllJobs();
			saveJobResult();

		}catch(Exception e){
			endResult.setSuccess(false);
			endResult.setMessageToLog(e.getMessage());
			endResult.setThrowable(e);
		}

		/**
		 *return overall status
		 */
		return endResult;
	}

	/**
	 * Method to write the job run results to the sub test reports
	 * 
	 */

	private void saveJobResult() {
		CCTFUtils.writeToSubTestReport(DMTName,jobResults);
		CCTFUtils.logger.info("Writing job run results to sub test reports.");	
	}

	/**
	 * Method which creates the DMT task on the cloud instance
	 * @throws IOException 
	 */
	private void createDMT() throws IOException{
		// Cleared first so runDMT cannot pick up a handle from an earlier call. A missing handle
		// stops the run, and the status polling uses DMTID.
		repoHandle = null;
		CCTFUtils.logger.info("Creating DMT Task.");

		try{
			Map<String, String> DMTDetails = cloudClient.createDMT(DMTTaskObj, defaultProjectID);
			repoHandle = DMTDetails.get("repoHandle");
			DMTID = DMTDetails.get("DMTID");
			if(repoHandle == null){
				CCTFUtils.logger.error("Repo handle was not found in the response of DMT task creation.");
				throw new IOException("Repo handle was not found in the response of DMT task creation.");
			}
		}catch(IOException e){
			e.printStackTrace();
			CCTFUtils.logger.error("Unable to create DMT task, " + e.getMessage());
			throw e;
		}
		CCTFUtils.logger.info("DMT Task creation completed.");
	}

	/**
	 * Method to run the DMT created
	 * @throws IOException
	 */
	private void runDMT() throws IOException{
		CCTFUtils.logger.info("Running DMT Task with repo handle: "+repoHandle);
		StringBuffer payload = new StringBuffer();
		// The body has the form {"taskId":"handle"}, so createDMT must have run first.
		payload.append("{\"taskId\":");
		payload.append("\"").append(repoHandle).append("\"}");

		try{
			DMTRunID = cloudClient.runDMT(payload.toString());
			if(DMTRunID == null){
				CCTFUtils.logger.error("Unable to get run id for the DMT Task.");
			}
			CCTFUtils.logger.info("Run ID for DMT Task is :" +DMTRunID);
		}catch(IOException e){
			e.printStackTrace();
			CCTFUtils.logger.error("Error during running DMT task: " +e.getMessage());
			throw e;
		}
	}

	/**
	 * Method to check the status of the DMT task run
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private void getDMTRunStatus() throws Exception{
		try{
			Map<String,Object> statusDetails = cloudClient.getDMTRunStatus(DMTID, DMTRunID);

			long start = System.currentTimeMillis();
			// Deadline from the timeout set in addJobs; with 20 minutes this is 1,200,000 ms after
			// start.
			long end = start + DMTStatusMaxTimeOutInMinutes*60*1000;
			int sleepSlot = 0;
			// Stops on COMPLETED or FAILED, compared case-insensitively, or when the deadline
			// passes. Both ways reach the same log line, and the caller then goes on to read back
			// targets.
			while(System.currentTimeMillis() < end) {
				String DMTStatus = (String)statusDetails.get("status");
				if("COMPLETED".equalsIgnoreCase(DMTStatus) || "FAILED".equalsIgnoreCase(DMTStatus))
					break;

				long sleepInterval = CCTFUtils.getNextSleepInterval(sleepSlot, DMTStatusMaxTimeOutInMinutes);
				sleepSlot++;

				// A zero interval is only logged; the loop still ends through the deadline check.
				if(sleepInterval == 0) {
					CCTFUtils.logger.error("Time out while reading the DMT run status");
				}

				Thread.sleep(sleepInterval);

				// update the status for the next iteration
				statusDetails = cloudClient.getDMTRunStatus(DMTID, DMTRunID);

				// Get jobs statuses
				List jobs = (List) statusDetails.get("jobs");
				// Only failed jobs are recorded, and readTargetData treats any job absent from
				// jobRunStatus as run. Job statuses are read only from responses fetched inside
				// the loop, so none are recorded when the first response is already final.
				for(int i=0; i<jobs.size(); i++) {
					Map job = (Map) jobs.get(i);
					CCTFUtils.logger.info("Job Name :"+job.get("jobName") + "| Current Status: "+job.get("status"));
					if("FAILED".equalsIgnoreCase((String)job.get("status"))) {
						jobRunStatus.put((String)job.get("jobName"),"FAILED");
					}
				}

			}
			CCTFUtils.logger.info("The DMT Task has completed execution.");

		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Method to set dfault values for the Jobs
	 */
	@SuppressWarnings("unchecked")
	private void setDefaultValues() {
		// DMTParam names an attribute set under DMTJob whose values serve as defaults for every
		// job and for the default job. Values are cast to String.
		String DMTParamsValue = DMTTestData.getTestParams().get("DMTParam");
		HashMap<String, Object> paramAttrbs = getAttributeValue(DMTParamsValue, "DMTJob");
		Iterator<String> itr = paramAttrbs.keySet().iterator();
		while(itr.hasNext()) {
			String key = itr.next();
			defaultValues.put(key, (String)paramAttrbs.get(key));
		}
	}

	/**
	 * Method to add parent information to the DMT task
	 * @throws Exception
	 */
	private void addParentInfo() throws Exception{

		// The space entry goes before the project entry. addProjectParentInfo also sets
		// defaultProjectID, which createDMT needs.
		addSpaceParentInfo();
		addProjectParentInfo();

	}

	/**
	 * Method to add the project parent information to the DMT
	 * @throws IOException 
	 */
	private void addProjectParentInfo() throws IOException{

		DMTParentInfo info = new DMTParentInfo();

		try{
			defaultProjectID = cloudClient.getDefaultProjectID();

			info.setParentId(defaultProjectID);
			info.setParentName("Default"); // Add default project name as Default by default
			info.setParentType("Project");
			parentInfo.add(info);
		}catch(IOException e){
			e.printStackTrace();
			CCTFUtils.logger.error("Unable to get Default Project details. " +e.getMessage());
			throw e;
		}
	}

	/**
	 * Method to add space parent information to the DMT
	 * @throws Exception
	 */
	private void addSpaceParentInfo() throws Exception{

		DMTParentInfo info = new DMTParentInfo();
		try{	
			Map<String,String> parentDetail = cloudClient.getDefaultParentDetails();

			info.setParentId(parentDetail.get("parentId"));
			info.setParentName(parentDetail.get("parentName"));
			info.setParentType(parentDetail.get("parentType"));
			parentInfo.add(info);
		}catch(Exception e){
			e.printStackTrace();
			CCTFUtils.logger.error("Unable to get Default Project Parent details. " +e.getMessage());
			throw e;
		}
	}

	/**
	 * Method to add groups from the test data to the DMT Task
	 */
	private void addGroups(){
		String[] allGroups = DMTTestData.getTestParams().get("DMTGroup").split(",");
		int noOfGroups = allGroups.length;
		CCTFUtils.logger.info("No Of Groups Configured is "+noOfGroups);
		CCTFUtils.logger.info("Adding Groups to DMT Task.");

		for(int i=0; i<noOfGroups; i++) {
			String groupName = allGroups[i];
			HashMap<String, Object> groupDetails = getAttributeValue(groupName.trim(), "DMTGroup");
			DMTGroup group = new DMTGroup();
			group.setGroupName((String)groupDetails.get("GroupName"));
			// Enabled is set only when given, leaving the DMTGroup default otherwise. Sequential
			// becomes false when missing, since Boolean.valueOf(null) is false.
			if(!CCTFUtils.isEmptyOrNull((String)groupDetails.get("Enabled"))) {
				group.setEnabled(Boolean.valueOf((String)groupDetails.get("Enabled")));
			}
			group.setSequential(Boolean.valueOf((String)groupDetails.get("Sequential")));

			groups.add(group);
			// The stored name is the GroupName attribute, not the entry from the DMTGroup list,
			// and it is what addGroupToJob matches against.
			groupNames.add((String)groupDetails.get("GroupName"));
			CCTFUtils.logger.info("Adding Group: "+groupDetails.get("GroupName"));
		}		
	}

	/**
	 * Method to add jobs from the test data to the DMT Task
	 * @throws Exception 
	 */
	private void addJobs() throws Exception{
		String[] jobs = DMTTestData.getTestParams().get("DMTJob").split(",");
		int noOfJobs = jobs.length;
		// Each job gets five minutes, plus one more share for the default job. For example, three
		// jobs give 5 * (3 + 1) = 20 minutes of polling. The field is static, so the last call
		// sets it for every instance.
		DMTStatusMaxTimeOutInMinutes = DMT_STATUS_MAX_TIMEOUT_PER_JOB_MINUTES * (noOfJobs + 1); //one more for default job.
		CCTFUtils.logger.info("No Of Jobs Configured is "+noOfJobs);
		CCTFUtils.logger.info("Adding Jobs to DMT Task.");

		for(int i=0; i<noOfJobs; i++) {
			String jobName = jobs[i].trim();
			this.jobName = jobName;
			handleJob();
			CCTFUtils.logger.info("Adding Job: "+ jobName);
		}

	}

	/**
	 * Fetches the attributes of the given name from the attribute cache
	 * @param name - name of the rule from the metadata to be read
	 * @param property - test val type
	 * @return
	 */
	private HashMap<String, Object> getAttributeValue(String name, String property){
		return getAttributeValue(name, property, false);
	}

	private HashMap<String, Object> getAttributeValue(String name, String property, boolean isIICS){
		try{
			return AttributeCache.fetchAttributesIgnoreCase(name, property, isIICS);
		}catch(Exception e){
			e.printStackTrace();
			CCTFUtils.logger.error(e.getMessage());
			throw new RuntimeException("Unable to fetch attributes of " + name + " for " + property, e);
		}
	}


	private void setJobParameters() {
		Products prd = Products.DMT;

		Iterator<String> DMTParamIterator = DMTTestData.getTestParams().keySet().iterator();
		HashMap<String, Object> DMTJobTestParams = getAttributeValue(jobName, "DMTJob");
		HashMap<String, String> newDMTJobTestParams = new HashMap<String, String>();
		// Job attributes go in first and test-level params after, so a key present in both takes
		// the test-level value.
		Iterator<String> itr = DMTJobTestParams.keySet().iterator();
		while(itr.hasNext()){
			String key = itr.next();
			newDMTJobTestParams.put(key, (String)DMTJobTestParams.get(key));
		}

		while(DMTParamIterator.hasNext()) 
		{
			String key = DMTParamIterator.next();
			newDMTJobTestParams.put(key, DMTTestData.getTestParams().get(key));
		}

		Params testData = new Params(newDMTJobTestParams, new HashMap<String, Map<String, Object>>());
		Map<String, String> testParams = testData.getTestParams();

		boolean AutoMatchFields = Boolean.parseBoolean(testParams.get("AutoMatchFields"));
		AdpID = testData.getTestParams().get("adapID");

		CCTFConf config = CCTFUtils.init(AdpID);

		Map<String, Map<String, Object>> attributeParams = testData.getAttributeParams();

		//get value for connection
		String connectionName = testParams.get("ConnectionName");
		CCTFUtils.attributePopulator(attributeParams, connectionName, "connection");

		String flatConfig = testParams.get("flatFormatConfig");
		CCTFUtils.attributePopulator(attributeParams, flatConfig, "flatFormatConfig");

		//populating flat format config for the source
		flatConfig = testParams.get("sourceFlatFormatConfig");
		CCTFUtils.attributePopulator(attributeParams, flatConfig, "flatFormatConfig");

		// get value for read operation
		readerPropName = testParams.get("ReaderProperty");
		CCTFUtils.attributePopulator(attributeParams, readerPropName, "read");

		//get value for IICS operation 
		String IICSParams = testParams.get("IICSPARAM");
		CCTFUtils.attributePopulator(attributeParams, IICSParams, "IICSPARAM");

		// get value for NMO 
		NMOType = testData.getTestParams().get("nmoType");

		//get values for destination name and write operation
		writerPropName = testParams.get("WriterProperty");
		writeOperationtype = testData.getTestParams().get("WriteOperation");
		// prd is always DMT here, so the last argument is false.
		CCTFUtils.attributePopulator(attributeParams, writerPropName, "write", prd.equals(Products.IICS) || prd.equals(Products.AtScale));

		targetConnection = testParams.get("TargetConnection");
		// Without a TargetConnection, the target uses the source connection.
		if(targetConnection == null) {
			targetConnection = connectionName;
		}
		CCTFUtils.attributePopulator(attributeParams, targetConnection, "connection");		
		targetReaderPropName = testParams.get("TargetReaderProperty");
		CCTFUtils.attributePopulator(attributeParams, targetReaderPropName, "read", prd.equals(Products.IICS) || prd.equals(Products.AtScale));

		// get values for others
		Map<String, Object> otherParams = new HashMap<String, Object>();
		otherParams.put("TestName", jobName);
		otherParams.put("Product", "DMT");
		attributeParams.put("OtherParamaters", otherParams);
		otherParams.put("AutoMatchFields", AutoMatchFields);

		// Create port connect or disconnect
		if(testParams.get("PortsToConnect") != null && testParams.get("PortsToDisconnect") != null) {
			CCTFUtils.logger.warn("PortsToConnect and PortsToDisconnect cannot be used together");
			// Assert.fail throws AssertionError, which the catch of Exception in write does not
			// catch, so the whole run stops.
			Assert.fail("PortsToConnect and PortsToDisconnect cannot be used together");
			return;
		}

		// Populate source details
		String  sourceObjectName = testParams.get("sourceObject");
		RecordInfo sourceRecordInfo = null;

		String sourceObjectNameArray[] = CCTFUtils.objectNameResolver(sourceObjectName);
		sourceRecordInfo  = new RecordInfo(sourceObjectNameArray);

		String  targetObjectName = testParams.get("targetObject");
		String targetObjectNameArray[] = CCTFUtils.objectNameResolver(targetObjectName);
		RecordInfo targetRecordInfo = new RecordInfo(targetObjectNameArray);

		String  verificationObjectName = testParams.get("verificationObject");
		// Verification falls back to the target object when no verificationObject is given.
		if(verificationObjectName != null)
			verificationObjectName = testParams.get("verificationObject");
		else
			verificationObjectName = targetObjectName;
		String verificationObjectNameArray[] = CCTFUtils.objectNameResolver(verificationObjectName);
		RecordInfo verificationRecordInfo = new RecordInfo(verificationObjectNameArray);

		if(testParams.containsKey("overrideTargetObject")) {
			String  overrideTargetObject = testParams.get("overrideTargetObject");
			String overrideTargetObjectArray[] = CCTFUtils.objectNameResolver(overrideTargetObject);
			RecordInfo overrideTargetObjectRecordInfo = new RecordInfo(overrideTargetObjectArray);

			attributeParams.get("OtherParamaters").put("overrideTargetObjectRecordInfo", overrideTargetObjectRecordInfo);
		}

		// overrideSourceObject
		if(testParams.containsKey("overrideSourceObject")) {
			String  overrideSourceObject = testParams.get("overrideSourceObject");
			String[] overrideSourceObjectArray = CCTFUtils.objectNameResolver(overrideSourceObject);
			RecordInfo overrideSourceObjectRecorfInfo = new RecordInfo(overrideSourceObjectArray);

			attributeParams.get("OtherParamaters").put("overrideSourceObjectRecordInfo", overrideSourceObjectRecorfInfo);
		}

		// SQL/Stored Procedure
		if(testParams.containsKey("sqlTxObject")) {
			String  procObjectName =  testParams.get("sqlTxObject");
			String[] procObjectNameArray = CCTFUtils.objectNameResolver(procObjectName);
			RecordInfo procRecordInfo = new RecordInfo(procObjectNameArray);
			attributeParams.get("OtherParamaters").put("sqlTxObject", procRecordInfo);
		}

		//Populating flags for depicting if the target object needs to be created
		boolean isCreateTarget = Boolean.parseBoolean(testParams.get("createTarget"));
		String createTargetPath = testParams.get("createTargetPath");
		if(createTargetPath != null){
			String[] createTargetPathArray = CCTFUtils.createTargetPathResolver(createTargetPath);
			RecordInfo createTargetPathRecordInfo = new RecordInfo(createTargetPathArray);
			attributeParams.get("OtherParamaters").put("createTargetPathRecordInfo", createTargetPathRecordInfo);
		}
		attributeParams.get("OtherParamaters").put("SourceRecordInfo",sourceRecordInfo);
		attributeParams.get("OtherParamaters").put("TargetRecordInfo",targetRecordInfo);		
		attributeParams.get("OtherParamaters").put("VerificationRecordInfo",verificationRecordInfo);
		attributeParams.get("OtherParamaters").put("createTarget", isCreateTarget);

		//get the target file names
		baseOutputFile = CCTFUtils.setBaselineFile(testData, config, null, AdpID, DMTName+"_"+jobName, null, ".txt", prd);
		// Like the baseline above, the output file is named from the task and the job with ".txt"
		// passed as the extension. For example, task Orders and job J1 give Orders_J1.
		OutputFile = CCTFUtils.setTargetFile(testData, config, null, AdpID, DMTName+"_"+jobName, null, ".txt", prd);

		testData.setOutputFile(OutputFile);
		testData.setBaseOutputFile(baseOutputFile);

		// jobData holds only the most recent job. getSourceObjectName, the other object getters
		// and createParam read whichever job was set last.
		jobData = testData;
	}

	/**
	 * Method to add job name two add to DMT task per the job name
	 * @throws Exception
	 */
	private void handleJob() throws Exception{

		// Defaults must be filled in before setJobParameters reads the job's attributes.
		// super.write then runs the inherited write with this job's data, and the client it sets
		// up is reused below.
		job = new DMTJob();
		job.setJobName(jobName);
		jobParamBindings = job.getJobParamBindings();
		updateJobWithDefaultValues();

		setJobParameters();

		CCTFConf utils = CCTFUtils.getConf();
		String product = utils.getProduct();
		if(product.equalsIgnoreCase("AtScale")) {
			jobData.getTestParams().put("isAtScale", "true");
		}

		super.write(jobData);

		super.setAgentInitialized(true);

		cloudClient = super.getCloudClient();

		mappingParameters = cloudClient.getMappingParameters();

		try{
			// Only the first job looks up the template, so every later job and the task blob reuse
			// that mapping ID.
			if(CCTFUtils.isEmptyOrNull(mappingID)){
				mappingID = cloudClient.getMappingTemplateID(jobData, jobName);
			}
		}catch(Exception e){
			e.printStackTrace();
			CCTFUtils.logger.error("Unable to find Mapping ID.");
			throw e;
		}

		addJobParams();

		jobs.add(job);
	}

	/*
	 * Method to read the target data for all jobs
	 */	
	private void readTargetDataForAllJobs() {
		//getting all jobs configured
		String[] jobs = DMTTestData.getTestParams().get("DMTJob").split(",");
		int noOfJobs = jobs.length;

		// Rebuilds jobData for each job, since only the last one is kept after addJobs. A readback
		// exception is logged and the loop goes on; that job then adds a failed sub test result and
		// marks endResult failed.
		for(int i=0;i<noOfJobs;i++) {
			String jobName = jobs[i].trim();
			this.jobName = jobName;

			updateJobWithDefaultValues();
			setJobParameters();
			try {
				readTargetData();	
			} catch (Exception e) {
				e.printStackTrace();
				CCTFUtils.logger.error("Failed to read taraget data for Job: "+ jobName + " error is: "+e.getMessage());
				jobResults.add(new SubTestResult(jobName, "FAIL"));
				endResult.setSuccess(false);
			}
		}
	}

	/**
	 * Updates the job with Default value 
	 * @param jobAttrbs
	 * @param key
	 */
	private void updateJobWithDefaultValue(HashMap<String, Object> jobAttrbs, String key) {
		// Null and empty both count as blank; the default put in may itself be null.
		if(CCTFUtils.isEmptyOrNull((String)jobAttrbs.get(key))) {
			jobAttrbs.put(key, defaultValues.get(key));
		}
	}

	/**
	 * Updates the job with default values of connections, objects, condition and field mapping
	 */
	private void updateJobWithDefaultValues() {
		// Fills blank keys of the map returned by the cache with the DMTParam defaults. Later
		// lookups for this job see them only if the cache hands back that same map.
		HashMap<String, Object> jobAttrbs = getAttributeValue(jobName, "DMTJob");
		updateJobWithDefaultValue(jobAttrbs, "ConnectionName");
		updateJobWithDefaultValue(jobAttrbs, "sourceObject");
		updateJobWithDefaultValue(jobAttrbs, "targetObject");
		updateJobWithDefaultValue(jobAttrbs, "TargetConnection");
		updateJobWithDefaultValue(jobAttrbs, "dataDrivenCondition");
		updateJobWithDefaultValue(jobAttrbs, "mappingParams");
	}

	/**
	 * Method to get the value of $mappingParams$ parameter used for defining field mapping
	 * @return
	 */
	private String getFieldMapping() {
		// The first parameter whose label matches case-insensitively wins. When none matches, null
		// is returned and becomes the param text.
		for(int i=0; i<mappingParameters.size(); i++) {
			MTTaskParameter parameter = mappingParameters.get(i);
			if(parameter.getLabel().equalsIgnoreCase("mappingParams")) {
				return parameter.getText();
			}
		}
		CCTFUtils.logger.error("Unable to find the mappingParams parameter");
		return null;
	}

	/**
	 * Method to get the source connection ID 
	 * @return
	 */
	private String getSourceConnectionID() {
		// Looks up by the srcConnection label, and the first match wins. Null is returned after
		// logging when the template has none.
		for(int i=0; i<mappingParameters.size(); i++) {
			MTTaskParameter parameter = mappingParameters.get(i);
			if(parameter.getLabel().equalsIgnoreCase("srcConnection")) {
				return parameter.getSourceConnectionId();
			}
		}
		CCTFUtils.logger.error("Unable to find the source parameter");
		return null;
	}

	/**
	 * Method to get the source runtime attributes
	 * @return
	 */
	private Map<String, String> getSourceRuntimeAttrbs() {
		for(int i=0; i<mappingParameters.size(); i++) {
			MTTaskParameter parameter = mappingParameters.get(i);
			if(parameter.getLabel().equalsIgnoreCase("srcConnection")) {
				return parameter.getRuntimeAttrs();
			}
		}
		CCTFUtils.logger.error("Unable to find the source parameter");
		return null;
	}

	/**
	 * Method to get source object parameter value
	 * @return
	 */
	private String getSourceObjectName() {
		RecordInfo sourceRecordInfo  = (RecordInfo)((Map)jobData.getAttributeParams().get("OtherParamaters")).get("SourceRecordInfo");
		return sourceRecordInfo.getRecordDisplayName();
	}

	/**
	 * Method to get the source object label
	 * @return
	 */
	private String getSourceObjectLabel() {
		RecordInfo sourceRecordInfo  = (RecordInfo)((Map)jobData.getAttributeParams().get("OtherParamaters")).get("SourceRecordInfo");
		return sourceRecordInfo.getIICSRecordName();
	}

	/**
	 * Method to get the target object Name
	 * @return
	 */
	private String getTargetObjectName() {
		RecordInfo targetRecordInfo  = (RecordInfo)((Map)jobData.getAttributeParams().get("OtherParamaters")).get("TargetRecordInfo");
		return targetRecordInfo.getRecordDisplayName();
	}

	/**
	 * Method to get the target object label
	 * @return
	 */
	private String getTargetObjectLabel() {
		RecordInfo targetRecordInfo  = (RecordInfo)((Map)jobData.getAttributeParams().get("OtherParamaters")).get("TargetRecordInfo");
		return targetRecordInfo.getIICSRecordName();
	}

	/**
	 * Method to get the target connection ID
	 * @return
	 */
	private String getTargetConnectionID() {
		for(int i=0; i<mappingParameters.size(); i++) {
			MTTaskParameter parameter = mappingParameters.get(i);
			if(parameter.getParameterType().equalsIgnoreCase("TARGET")) {
				return parameter.getTargetConnectionId();
			}
		}
		CCTFUtils.logger.error("Unable to get target connection ID.");
		return null;
	}

	/**
	 * Method to get the column names which needs to be used as key
	 * @return
	 */
	private ArrayList<String> getTargetUpdateColumns() {
		for(int i=0; i<mappingParameters.size(); i++) {
			MTTaskParameter parameter = mappingParameters.get(i);
			// Matches on the label, while the other target lookups match on the parameter type.
			if(parameter.getLabel().equalsIgnoreCase("TARGET")) {
				return parameter.getTargetUpdateColumns();
			}
		}
		return null;
	}

	/**
	 * Method to get the target runtime attributes present in the template
	 * @return
	 */
	private Map<String, String> getTargetRuntimeAttrbs() {
		for(int i=0; i<mappingParameters.size(); i++) {
			MTTaskParameter parameter = mappingParameters.get(i);
			if(parameter.getParameterType().equalsIgnoreCase("TARGET")) {
				return parameter.getRuntimeAttrs();
			}
		}
		CCTFUtils.logger.info("Unable to get target runtime attributes");
		return null;
	}


	/***
	 * Method to get the operation runtime attributes from the test data
	 * @return A HashMap containing field name as key and the field value as value
	 */
	private HashMap<String, String> getTargetOprRuntimeAttrbs() {
		HashMap<String, Object> jobAttributes = getAttributeValue(jobName, "DMTJob");
		String writerProperty = (String)jobAttributes.get("WriterProperty");
		HashMap<String, Object> oprRuntimeAttributes = getAttributeValue(writerProperty, "write", true);

		HashMap<String, String> oprRuntimeAttributesWithNonNull = new HashMap<String, String>();

		// Only values whose text is non-empty are kept. The lookup uses the IICS variant of the
		// job's write attributes.
		for (String key : oprRuntimeAttributes.keySet()) {
			if(!oprRuntimeAttributes.get(key).toString().isEmpty())
				oprRuntimeAttributesWithNonNull.put(key, oprRuntimeAttributes.get(key).toString());
		}

		return oprRuntimeAttributesWithNonNull;
	}

	/***
	 * Method to get the operation runtime attributes from the test data
	 * @return A HashMap containing field name as key and the field value as value
	 */
	private HashMap<String, String> getSourceOprRuntimeAttrbs() {
		HashMap<String, Object> jobAttributes = getAttributeValue(jobName, "DMTJob");
		String property = (String)jobAttributes.get("ReaderProperty");
		HashMap<String, Object> oprRuntimeAttributes = getAttributeValue(property, "read", true);

		HashMap<String, String> oprRuntimeAttributesWithNonNull = new HashMap<String, String>();

		for (String key : oprRuntimeAttributes.keySet()) {
			if(!oprRuntimeAttributes.get(key).toString().isEmpty())
				oprRuntimeAttributesWithNonNull.put(key, oprRuntimeAttributes.get(key).toString());
		}

		return oprRuntimeAttributesWithNonNull;
	}

	/**
	 * Method to add the job params if the template contains the same
	 */
	private void addJobParams() {
		getMappingParams();
		setTopLevelJobParam();
		addSourceConnectionJobParam();
		addSourceObjectJobParam();
		addTargetConnectionJobParam();
		addTargetObjectJobParam();
		addDataDrivenConditionJobParam();
		addFieldMappingJobParam();
	}

	/**
	 * Method to get and set the session properties for a job
	 */
	private void setSessionProperties() {
		HashMap<String, Object> jobAttributes = getAttributeValue(jobName, "DMTJob");
		String sessionProperties = (String)jobAttributes.get("SessionProperties");
		if(CCTFUtils.isEmptyOrNull(sessionProperties)) {
			return;
		}
		// The format is key=value pairs separated by commas, and 'a=1, b=2' gives a and b. An
		// entry with no '=' or with more than one, such as 'c' or 'd=x=y', is logged and skipped.
		String[] session = sessionProperties.split(",");
		for(int i=0; i<session.length; i++) {
			String[] sessionKeyValue = session[i].split("=");
			if(sessionKeyValue.length != 2) {
				CCTFUtils.logger.error("Session property is in the key value pair format. Ex: key=value");
			}
			else {
				job.getAdvSessionProperties().put(sessionKeyValue[0].trim(), sessionKeyValue[1].trim());
			}
		}

	}

	/**
	 * Method to add the group to the job
	 */
	private void addGroupToJob(){
		HashMap<String, Object> jobAttributes = getAttributeValue(jobName, "DMTJob");
		String groupName = (String)jobAttributes.get("Group");
		// Compared against the GroupName values collected in addGroups, so addGroups must run
		// first. An unknown or missing group is only logged, and the job stays without a group.
		if(groupNames.contains(groupName)) {
			job.setGroup(groupName);
		}
		else {
			CCTFUtils.logger.error("Group name: " +groupName+ " is not part of the Groups list");
		}
	}

	/**
	 * Method to set the job params that are defined at the job level
	 */
	private void setTopLevelJobParam(){
		setSessionProperties();
		addGroupToJob();
		HashMap<String, Object> jobAttributes = getAttributeValue(jobName, "DMTJob");
		if(!CCTFUtils.isEmptyOrNull((String)jobAttributes.get("Enabled"))) {
			job.setEnabled(Boolean.valueOf((String)jobAttributes.get("Enabled")));
		}
		// StopOnError and StopOnWarning become false when missing. Pre- and post-processing
		// commands are each added as one single entry.
		job.setStopOnError(Boolean.valueOf((String)jobAttributes.get("StopOnError")));
		job.setStopOnWarning(Boolean.valueOf((String)jobAttributes.get("StopOnWarning")));
		if(!CCTFUtils.isEmptyOrNull((String)jobAttributes.get("preProcessingCmds"))) {
			job.getPreProcessingCmds().add((String)jobAttributes.get("preProcessingCmds"));
		}
		if(!CCTFUtils.isEmptyOrNull((String)jobAttributes.get("postProcessingCmds"))) {
			job.getPostProcessingCmds().add((String)jobAttributes.get("postProcessingCmds"));
		}
	}

	/**
	 * Method to get param order of the type passed as input
	 * @param type
	 * @return
	 */
	private int getParamOrder(String type) {
		// Each param type gets a number on first use, counting from 1, and keeps it after that.
		// addParams asks for EXPRESSION before FIELD_MAPPING, so when both are present they get 1
		// and 2.
		if(paramOrder.containsKey(type)) {
			return paramOrder.get(type);
		}
		else {
			currParamOrder++;
			paramOrder.put(type, currParamOrder);
			return currParamOrder;
		}
	}

	/**
	 * Method to add the Field mapping - $mappingParams$ job param if the template has this param
	 */
	private void addFieldMappingJobParam() {
		if(hasFieldMapping) {
			HashMap<String, Object> jobAttributes = getAttributeValue(jobName, "DMTJob");
			String value = (String)jobAttributes.get("mappingParams");
			if(CCTFUtils.isEmptyOrNull(value)) {
				value = getFieldMapping();
			}
			DMTJobParamGeneric jobParam = new DMTJobParamGeneric();
			jobParam.setParamDefn("mappingParams");
			jobParam.setType("String");
			jobParam.setText(value);
			jobParamBindings.add(jobParam);			
		}
	}

	/**
	 * Method to add the data driven condition $dataDrivenCondition$ job param if the template has this param
	 */
	private void addDataDrivenConditionJobParam() {
		if(hasDataDrivenCondition) {
			HashMap<String, Object> jobAttributes = getAttributeValue(jobName, "DMTJob");
			String value = (String)jobAttributes.get("dataDrivenCondition");
			// Without a condition the job gets ISNULL(NULL), so the param always carries an
			// expression.
			if(CCTFUtils.isEmptyOrNull(value)) {
				value = "ISNULL(NULL)";
			}
			DMTJobParamGeneric jobParam = new DMTJobParamGeneric();
			jobParam.setParamDefn("dataDrivenCondition");
			jobParam.setType("String");
			jobParam.setText(value);
			jobParamBindings.add(jobParam);			
		}
	}

	/**
	 * Method to add the tgtObject job param if the template has this param
	 */
	private void addTargetObjectJobParam() {
		if(hasTargetObject){
			DMTJobParamTargetObject jobParam = new DMTJobParamTargetObject();
			jobParam.setParamDefn("Target:tgtObject");
			jobParam.setObjectLabel(getTargetObjectLabel());
			jobParam.setObjectName(getTargetObjectName());
			ArrayList<String> targetUpdateCols = getTargetUpdateColumns();
			// Update columns are set only when the template lists at least one.
			if(targetUpdateCols != null && targetUpdateCols.size() > 0) {
				jobParam.setTargetUpdateColumns(targetUpdateCols);
			}
			jobParamBindings.add(jobParam);
		}
	}

	/**
	 * Method to add the tgtConnection job param if the template has this param
	 */
	private void addTargetConnectionJobParam() {
		if(hasTargetConnection){
			DMTJobParamTargetConnection jobParam = new DMTJobParamTargetConnection();
			jobParam.setParamDefn("Target:tgtConnection");
			jobParam.setConnectionId(getTargetConnectionID());
			jobParam.setOprRuntimeAttrs(getTargetOprRuntimeAttrbs());
			jobParam.setRuntimeAttrs(getTargetRuntimeAttrbs());
			jobParamBindings.add(jobParam);
		}	
	}

	/**
	 * Method to add the srcObject job param
	 */
	private void addSourceObjectJobParam() {
		DMTJobParamSourceObject jobParam = new DMTJobParamSourceObject();
		jobParam.setParamDefn("Source:srcObject");
		jobParam.getSourceObject().put("name", getSourceObjectName());
		jobParam.getSourceObject().put("label", getSourceObjectLabel());
		jobParam.getSourceObject().put("metadataUpdated",false);
		jobParamBindings.add(jobParam);
	}

	/**
	 * Method to add the srcConnection job param
	 */
	private void addSourceConnectionJobParam() {
		DMTJobParamSourceConnection jobParam = new DMTJobParamSourceConnection();
		jobParam.setParamDefn("Source:srcConnection");
		jobParam.setConnectionId(getSourceConnectionID());
		jobParam.setOprRuntimeAttrs(getSourceOprRuntimeAttrbs());
		jobParam.setRuntimeAttrs(getSourceRuntimeAttrbs());
		jobParamBindings.add(jobParam);	
	}

	/**
	 * Method to add the params to the DMT Task
	 */
	private void addParams() {
		// Runs after addJobs for two reasons. createParam reads jobData, and the target, condition
		// and field mapping params depend on the flags read from the first job's template.
		CCTFUtils.logger.info("Adding Params to DMT Task");
		addSourceConnectionParam();
		addSourceObjectParam();
		addTargetConnectionParam();
		addTargetObjectParam();
		addDataDrivenConditionParam();
		addFieldMappingParam();
	}

	/**
	 * Method to checkif the template contains any of the params such as $Target$,$mappingParams$, and $dataDrivenCondition$
	 */
	@SuppressWarnings("unchecked")
	private void getMappingParams() {
		// Runs once per instance, so the template flags come from the first job. A failed lookup
		// throws and does not mark this initialised.
		if(isMappingParamsInitialized) {
			return;
		}
		try{
			cloudClient.getRestAPI().setTemplateId(mappingID);
			Map data = cloudClient.getRestAPI().getCurrentMappingDetails();
			List params = (List)data.get("parameters");
			for(int i=0; i<params.size(); i++) {
				Map param = (Map)params.get(i);
				// $Target$ turns on both the target connection and the target object params.
				if(((String)param.get("name")).equalsIgnoreCase("$Target$")) {
					hasTargetConnection = true;
					hasTargetObject = true;
				}
				else if(((String)param.get("name")).equalsIgnoreCase("$mappingParams$")) {
					hasFieldMapping = true;
				}
				else if(((String)param.get("name")).equalsIgnoreCase("$dataDrivenCondition$")) {
					hasDataDrivenCondition = true;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException("Unable to get mapping template details.", e);
		}
		isMappingParamsInitialized = true;
	}

	/**
	 * Method to add Field mapping param
	 */
	private void addFieldMappingParam() {
		String paramType = "mappingParams";
		if(hasFieldMapping) {
			DMTParam param = createParam("mappingParams");
			param.setUniqueName(paramType);
			param.setName(paramType);
			param.setType("FIELD_MAPPING");
			param.setLabel(paramType);
			param.setParamOrder(getParamOrder("FIELD_MAPPING"));
			params.add(param);
			CCTFUtils.logger.info("Adding Mapping Template Param: "+ paramType);
		}
	}

	/**
	 * Method to add data driven condition param
	 */
	private void addDataDrivenConditionParam() {
		String paramType = "dataDrivenCondition";
		if(hasDataDrivenCondition) {
			DMTParam param = createParam("dataDrivenCondition");
			param.setUniqueName(paramType);
			param.setName(paramType);
			param.setType("EXPRESSION");
			param.setLabel(paramType);
			param.setParamOrder(getParamOrder("EXPRESSION"));
			params.add(param);
			CCTFUtils.logger.info("Adding Mapping Template Param: "+ paramType);
		}
		
	}

	/**
	 * Method to add the target object param
	 */
	private void addTargetObjectParam() {
		String paramType = "Target:tgtObject";
		if(hasTargetObject) {
			DMTParam param = createParam("targetObject");
			param.setUniqueName(paramType);
			param.setName("tgtObject");
			param.setType("TARGET_OBJECT");
			// Source and target params use order 0 and never take a number from getParamOrder.
			param.setParamOrder(0);
			param.setTxName("Target");
			params.add(param);
			CCTFUtils.logger.info("Adding Mapping Template Param: "+ paramType);
		}

	}

	/**
	 * Method to add the target connection param
	 */
	private void addTargetConnectionParam() {
		String paramType = "Target:tgtConnection";
		if(hasTargetConnection) {
			DMTParam param = createParam("TargetConnection");
			param.setUniqueName(paramType);
			param.setName("tgtConnection");
			param.setLabel("tgtConnection");
			param.setType("TARGET_CONNECTION");
			param.setParamOrder(0);
			param.setTxName("Target");
			params.add(param);
			CCTFUtils.logger.info("Adding Mapping Template Param: "+ paramType);
		}

	}

	/**
	 * Method to add source object param
	 */
	private void addSourceObjectParam() {
		String paramType = "Source:srcObject";
		DMTParam param = createParam("sourceObject");
		param.setUniqueName(paramType);
		param.setName("srcObject");
		param.setType("SOURCE_OBJECT");
		param.setParamOrder(0);
		param.setTxName("Source");
		params.add(param);
		CCTFUtils.logger.info("Adding Mapping Template Param: "+ paramType);

	}

	/**
	 * Method to create param if the fields are set at the params level
	 * @param attribute - the attribute name
	 * @return
	 */
	private DMTParam createParam(String attribute) {
		DMTParam param = new DMTParam();
		String dmtParam = jobData.getTestParams().get("DMTParam");
		HashMap<String, Object> paramValues = getAttributeValue(dmtParam, "DMTJob");
		String defaultValue = (String) paramValues.get(attribute);
		// Scope is set to DEFAULT only when the DMTParam set gives a non-empty value for this
		// attribute. The attribute names are the same keys used in defaultValues.
		if(!CCTFUtils.isEmptyOrNull(defaultValue)) {
			param.setScope("DEFAULT");
		}
		return param;
	}

	/**
	 * Method to add the source connection param
	 */
	private void addSourceConnectionParam() {
		String paramType = "Source:srcConnection";
		DMTParam param = createParam("ConnectionName");
		param.setUniqueName(paramType);
		param.setName("srcConnection");
		param.setType("SOURCE_CONNECTION");
		param.setLabel("srcConnection");
		param.setParamOrder(0);
		param.setTxName("Source");
		params.add(param);
		CCTFUtils.logger.info("Adding Mapping Template Param: "+ paramType);
	}

	/**
	 * Method to read the data from the target
	 * @throws Exception
	 */
	private void readTargetData() throws Exception{

		ArrayList<Object[]> list2 = null;
		// Readback runs only for these write operations, compared case-insensitively. Any other
		// operation records no sub test result and leaves endResult unchanged.
		if(writeOperationtype.equalsIgnoreCase("Rowbased") || writeOperationtype.equalsIgnoreCase("Insert") || writeOperationtype.equalsIgnoreCase("Update") || writeOperationtype.equalsIgnoreCase("Delete"))
		{
			Result verify = null;
			String jobStatus = "FAIL";
			// A job marked FAILED during polling is not read back; it counts as FAIL and merges a
			// failed result.
			if(jobRunStatus.containsKey(jobName) && "FAILED".equalsIgnoreCase(jobRunStatus.get(jobName))) {
				verify = new Result(false, AdpID);
			}
			else {
				// PASS here only means the job was not reported failed. The file comparison is
				// merged into endResult separately.
				jobStatus = "PASS";
				CCTFUtils.logger.info("Reading target data for Job: " +jobName);
				CCTFUtils.logger.info("Target Readback is going to begin");

				CCTFUtils.logger.info("Readback through CCTF");

				// Populates the read and write attribute sets into jobData again before CCIClient
				// is initialised with it.
				CCTFUtils.attributePopulator(jobData.getAttributeParams(), readerPropName, "read");
				CCTFUtils.attributePopulator(jobData.getAttributeParams(), targetReaderPropName, "read");
				CCTFUtils.attributePopulator(jobData.getAttributeParams(), writerPropName, "write");
				new CCIClient(AdpID,NMOType);

				CCIClient.init(jobData);
				try {
					// An empty or missing result is only warned about, and it is still written out and
					// compared.
					list2 = CCIClient.reader(true);
					if(list2 == null || list2.isEmpty()) {
						CCTFUtils.logger.warn("Target is empty");
					}

					CCIClient.writeDataToFile(list2);
				} finally {
					CCIClient.deinit();
				}

				// Compares the baseline and output files, labelled with the job name stored as
				// TestName.
				verify = VerifyFiles.verify(baseOutputFile, OutputFile, ((Map)jobData.getAttributeParams().get("OtherParamaters")).get("TestName").toString());
			}
			SubTestResult jobResult = new SubTestResult(jobName, jobStatus);
			jobResults.add(jobResult);
			endResult.merge(verify);
		}		
	}

	/**
	 * Method to add the default job to DMT task
	 */
	private void addDefaultJob() {
		try {
			setTopLevelJobParamForDefault();
			addSourceConnectionJobParamForDefault();
			addSourceObjectJobParamForDefault();
			addTargetConnectionJobParamForDefault();
			addTargetObjectJobParamForDefault();
			addDataDrivenConditionJobParamForDefault();
			addFieldMappingJobParamForDefault();
			// The default job is added only when at least one default binding was created. Any
			// exception is logged and leaves it out without failing the run.
			if(defaultJobParamBindings.size() > 0)
				jobs.add(defaultJob);
		}catch(Exception e) {
			CCTFUtils.logger.error("Exception when adding default Job: "+e.getMessage());
		}

	}

	/**
	 * Add field mapping Job param for the default job
	 */
	private void addFieldMappingJobParamForDefault() {
		String mappingParams = defaultValues.get("mappingParams");
		if(CCTFUtils.isEmptyOrNull(mappingParams))
			return;

		DMTJobParamGeneric jobParam = new DMTJobParamGeneric();
		jobParam.setParamDefn("mappingParams");
		jobParam.setType("String");
		jobParam.setText(mappingParams);
		defaultJobParamBindings.add(jobParam);	

	}

	/**
	 * Add data driven condition param for the default job
	 */
	private void addDataDrivenConditionJobParamForDefault() {
		String dataDrivenCondition = defaultValues.get("dataDrivenCondition");
		if(CCTFUtils.isEmptyOrNull(dataDrivenCondition))
			return;	

		DMTJobParamGeneric jobParam = new DMTJobParamGeneric();
		jobParam.setParamDefn("dataDrivenCondition");
		jobParam.setType("String");
		jobParam.setText(dataDrivenCondition);
		defaultJobParamBindings.add(jobParam);
	}

	/**
	 * Add target object param for the default job
	 */
	private void addTargetObjectJobParamForDefault() {
		String defaultTargetConnName = defaultValues.get("TargetConnection");
		if(CCTFUtils.isEmptyOrNull(defaultTargetConnName))
			return;

		// Needs both a default target connection and a default target object. Unlike the per-job
		// binding, it sets no update columns.
		String targetObjectName = defaultValues.get("targetObject");

		if(CCTFUtils.isEmptyOrNull(targetObjectName))
			return;

		//Populate target details
		String targetObjectNameArray[] = CCTFUtils.objectNameResolver(targetObjectName);
		RecordInfo targetRecordInfo = new RecordInfo(targetObjectNameArray);	

		DMTJobParamTargetObject jobParam = new DMTJobParamTargetObject();
		jobParam.setParamDefn("Target:tgtObject");
		jobParam.setObjectName(targetRecordInfo.getRecordDisplayName());
		jobParam.setObjectLabel(targetRecordInfo.getIICSRecordName());
		defaultJobParamBindings.add(jobParam);
	}

	/**
	 * Add target connection param for the default job
	 * @throws Exception 
	 */
	private void addTargetConnectionJobParamForDefault() throws Exception {
		String defaultTargetConnName = defaultValues.get("TargetConnection");
		if(CCTFUtils.isEmptyOrNull(defaultTargetConnName))
			return;

		// The connector display name comes from jobData, which is the last job set up. The
		// attribute map is copied into a new HashMap before it goes to the client, and a failed
		// attribute lookup throws here and is caught in addDefaultJob.
		String connectionInstanceName = jobData.getTestParams().get("IICSConnectorDisplayName");
		HashMap<String,Object> connectionAttrMap = new HashMap<String,Object>(getAttributeValue(defaultTargetConnName, "connection"));

		String tgtConnID = cloudClient.getConnectionId(defaultTargetConnName, connectionAttrMap, connectionInstanceName);

		Map<String, String> oprRuntimeAttrs = new HashMap<String, String>();
		Map<String, String> runtimeAttrs = new HashMap<String, String>();
		String writerProperty = defaultValues.get("WriterProperty");
		if(!CCTFUtils.isEmptyOrNull(writerProperty)) {
			// Operational attributes come from the IICS lookup and runtime attributes from the
			// plain lookup; empty values are dropped from both.
			HashMap<String, Object> data = getAttributeValue(writerProperty, "write", true);

			for (String key : data.keySet()) {
				if(!data.get(key).toString().isEmpty())
					oprRuntimeAttrs.put(key, data.get(key).toString());
			}

			data = getAttributeValue(writerProperty, "write");

			for (String key : data.keySet()) {
				if(!data.get(key).toString().isEmpty())
					runtimeAttrs.put(key, data.get(key).toString());
			}

		}

		DMTJobParamTargetConnection jobParam = new DMTJobParamTargetConnection();
		jobParam.setParamDefn("Target:tgtConnection");
		jobParam.setConnectionId(tgtConnID);
		jobParam.setOprRuntimeAttrs(oprRuntimeAttrs);
		jobParam.setRuntimeAttrs(runtimeAttrs);
		defaultJobParamBindings.add(jobParam);
	}


	/*
	 * Add source object param for the default job
	 */
	private void addSourceObjectJobParamForDefault() {
		String defaultSourceConnName = defaultValues.get("ConnectionName");
		if(CCTFUtils.isEmptyOrNull(defaultSourceConnName))
			return;

		String sourceObjectName = defaultValues.get("sourceObject");
		if(CCTFUtils.isEmptyOrNull(sourceObjectName))
			return;

		//Populate source details
		String sourceObjectNameArray[] = CCTFUtils.objectNameResolver(sourceObjectName);
		RecordInfo sourceRecordInfo = new RecordInfo(sourceObjectNameArray);

		DMTJobParamSourceObject jobParam = new DMTJobParamSourceObject();

		jobParam.setParamDefn("Source:srcObject");
		jobParam.getSourceObject().put("name", sourceRecordInfo.getRecordDisplayName());
		jobParam.getSourceObject().put("label", sourceRecordInfo.getIICSRecordName());
		jobParam.getSourceObject().put("metadataUpdated",false);
		defaultJobParamBindings.add(jobParam);

	}

	/**
	 * Add source connection param for the default job
	 * @throws Exception 
	 */
	private void addSourceConnectionJobParamForDefault() throws Exception {
		// Mirrors the target side and is skipped when there is no default ConnectionName.
		String defaultSourceConnName = defaultValues.get("ConnectionName");
		if(CCTFUtils.isEmptyOrNull(defaultSourceConnName))
			return;

		String connectionInstanceName = jobData.getTestParams().get("IICSConnectorDisplayName");
		HashMap<String,Object> connectionAttrMap = new HashMap<String,Object>(getAttributeValue(defaultSourceConnName, "connection"));

		String srcConnID = cloudClient.getConnectionId(defaultSourceConnName, connectionAttrMap, connectionInstanceName);

		Map<String, String> oprRuntimeAttrs = new HashMap<String, String>();
		Map<String, String> runtimeAttrs = new HashMap<String, String>();
		String readerProperty = defaultValues.get("ReaderProperty");
		if(!CCTFUtils.isEmptyOrNull(readerProperty)) {
			HashMap<String, Object> data = getAttributeValue(readerProperty, "read", true);

			for (String key : data.keySet()) {
				if(!data.get(key).toString().isEmpty())
					oprRuntimeAttrs.put(key, data.get(key).toString());
			}

			data = getAttributeValue(readerProperty, "read");

			for (String key : data.keySet()) {
				if(!data.get(key).toString().isEmpty())
					runtimeAttrs.put(key, data.get(key).toString());
			}
		}

		DMTJobParamSourceConnection jobParam = new DMTJobParamSourceConnection();
		jobParam.setParamDefn("Source:srcConnection");
		jobParam.setConnectionId(srcConnID);
		jobParam.setOprRuntimeAttrs(oprRuntimeAttrs);
		jobParam.setRuntimeAttrs(runtimeAttrs);
		defaultJobParamBindings.add(jobParam);
	}

	/**
	 * Method to set the top level job param for the default job
	 */
	private void setTopLevelJobParamForDefault() {
		defaultJob.setGroup(null);
		// The default job is named <Default>, typed DEFAULT, disabled and ungrouped.
		defaultJob.setJobName("<Default>");
		defaultJob.setJobType("DEFAULT");
		defaultJob.setEnabled(false);
		defaultJob.setStopOnError(false);
		defaultJob.setStopOnWarning(false);
	}
}
