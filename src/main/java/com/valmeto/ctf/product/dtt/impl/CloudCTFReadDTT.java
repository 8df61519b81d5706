/*
 * Runs a read test as a cloud data transfer task and checks its output against a baseline file.
 * read first calls populateAgentInfo to pick the agent and pod URL from the shared configuration,
 * then setupEnv to load the test parameters into instance fields. It then creates a source
 * connection and a flat-file target connection through CloudClient, configures and runs the task,
 * and fetches the target file, copying it from a remote or container agent when needed. Each line
 * except the header is normalized into OutputFile, which is then verified. Failures between
 * creating the client and verifying are caught and turned into a failed Result rather than thrown.
 */
package com.valmeto.ctf.product.dtt.impl;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.models.Agent;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.product.CTFException;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.cloud.helper.CloudClient;
import com.valmeto.ctf.product.cloud.helper.RestAPI;
import com.valmeto.ctf.product.cloud.helper.Scp;
import com.valmeto.ctf.product.cloud.helper.Utils;
import com.valmeto.ctf.product.cloud.impl.CloudCTFRead;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.testng.Assert;

public class CloudCTFReadDTT extends CloudCTFRead {
	private String AdpID;
	private String NMOType;
	private RecordInfo object1RecordInfo;
	private RecordInfo object2RecordInfo;
	private String JoinExp;
	private String FilterExp;
	private boolean IsNativeJoin;
	private boolean IsNativeFilter;
	private String OutputFile;
	private String connectionName;
	private String ReaderPropName;
	private String CallPropName;
	private String SortFields;
	private String SortOrders;
	private BufferedReader br;
	private String DataFilePath;
	private String relType;
	private boolean impJoin;
	private String relName;
	private String PortsToConnect;
	private String PortsToDisconnect;
	private String dataFormatOption;
	private CCTFConf config = null; // DO NOT USE else where but under setupEnv
	private String query = null;
	private boolean isQuery = false;
	private String schemaPath;
	private String flatConfig;
	/**
	 * String form of the flat-format attribute map named by flatFormatConfig; it stays null when
	 * that parameter is absent and is passed as is to the field-mapping and source steps.
	 */
	HashMap<String, String> flatDFCAttrMap = null;
	private Agent agent = null;
	private String podbaseURL = null;
	private RestAPI api = null;

