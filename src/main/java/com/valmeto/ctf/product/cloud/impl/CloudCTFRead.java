/*
 * Runs a connector read test through a cloud secure agent and checks its output against a
 * baseline. populateAgentInfo picks the default agent and writes its SSH details into the test
 * parameters, and setupEnv then loads the test parameters into fields, so read calls them in that
 * order. read then builds a task with a source connection and a flat-file target through
 * CloudClient, runs it, and fetches the target file, copying it over SSH or Docker when the agent
 * is remote. Each data row is rewritten to the standard output format and written out, and the
 * result is merged with the file comparison. Partitioned and Scala reads only return a success
 * result with a message.
 */
package com.valmeto.ctf.product.cloud.impl;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.models.Agent;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.product.CTFException;
import com.valmeto.ctf.product.CTFRead;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.cloud.helper.CloudClient;
import com.valmeto.ctf.product.cloud.helper.RestAPI;
import com.valmeto.ctf.product.cloud.helper.Scp;
import com.valmeto.ctf.product.cloud.helper.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.testng.Assert;

public class CloudCTFRead extends CTFRead {
	private String AdpID;
    private String NMOType;
    private RecordInfo object1RecordInfo, object2RecordInfo;
    private String JoinExp, FilterExp;
    private boolean IsNativeJoin, IsNativeFilter;
    private String OutputFile;
	private String connectionName;
	private String ReaderPropName;
	private String CallPropName;
    private String SortFields, SortOrders;
    private BufferedReader br;
    private String DataFilePath;
    private String relType;
    private boolean impJoin;
    private String relName;
    private String PortsToConnect;
    private String PortsToDisconnect;
    private String dataFormatOption;
    private com.valmeto.cci.utils.CCTFConf config = null;
    private String query = null;
    private boolean isQuery = false;
    private String schemaPath;
    private String flatConfig, fixedWidthConfig;
    /**
     * Filled by setupEnv from the attribute block named by flatFormatConfig, with every value
     * stored as a string, and stays null when no such block exists.
     */
    HashMap<String, String> flatDFCAttrMap = null;
    HashMap<String, String> fixedWidthAttrMap = null;
    private Agent agent = null;
    /**
     * Set together with agent by populateAgentInfo, and both are used by read to build the
     * CloudClient.
     */
    private String podbaseURL = null;
    private RestAPI api = null;
    