	/**
	 * Copies test parameters into fields, and each field is null when its parameter is absent. It
	 * also enforces that exactly one of query or an object record is given, failing the TestNG
	 * assertion otherwise.
	 */
	private void setupEnv(Params testData) {

		AdpID = testData.getTestParams().get("adapID");
		NMOType = testData.getTestParams().get("nmoType");
		connectionName = testData.getTestParams().get("ConnectionName");
		object1RecordInfo = (RecordInfo)((Map) testData.getAttributeParams().get("OtherParamaters")).get("Object1RecordInfo");
		object2RecordInfo = (RecordInfo)((Map) testData.getAttributeParams().get("OtherParamaters")).get("Object2RecordInfo");
		JoinExp = testData.getTestParams().get("joinExp");
		FilterExp = testData.getTestParams().get("filterExp");
		OutputFile = testData.getOutputFile();
		ReaderPropName = testData.getTestParams().get("ReaderProperty");
		CallPropName = testData.getTestParams().get("CallProperty");
		SortFields = testData.getTestParams().get("sortFields");
		SortOrders = testData.getTestParams().get("sortOrder");
		DataFilePath = testData.getTestParams().get("dataFilePath");
		relType = testData.getTestParams().get("relationshipType");
		relName = testData.getTestParams().get("relationshipName");
		PortsToConnect = testData.getTestParams().get("PortsToConnect");
		PortsToDisconnect = testData.getTestParams().get("PortsToDisconnect");
		schemaPath = testData.getTestParams().get("schemaFilePath");
		dataFormatOption = testData.getTestParams().get("dataFormat");
		flatConfig = testData.getTestParams().get("flatFormatConfig");
			
		// The literal "read from data file" is turned into a null schema path, so later steps
		// receive no schema file.
		if(null != schemaPath && schemaPath.equalsIgnoreCase("read from data file")) {
			schemaPath = null;
		}
		
		if(flatConfig != null) {
			Map<String, Object> DFCAttrMap = new HashMap((Map) testData.getAttributeParams().get(flatConfig));
			if(DFCAttrMap != null) {
				this.flatDFCAttrMap =  new HashMap<>();
				// Each value is stored via toString, so non-string attribute values become their
				// string form.
				for(String key:DFCAttrMap.keySet()) {
					this.flatDFCAttrMap.put(key, ((Map) testData.getAttributeParams().get(flatConfig)).get(key).toString());	
				}
			}
		}
		
		query = testData.getTestParams().get("query");
		config = CCTFUtils.init(AdpID);
		
		String s = testData.getTestParams().get("selectEnum");

		// The flags are reset on every call, and each becomes true only when its parameter equals
		// "true" ignoring case. For example "TRUE" gives true, while "yes" or an absent parameter
		// gives false.
		IsNativeJoin = false;
		IsNativeFilter = false;
		impJoin = false;
		
		if(testData.getTestParams().get("isNativeJoin") != null)
			IsNativeJoin = testData.getTestParams().get("isNativeJoin").equalsIgnoreCase("true");

		if(testData.getTestParams().get("isNativeFilter") != null)
			IsNativeFilter = testData.getTestParams().get("isNativeFilter").equalsIgnoreCase("true");

		if(testData.getTestParams().get("implicitJoin") != null)
			impJoin = testData.getTestParams().get("implicitJoin").equalsIgnoreCase("true");

		// Neither query nor any object record given: the test fails here.
		if(query == null && (object1RecordInfo == null && object2RecordInfo == null)) {
			CCTFUtils.logger.warn(String.format("Test Param ( [%s] | [%s] ) or [%s] is required.","objectName1","objectName2", "query"));
			Assert.fail(String.format("Test Param ( [%s] | [%s] ) or [%s] is required.","objectName1","objectName2", "query"));
		}
		
		// A query together with either object record is rejected. For example, a query plus only
		// Object2RecordInfo still fails.
		if(query != null && (object1RecordInfo != null || object2RecordInfo != null)) {
			CCTFUtils.logger.warn(String.format("Test Param ( [%s] | [%s] ) or [%s] is mutually exclusive.","objectName1","objectName2", "query"));
			Assert.fail(String.format("Test Param ( [%s] | [%s] ) or [%s] is mutually exclusive.","objectName1","objectName2", "query"));
		}
		
		if(query != null)
			isQuery = true;
	}
	
	/**
	 * Requires a non-blank pod URL and at least one agent, otherwise it throws. The first agent is
	 * the fallback, replaced by the first one flagged default. With agents A, B (default) and C
	 * (default), B is chosen.
	 */
	private void populateAgentInfo(Params testData) {
		CTF ctfModel = CCTFUtils.getConf().getCtfModel();
		CTF.Products.CloudSecureAgent cloudAgent = ctfModel.getProducts().getCloudSecureAgent();

		this.podbaseURL = cloudAgent.getPodURL();
		if(this.podbaseURL == null || this.podbaseURL.trim().isEmpty()){
			throw new RuntimeException("[podbaseURL] is missing or empty.");
		}

		if(cloudAgent.getAgent() != null && cloudAgent.getAgent().size()>0){
			agent = cloudAgent.getAgent().get(0);

			for(Agent serv : cloudAgent.getAgent()) {
				// isDefault returns a Boolean, so the null check avoids an unboxing failure.
				if(serv.isDefault() != null && serv.isDefault()) {
					agent = serv;
					break;
				}
			}
			
			// Only the chosen agent's user and password are checked, since they are what
			// CloudClient logs in with.
			if(agent.getUser() == null || agent.getUser().trim().isEmpty()){
				throw new RuntimeException("Default Agent [userName] is missing or empty.");
			}

			if(agent.getPassword() == null || agent.getPassword().trim().isEmpty()){
				throw new RuntimeException("Default Agent [Password] is missing or empty.");
			}

			// The agent's name and SSH details are written back into the test parameters so later
			// steps that read testData can see them.
			Map<String, String> testParams = testData.getTestParams();
			testParams.put("agentName", agent.getName());
			testParams.put("sshHost", agent.getSshHost());
			testParams.put("sshUser", agent.getSshUser());
			testParams.put("sshPassword", agent.getSshPassword());
			testData.setTestParams(testParams);

			return;
		}
		throw new RuntimeException("Missing Service Information.");
	}