	/**
	 * Normalizes sentinel values so that later code only has to test for null: the schema path
	 * "read from data file" and the data format "None" both become null. Assert.fail throws
	 * AssertionError, which is not an Exception, so these checks escape read's catch block and end
	 * the test instead of producing a failed Result.
	 */
	private void setupEnv(Params testData) {
		this.AdpID = testData.getTestParams().get("adapID");
        this.NMOType = testData.getTestParams().get("nmoType");
        this.connectionName = testData.getTestParams().get("ConnectionName");
        // Throws NullPointerException if the attribute block OtherParamaters is absent.
        this.object1RecordInfo = (RecordInfo) ((Map)testData.getAttributeParams().get("OtherParamaters")).get("Object1RecordInfo");
        this.object2RecordInfo = (RecordInfo) ((Map)testData.getAttributeParams().get("OtherParamaters")).get("Object2RecordInfo");
        this.JoinExp = testData.getTestParams().get("joinExp");
        this.FilterExp = testData.getTestParams().get("filterExp");
        this.OutputFile = testData.getOutputFile();
        this.ReaderPropName = testData.getTestParams().get("ReaderProperty");
        this.CallPropName = testData.getTestParams().get("CallProperty");
        this.SortFields = testData.getTestParams().get("sortFields");
	    this.SortOrders = testData.getTestParams().get("sortOrder");
	    this.DataFilePath = testData.getTestParams().get("dataFilePath");
	    this.relType = testData.getTestParams().get("relationshipType");
	    this.relName = testData.getTestParams().get("relationshipName");
	    this.PortsToConnect	= testData.getTestParams().get("PortsToConnect");
	    this.PortsToDisconnect = testData.getTestParams().get("PortsToDisconnect");
	    this.schemaPath = testData.getTestParams().get("schemaFilePath");
	    this.dataFormatOption = testData.getTestParams().get("dataFormat");
	    this.flatConfig = testData.getTestParams().get("flatFormatConfig");
	    this.fixedWidthConfig = testData.getTestParams().get("fixedWidthConfig");
	    
	    if(this.schemaPath != null && this.schemaPath.equalsIgnoreCase("read from data file")) {
	    	this.schemaPath = null;
	    }

	    // flat
	    if(this.flatConfig != null) {
		   // A config name with no attribute entry is skipped. Any null value inside it throws
		   // NullPointerException here. Every value is stored as its toString form.
		   Map<String, Object> DFCAttrMap = testData.getAttributeParams().get(this.flatConfig);
		   if(DFCAttrMap!=null){
			   this.flatDFCAttrMap = new HashMap<>();
			   for(String key: DFCAttrMap.keySet()){
				   this.flatDFCAttrMap.put(key,  testData.getAttributeParams().get(this.flatConfig).get(key).toString());
			   }
		   }
	    }
	    
	    this.query = testData.getTestParams().get("query");
	    this.config = CCTFUtils.init(this.AdpID);
	    
	    String s = testData.getTestParams().get("selectEnum");
	    // setting up defaul values for isNativeFilter/Join, implicitJoin        
	    this.IsNativeJoin = false;
	    this.IsNativeFilter =  false;
	    this.impJoin =  false;
	    
	    // A flag is true only when its value equals "true", ignoring case, and any other value
	    // leaves the default false.
	    if(testData.getTestParams().get("isNativeJoin") != null)  {
	    	this.IsNativeJoin = (testData.getTestParams().get("isNativeJoin").equalsIgnoreCase("true")) ? true : false;
	    }
	    
	    if (testData.getTestParams().get("isNativeFilter") != null) {
	    	this.IsNativeFilter =  (testData.getTestParams().get("isNativeFilter").equalsIgnoreCase("true")) ? true: false;
	    }
	    
	    if(testData.getTestParams().get("implicitJoin") != null) {
	    	this.impJoin = (testData.getTestParams().get("implicitJoin").equalsIgnoreCase("true")) ? true : false;
	    }
	    
	    // Exactly one source must be given: either a query, or at least one object record info.
	    if(this.query == null && (this.object1RecordInfo == null && this.object2RecordInfo == null)) {
	    		CCTFUtils.logger.warn(String.format("Test Param ( [%s] | [%s] ) or [%s] is required.", "objectName1", "objectName2", "query"));
	    		Assert.fail(String.format("Test Param ( [%s] | [%s] ) or [%s] is required.", "objectName1", "objectName2", "query"));
	    }
	    
	    // Example: a query together with Object1RecordInfo fails here, while a query alone sets
	    // isQuery below.
	    if(this.query != null && (this.object1RecordInfo != null || this.object2RecordInfo != null)) {
	    		CCTFUtils.logger.warn(String.format("Test Param ( [%s] | [%s] ) or [%s] is mutually exclusive.", "objectName1", "objectName2", "query"));
	    		Assert.fail(String.format("Test Param ( [%s] | [%s] ) or [%s] is mutually exclusive.", "objectName1", "objectName2", "query"));
	    }
	    
	    if(this.query != null) {
	    	this.isQuery = true;
	    }
	    
	    if(this.dataFormatOption != null && this.dataFormatOption.equalsIgnoreCase("None")) {
	    	this.dataFormatOption = null;
	    	// The test parameters are cleared too, so later readers of testData such as
	    	// CloudClient also see no data format.
	    	testData.getTestParams().put("dataFormat",  null);
	    }
	}
	
	/**
	 * Picks the first agent whose isDefault is true and skips agents whose isDefault is null,
	 * falling back to the first agent in the list. Example: with agents A (null), B (false) and C
	 * (true), C is chosen; with only A and B, A is chosen. The chosen agent must have a non-blank
	 * user and password.
	 */
	private void populateAgentInfo(Params testData) {
        CTF ctfModel = CCTFUtils.getConf().getCtfModel();
        CTF.Products.CloudSecureAgent cloudAgent = ctfModel.getProducts().getCloudSecureAgent();
        podbaseURL = cloudAgent.getPodURL();
        if (podbaseURL == null || podbaseURL.trim().isEmpty())
            throw new RuntimeException("[podbaseURL] is missing or empty.");
        if (cloudAgent.getAgent() == null || cloudAgent.getAgent().size() <= 0){
            throw new RuntimeException("Missing Service Information.");
        }
        agent = cloudAgent.getAgent().get(0);
        for (Agent serv : cloudAgent.getAgent()) {
        	if (serv.isDefault() == null) continue;
            if (serv.isDefault()) {
            	agent = serv;
                break;
            }
        }
        if (agent.getUser() == null || agent.getUser().trim().isEmpty())
            throw new RuntimeException("Default Agent [userName] is missing or empty.");
        if (agent.getPassword() == null || agent.getPassword().trim().isEmpty())
            throw new RuntimeException("Default Agent [Password] is missing or empty.");

        // Agent name and SSH settings are published as test parameters so that code receiving
        // testData can reach the agent.
        Map<String, String> testParams = testData.getTestParams();
        testParams.put("agentName", agent.getName());
        testParams.put("sshHost", agent.getSshHost());
        testParams.put("sshUser", agent.getSshUser());
        testParams.put("sshPassword",agent.getSshPassword());
        testData.setTestParams(testParams);
	}
	
	@Override
	public Result read(Params testData) {
		populateAgentInfo(testData);
        setupEnv(testData);
        // Starts as a success and only fails if an exception is caught or the merged verification
        // result fails.
        Result endResult = new Result(true, null);
        String baseOutputFile = testData.getBaseOutputFile();
        // Search for Transformation section in TC, if present bail out cannot handle.
        if (CCTFUtils.hasTransformationData(testData)) {
            // The test is reported as passing, with a message, without running anything.
            return new Result(true, "Transformation test cases are not yet supported in reader mode");
        }
        int count = 0;
        boolean isAtScale = false;
        // Built outside the try block, so a connection name with no attribute block throws
        // NullPointerException out of read instead of giving a failed Result.
        HashMap<String, Object> connectionAttrMap = new HashMap<>(testData.getAttributeParams().get(this.connectionName));
        String sCurrentLine;
        HashMap<String, Object> srcAttrMap = null;
        // ReaderProperty takes precedence over CallProperty, and with neither set, a null source
        // attribute map is passed to addSourceParam.
        if(this.ReaderPropName != null)
        {
        	srcAttrMap = new HashMap<>(testData.getAttributeParams().get(this.ReaderPropName));
        	
        }
        else if(this.CallPropName != null){
           	srcAttrMap = new HashMap<>(testData.getAttributeParams().get(this.CallPropName));
		}
        
        String connectionInstanceName = testData.getTestParams().get("IICSConnectorDisplayName");
        String testName = testData.getAttributeParams().get("OtherParamaters").get("TestName").toString();
        String atScale = testData.getTestParams().get("isAtScale");
        if(atScale != null)
        	isAtScale = (atScale.equalsIgnoreCase("true")) ? true : false;
        CloudClient cloud = null;
        try {
        	// Without a connector display name, the else branch throws CTFException, which the
        	// catch below turns into a failed Result.
        	if (connectionInstanceName!= null && !connectionInstanceName.isEmpty()) {
        		if(FilterExp != null)
        			FilterExp = Utils.translateFilterExp(FilterExp);
        		// When isAtScale is true, the client runs in at-scale mode, and the "Treat source
        		// rows as" session property is then left out below.
        		cloud = new CloudClient(this.podbaseURL, this.agent.getUser(), this.agent.getPassword(), isAtScale);
	            cloud.init(this.agent.getGroupName(), this.agent.getName());
	            
	            // The target flat-file connection is obtained before the source connection name is
	            // checked, so an empty name fails only after this call.
	            String tgtConId = cloud.getFFConnectionId(testData.getTestParams().get("FFConnName"), testData.getTestParams().get("FFDirPath"), 
	            		testData.getTestParams().get("FFCodePage"), testData.getTestParams().get("FFDateFormat"));
	            if(tgtConId == null)
	            	throw new Exception("Failed to create tgt ff connection.");
	            
	            if(this.connectionName.isEmpty())
	            	throw new Exception("connection name is empty. Must provide to create IICS tasks.");
	            
	            String srcConId = cloud.getConnectionId(this.connectionName, connectionAttrMap, connectionInstanceName);
	            if(srcConId == null)
	            	throw new Exception("Failed to create source connection.");
	            
	            String IICSObject = null;
	            // Only the first object's name reaches the task, and the second record info is
	            // used only in the validation inside setupEnv.
	            if(this.object1RecordInfo != null) {
	            		IICSObject = this.object1RecordInfo.getIICSObjectName();
	            }
	            
	            // fixed-width
	            if(this.fixedWidthConfig != null) {
	                String colList = testData.getTestParams().get("fixedWidthColumns");
	                cloud.updateFixedWidthAtrr(testData, this.fixedWidthAttrMap, this.fixedWidthConfig, colList);
	            }
	            
	            // The target is written with a header row, which is why the reading loop below
	            // skips the first line.
	            boolean targetHeader = true;
	            cloud.addSourceParam(srcConId, IICSObject, srcAttrMap, PortsToConnect, PortsToDisconnect, IsNativeFilter, FilterExp, SortFields, SortOrders, IsNativeJoin, JoinExp, impJoin, query, 
	            		dataFormatOption, schemaPath, flatDFCAttrMap, null, testData);
	            cloud.addTargetParam("Target", targetHeader, tgtConId, cloud.getDefaultFFObject(), null, "Insert", null , null, null, null, null, testData);
	            cloud.addMappingParam("mappingParams");
	            Map<String, String> sessionProperties = new HashMap<>();
	            if(!isAtScale)
	                sessionProperties.put("Treat source rows as", "Insert");
	            cloud.runTask(sessionProperties, testName, testData);
	            
	            // The output file is created before the download, so it exists even when the
	            // remote copy fails.
	            WriteFile.createFile(this.OutputFile);
	            String targetDirPath = testData.getTestParams().get("FFDirPath");
	            // Without FFDirPath, the default directory is concatenated directly with the
	            // object name. Otherwise a separator is inserted, so FFDirPath "/data/out" with
	            // object "t.csv" gives "/data/out/t.csv".
	            String tgtFile = (targetDirPath == null) ? new StringBuilder(String.valueOf(cloud.getDefaultFFDir())).append(cloud.getDefaultFFObject()).toString() : new StringBuilder(targetDirPath).append(File.separator).append(cloud.getDefaultFFObject()).toString();
	            String defaultTgtLoc = new StringBuilder(String.valueOf(cloud.getDefaultFFDir())).append(cloud.getDefaultFFObject()).toString();
	            // A remote agent is one with an SSH host or a Docker name set, and Docker takes
	            // precedence. After the download, tgtFile points to the local copy under the build
	            // directory.
	            if((agent.getSshHost() != null && !agent.getSshHost().isEmpty())
	            		|| (agent.getDockerName() != null && !agent.getDockerName().isEmpty())) {
    				String localTgtFile = new StringBuilder(String.valueOf(cloud.getDefaultFFBuildDir())).append(cloud.getDefaultFFObject()).toString();
	            	if(agent.getDockerName() != null && !agent.getDockerName().isEmpty()) {
	            		Scp.Download(tgtFile, localTgtFile, defaultTgtLoc, agent.getSshHost(), agent.getSshUser(), agent.getSshPassword(), agent.getDockerName());
	            		
	            	}
	            	else if((agent.getSshHost() != null && !agent.getSshHost().isEmpty()) &&
	            			(agent.getSshUser() != null && !agent.getSshUser().isEmpty()) &&
	            			(agent.getSshPassword() != null && !agent.getSshPassword().isEmpty()))
	            		Scp.Download(tgtFile, localTgtFile, agent.getSshHost(), agent.getSshUser(), agent.getSshPassword());
    				else {
	            		// Without a download there is no current file to read, so the read stops.
	            		System.err.println("SSH host/user/password is not valid. Hence ignored.");
	            		throw new CTFException("SSH host/user/password is not valid.");
	            	}
	            	tgtFile = localTgtFile;
    			}
	            
	    		// The file is read as UTF-8. With only a header line, or with an empty file,
	    		// nothing is appended and the output stays empty.
	    		try (BufferedReader br = new BufferedReader(new InputStreamReader
						(new FileInputStream(tgtFile), StandardCharsets.UTF_8))) {
	
				count = 0;
				while((sCurrentLine = br.readLine()) != null) {
					count++;
					// skip the header row
					if (count == 1)
						continue;
					
					sCurrentLine = CCTFUtils.changeIICSOutputToCCTFStandard(sCurrentLine);
					
					WriteFile.writeStr(this.OutputFile, sCurrentLine);
	            }
	    		}
				
				// Connections are queued for deletion only when the client reports that the
				// mapping was deleted.
				if(cloud.isMappingDeleted()){
					CCTFUtils.connToBeDeleted(srcConId);
					CCTFUtils.connToBeDeleted(tgtConId);
				}
				cloud.deinit();
				// Cleared so the catch block does not call deinit a second time if verification
				// throws.
				cloud = null;
	            Result verify = VerifyFiles.verify(baseOutputFile, this.OutputFile, testData.getAttributeParams().get("OtherParamaters"));
	            endResult.merge(verify);
	            
	            return endResult;
            } else {
            	throw new CTFException("IICSConnectorDisplayName param is mandatory to run IICS PATs.");
            }   
        }
        catch (Exception e) {
        	if (cloud != null) {
        		try {
        			cloud.deinit();
        		} catch (Exception ignored) {
        		}
        	}
        	endResult.setSuccess(false);
        	endResult.setMessageToLog(e.getMessage());
			endResult.setThrowable(e);
		}
        return endResult;
	}
	
	
	@Override
	public Result readWithPartition(Params testData) {
		Result endResult = new Result(true, null);
		endResult.setSuccess(true);
		endResult.setMessageToLog("IICS/AtScale doesn't support read with partition.");
		return endResult;
	}

	@Override
	public Result scalaRead(Params testData) {
		Result endResult = new Result(true, null);
		endResult.setSuccess(true);
		endResult.setMessageToLog("PluggableScalaV2 Read is not supported in IICS/Atscale. Try normal read on atscale for same functionality");
		return endResult;
		
	}
}