	/**
	 * Runs the whole task and returns the merged verification result. Agent lookup and setupEnv
	 * run before the try block, so their exceptions and assertion failures reach the caller.
	 */
	@Override
	public Result read(Params testData)
	{
		populateAgentInfo(testData);
		setupEnv(testData);
		Result endResult = new Result(true, null);
		String baseOutputFile = testData.getBaseOutputFile();

		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>(
				(Map<? extends String, ? extends Object>) testData.getAttributeParams().get(connectionName));

		HashMap<String, Object> srcAttrMap = null;
		HashMap<String, Object> srcOprAttrMap = null;
		// A reader property takes precedence over a call property. Only the reader path also loads
		// operation properties, populated under the "read" operation.
		if (ReaderPropName != null) {
			srcAttrMap = new HashMap<String, Object>(
					(Map<? extends String, ? extends Object>) testData.getAttributeParams().get(ReaderPropName));
			//Get OperationProperties
			Map<String, Map<String, Object>> oprAttributeParams = new HashMap<String, Map<String, Object>>();
			CCTFUtils.attributePopulator(oprAttributeParams, ReaderPropName, "read");
			srcOprAttrMap = new HashMap<String, Object>(
					oprAttributeParams.get(ReaderPropName));
		} else if (CallPropName != null) {
			srcAttrMap = new HashMap<String, Object>(
					(Map<? extends String, ? extends Object>) testData.getAttributeParams().get(CallPropName));
		}

		String connectionInstanceName = testData.getTestParams().get("IICSConnectorDisplayName");
		// The test name doubles as the name the task is run under.
		String testName = ((Map) testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString();
		CloudClient cloud = null;

		try {
			if (connectionInstanceName == null || connectionInstanceName.isEmpty()) {
				throw new CTFException(
						"IICSConnectorDisplayName param is mandatory to run Data Transfer Task(DTT).");
			}
			// The filter expression is translated once here before being passed to the source
			// parameters.
			if (FilterExp != null)
				FilterExp = Utils.translateFilterExp(FilterExp);

			cloud = new CloudClient(this.podbaseURL, agent.getUser(), agent.getPassword(), false);
			cloud.init(agent.getGroupName(), agent.getName());

			// Target flat-file connection built from the FF* parameters.
			String tgtConId = cloud.getFFConnectionId(testData.getTestParams().get("FFConnName"), 
					testData.getTestParams().get("FFDirPath"),
					testData.getTestParams().get("FFCodePage"),
					testData.getTestParams().get("FFDateFormat"));
			if(tgtConId == null) {
				throw new Exception("Failed to create tgt ff connection.");
			}
			
			if (connectionName.isEmpty()) {
				throw new Exception("connection name is empty. Must provide to create IICS tasks.");
			}

			String srcConId = cloud.getConnectionId(connectionName, connectionAttrMap, connectionInstanceName);
			if(srcConId == null) {
				throw new Exception("Failed to create source connection.");
			}
			
			// In query mode there is no object record, so the object name stays null and the query
			// drives the source.
			String IICSObject = null;
			if(object1RecordInfo != null) {
				IICSObject = object1RecordInfo.getIICSObjectName();
			}
			cloud.addFieldMappingDTT(srcConId, IICSObject, PortsToConnect, PortsToDisconnect, dataFormatOption, schemaPath, flatDFCAttrMap, testData);
			cloud.addTargetParamDTT("Target", true, tgtConId, cloud.getDefaultFFObject(), null, null, "Insert", null, null, null, null, testData);
			// The filter placeholder gets TRUE as its value.
			cloud.addFilterTxParamDTT("$p_filter_src$", "TRUE", IsNativeFilter);
			cloud.addSourceParamDTT(srcConId, IICSObject, srcAttrMap, srcOprAttrMap, PortsToConnect, PortsToDisconnect, IsNativeFilter, 
										FilterExp, SortFields, SortOrders, IsNativeJoin, JoinExp, impJoin, query, dataFormatOption, schemaPath, flatDFCAttrMap, testData);
			
			cloud.runDTT(testName, testData);

			WriteFile.createFile(OutputFile);
			// An explicit FFDirPath is joined with the platform separator, while the default
			// directory is concatenated directly with the object name.
			String tgtFile = testData.getTestParams().get("FFDirPath") == null?(cloud.getDefaultFFDir() + cloud.getDefaultFFObject()):
																					 (testData.getTestParams().get("FFDirPath") + File.separator + cloud.getDefaultFFObject());
			// This default location is passed only to the container download.
			String defaultTgtLoc = cloud.getDefaultFFDir() + cloud.getDefaultFFObject();
			int count = 0;
			// A remote agent is one with an SSH host or a container name. The container path is
			// tried first, and SSH is used only when host, user and password are all non-empty.
			if((agent.getSshHost() != null && !agent.getSshHost().isEmpty()) || (agent.getDockerName() != null && !agent.getDockerName().isEmpty())) {
				String localTgtFile = cloud.getDefaultFFBuildDir() + cloud.getDefaultFFObject();
				
				if(agent.getDockerName() != null && !agent.getDockerName().isEmpty())
					Scp.Download(tgtFile, localTgtFile, defaultTgtLoc, agent.getSshHost(), agent.getSshUser(), agent.getSshPassword(), agent.getDockerName());
				else if(agent.getSshHost() != null && !agent.getSshHost().isEmpty() && 
						agent.getSshUser() != null && !agent.getSshUser().isEmpty() && 
						agent.getSshPassword() != null && !agent.getSshPassword().isEmpty())
					Scp.Download(tgtFile, localTgtFile, agent.getSshHost(), agent.getSshUser(), agent.getSshPassword());
				else {
					// Without a download there is no current file to read, so the read stops.
					System.err.println("SSH host/user/password is not valid. Hence ignored.");
					throw new CTFException("SSH host/user/password is not valid.");
				}
				
				// From here on the downloaded local copy is read.
				tgtFile = localTgtFile;
			}
			
			// This reader is a local variable that shadows the br field and is closed
			// automatically.
			try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(tgtFile),StandardCharsets.UTF_8))) {
			String sCurrentLine;
			// skip the header line of the target file
			while ((sCurrentLine = br.readLine()) != null)
			{
				// The counter skips only the first line, the header. A file with a header and two
				// rows writes two lines.
				if(++count == 1)
					continue;
				sCurrentLine = CCTFUtils.changeIICSOutputToCCTFStandard(sCurrentLine);
				WriteFile.writeStr(OutputFile, sCurrentLine);
			}
			}
			
			// The connections are queued for deletion only when the client reports the mapping as
			// deleted.
			if (cloud.isMappingDeleted()) {		
				CCTFUtils.connToBeDeleted(srcConId);
				CCTFUtils.connToBeDeleted(tgtConId);
			}
			// Setting the client to null after deinit keeps the catch block from shutting it down
			// a second time.
			cloud.deinit();
			cloud = null;
			
			 // Compares the produced file with the baseline using the OtherParamaters settings and
			 // merges that outcome into the result.
			 Result verify = VerifyFiles.verify(baseOutputFile, OutputFile, (Map)testData.getAttributeParams().get("OtherParamaters"));
			 endResult.merge(verify);
			
			 return endResult;
		} catch (Exception e) {
			// Best-effort shutdown, in which a failure during deinit is swallowed so the original
			// exception is reported.
			if (cloud != null) {
				try { cloud.deinit(); } catch (Exception ignored) { }
			}
			endResult.setSuccess(false);
			endResult.setMessageToLog(e.getMessage());
			endResult.setThrowable(e);
		}
		// Reached only after an exception, with the result already marked as failed.
		return endResult;
	}
}
