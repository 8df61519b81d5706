/*
 * Runs a Data Transfer Task on a cloud agent and checks what it wrote. write first picks the agent
 * and pod URL with populateAgentInfo, then setupEnv copies the test parameters into fields, and
 * every later step reads those fields. It registers the target, optional lookup and source
 * connections with a CloudClient, adds field mapping, target, filter and source parameters, and
 * runs the task. The target is then read back either through a second task (cloudReader, which
 * lands rows in a flat file and copies them to the output file) or through CCIClient. For the
 * Rowbased, Insert, Update and Delete write operations, the output file is compared with the base
 * output file and the outcome is merged into the returned Result.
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
import com.valmeto.ctf.product.cctf.helper.CCIClient;
import com.valmeto.ctf.product.cloud.helper.CloudClient;
import com.valmeto.ctf.product.cloud.helper.RestAPI;
import com.valmeto.ctf.product.cloud.helper.Scp;
import com.valmeto.ctf.product.cloud.helper.Utils;
import com.valmeto.ctf.product.cloud.impl.CloudCTFWrite;
import com.valmeto.ctf.product.cloud.models.Parameterization;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Overrides cloudReader and write of CloudCTFWrite. State lives in instance fields, so when one
 * step changes connectionInstanceName or FilterExp, the next step sees the new value.
 */
public class CloudCTFWriteDTT extends CloudCTFWrite {
	private String AdpID;
	private String NMOType;
	private RecordInfo sourceRecordInfo;
	private RecordInfo lookupRecordInfo;
	private RecordInfo targetRecordInfo;
	private RecordInfo verificationRecordInfo;
	private String ReadOp;
	private String WriteOp;
	private String connectionName;
	private String targetConnection;
	private String ReaderPropName;
	private String WriterPropName;
	private String OutputFile;
	private int NoOfFields=0;
	private String FilterExp;
	private String SortFields;
	private String SortOrders;
	private boolean IsNativeFilter;
	private String PortsToConnect;
	private String PortsToDisconnect;
	private String writeOperationtype;
	private String updateColumn;
	private String importOptions;
	private String dataFormatOption;
	private String LookupConnection;
	private String LookupReaderProperty;
	private String lookupTx;
	private String lookupFilterExp;
    private String lookupObject;
    private String lookupDataFormat;
	private String lookupFlatFormatConfig;
	private String targetField;
	private String sourceDataFormatOption;
	private boolean isCreateTarget;
	private CCTFConf config=null;
	private String schemaPath=null;
	private String flatConfig;
	private String sourceFlatFormatConfig;
	private String FlatFilePath;
	private BufferedReader br;
	private String targetReaderProperty;
	private String targetDataFormat;
	
	/**
	 * String copy of the flat-format attribute map named by flatFormatConfig. It stays null when
	 * that parameter is absent. Each value is converted with +"", so an Integer 1 becomes "1" and
	 * a null value becomes the text "null".
	 */
	HashMap<String,String>flatDFCAttrMap;
	HashMap<String,String>sourceflatDFCAttrMap=null;
	Parameterization parameterizationAttributes=new Parameterization();
	
	private String connectionInstanceName;
	private String OverwriteIICSSourceConnectorDisplayName;
	private String OverwriteIICSTargetConnectorDisplayName;
	
	
	/**
	 * Set by populateAgentInfo. write calls that method first, so both cloudReader and write can
	 * build a CloudClient from the pod URL and the agent credentials.
	 */
	private Agent agent=null;
	private String podbaseURL=null;
	private RestAPI api=null;
	
	/**
	 * Copies the test parameters into fields and normalizes a few of them. write calls it after
	 * populateAgentInfo and before any connection is built. The three RecordInfo values and
	 * createTarget come from the OtherParamaters attribute map. createTarget is unboxed by the
	 * cast, so it must be present as a Boolean.
	 */
	private void setupEnv(Params testData) { 

		AdpID = testData.getTestParams().get("adapID");
		NMOType = testData.getTestParams().get("nmoType");
		FlatFilePath = testData.getTestParams().get("FlatFilePath");
		connectionName = testData.getTestParams().get("ConnectionName");
		ReadOp = testData.getTestParams().get("readOp");
		WriteOp=testData.getTestParams().get("writeOp");
		sourceRecordInfo = (RecordInfo)((Map)testData.getAttributeParams().get("OtherParamaters")).get("SourceRecordInfo");
		targetRecordInfo = (RecordInfo)((Map)testData.getAttributeParams().get("OtherParamaters")).get("TargetRecordInfo");
		verificationRecordInfo = (RecordInfo)((Map)testData.getAttributeParams().get("OtherParamaters")).get("VerificationRecordInfo");
		ReaderPropName=testData.getTestParams().get("ReaderProperty");
		WriterPropName=testData.getTestParams().get("WriterProperty");
		FilterExp=testData.getTestParams().get("filterExp");
		SortFields=testData.getTestParams().get("sortFields");
		SortOrders=testData.getTestParams().get("sortOrder");
		LookupConnection=testData.getTestParams().get("LookupConnection");
		lookupObject=testData.getTestParams().get("lookupObject");
		LookupReaderProperty=testData.getTestParams().get("LookupReaderProperty");
		lookupTx=testData.getTestParams().get("lookupTx");
		lookupFilterExp=testData.getTestParams().get("LKP_filterExp");
		lookupDataFormat = testData.getTestParams().get("lookupDataFormat");
		lookupFlatFormatConfig= testData.getTestParams().get("lookupFlatFormatConfig");	
		PortsToConnect=testData.getTestParams().get("PortsToConnect");
		PortsToDisconnect=testData.getTestParams().get("PortsToDisconnect");
		schemaPath=testData.getTestParams().get("schemaFilePath");
		sourceDataFormatOption=testData.getTestParams().get("SourceDataFormat");
		dataFormatOption=testData.getTestParams().get("dataFormat");
		flatConfig = testData.getTestParams().get("flatFormatConfig");
		sourceFlatFormatConfig = testData.getTestParams().get("sourceFlatFormatConfig");
		isCreateTarget = (boolean)((Map)testData.getAttributeParams().get("OtherParamaters")).get("createTarget");

		connectionInstanceName = testData.getTestParams().get("IICSConnectorDisplayName");
		OverwriteIICSSourceConnectorDisplayName = testData.getTestParams().get("OverwriteIICSSourceConnectorDisplayName");
		OverwriteIICSTargetConnectorDisplayName = testData.getTestParams().get("OverwriteIICSTargetConnectorDisplayName");


		// A dataFormat of None, in any case, means no format. It becomes null both in the field
		// and in the test parameters, so later readers of testParams see the same value.
		if(dataFormatOption!=null && dataFormatOption.equalsIgnoreCase("None")){
			dataFormatOption=null;
			testData.getTestParams().put("dataFormat",null);
		}
		// The literal "read from data file" means no schema file path is passed to the task.
		if(schemaPath!=null && schemaPath.equalsIgnoreCase("read from data file")){
			schemaPath=null;
		}
		// The name in flatFormatConfig must match an attribute map in the test's attribute params,
		// because the HashMap copy is made before the null check.
		if(flatConfig != null) {
			Map<String,Object> DFCAttrMap = new HashMap<String,Object>((Map)testData.getAttributeParams().get(flatConfig));
			if(DFCAttrMap != null) {
				flatDFCAttrMap = new HashMap<String,String>();
				for (String key : DFCAttrMap.keySet()) {
					flatDFCAttrMap.put(key,((Map)testData.getAttributeParams().get(flatConfig)).get(key)+"");	
				}
			}
		}
		// The source gets its own flat-format map, built the same way, for use when
		// SourceDataFormat is given.
		if(sourceFlatFormatConfig != null) {
			Map<String,Object> DFCAttrMap = new HashMap<String,Object>((Map)testData.getAttributeParams().get(sourceFlatFormatConfig));
			if(DFCAttrMap != null) {
				sourceflatDFCAttrMap = new HashMap<String,String>();
				for (String key : DFCAttrMap.keySet()) {
					sourceflatDFCAttrMap.put(key,((Map)testData.getAttributeParams().get(sourceFlatFormatConfig)).get(key)+"");	
				}
			}
		}
		targetConnection=testData.getTestParams().get("TargetConnection");
		targetReaderProperty=testData.getTestParams().get("TargetReaderProperty");
		targetDataFormat = testData.getTestParams().get("TargetDataFormat");

		OutputFile = testData.getOutputFile();

		// isNativeFilter defaults to false, and only the text true, in any case, turns it on.
		IsNativeFilter=false;
		if(testData.getTestParams().get("isNativeFilter")!=null)
			IsNativeFilter = testData.getTestParams().get("isNativeFilter").equalsIgnoreCase("true");
		writeOperationtype=testData.getTestParams().get("WriteOperation");
		// DataDriven is passed on as Rowbased, so the later verification check treats the two the
		// same way.
		if("DataDriven".equalsIgnoreCase(writeOperationtype)) {
			writeOperationtype="Rowbased";
		}
		updateColumn=testData.getTestParams().get("UpdateKeyColumn");	
		importOptions=testData.getTestParams().get("importOptions");

		config = CCTFUtils.init(AdpID);
	}



	/**
	 * Picks the agent: the first listed agent, unless one is flagged default, in which case the
	 * first default wins. Example: agents A (no flag), B (default) and C (default) give B. Throws
	 * when the pod URL is blank, when the agent list is null or empty, or when the chosen agent
	 * lacks a user name or password.
	 */
	private void populateAgentInfo(Params testData) {
		CTF ctfModel=CCTFUtils.getConf().getCtfModel();
		CTF.Products.CloudSecureAgent cloudAgent=ctfModel.getProducts().getCloudSecureAgent();
		podbaseURL=cloudAgent.getPodURL();
		if(podbaseURL==null || podbaseURL.trim().isEmpty()) {
			throw new RuntimeException("[podbaseURL] is missing or empty.");
		}
		if(cloudAgent.getAgent()!=null && cloudAgent.getAgent().size()>0) {
			agent=cloudAgent.getAgent().get(0);

			for(Agent serv:cloudAgent.getAgent()) {
				if(serv.isDefault()!=null && serv.isDefault()) {
					agent=serv;
					break;
				}
			}
			if(agent.getUser()==null || agent.getUser().trim().isEmpty()) {
				throw new RuntimeException("Default Agent [userName] is missing or empty.");
			}else if(agent.getPassword()==null || agent.getPassword().trim().isEmpty()) {
				throw new RuntimeException("Default Agent [Password] is missing or empty.");
			}
		}else {
			throw new RuntimeException("Missing Service Information.");
		}

		// Publishes the chosen agent's name and SSH details in the test parameters. The SSH values
		// may be null here, since only the user and password are checked.
		Map<String, String> testParams = testData.getTestParams();
		testParams.put("agentName", agent.getName());
		testParams.put("sshHost", agent.getSshHost());
		testParams.put("sshUser", agent.getSshUser());
		testParams.put("sshPassword", agent.getSshPassword());

		testData.setTestParams(testParams);
	}
	
	
	
	/**
	 * Reads a target back through a second task. The given connection is the source and a
	 * flat-file connection is the target, inserting into the default flat-file object, with the
	 * source filter parameter set to TRUE. Every line after the header is converted with
	 * changeIICSOutputToCCTFStandard and appended to OutputFile. It relies on agent and podbaseURL
	 * from populateAgentInfo, and on PortsToConnect, the filter, sort and format fields from
	 * setupEnv.
	 */
	@Override
	public void cloudReader(Params testData,String connectionName,String connectionInstanceName,RecordInfo recordInfo,String ReaderPropName) throws Exception {
		HashMap<String, Object> connectionAttrMap;
		HashMap<String,Object> srcAttrMap=null;
		HashMap<String,Object>srcOprAttrMap=null;

		// connectionName and ReaderPropName here are the parameters, which shadow the fields.
		// write passes the target connection and the target reader property.
		connectionAttrMap = new HashMap<String,Object>((Map)testData.getAttributeParams().get(connectionName));
		if(ReaderPropName!=null) {
			srcAttrMap=new HashMap<String,Object>((Map)testData.getAttributeParams().get(ReaderPropName));
			Map<String,Map<String,Object>>oprAttributeParams=new HashMap<String,Map<String,Object>>();
			CCTFUtils.attributePopulator(oprAttributeParams,ReaderPropName,"read");
			// attributePopulator fills oprAttributeParams under the reader property name with the
			// read-operation attributes, so the copy that follows expects that key to be present.
			srcOprAttrMap=new HashMap<String,Object>(oprAttributeParams.get(ReaderPropName));
		}

		String testName=((Map)testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString()+"_CloudRead";
		
		// isAtScale is on only for the text true, in any case. An absent value or any other value
		// leaves it off.
		String atScale=testData.getTestParams().get("isAtScale");
		boolean isAtScale=false;

		if(atScale!=null) {
			isAtScale=atScale.equalsIgnoreCase("true");
		}
		if (connectionInstanceName!=null && !connectionInstanceName.isEmpty()) {
			if(FilterExp!=null) {
				FilterExp=Utils.translateFilterExp(FilterExp);
			}

			CloudClient cloud=new CloudClient(podbaseURL, agent.getUser(), agent.getPassword(),isAtScale);
			cloud.init(agent.getGroupName(), agent.getName());

			//Create FF conn                                  		
			String tgtConId=cloud.getFFConnectionId(testData.getTestParams().get("FFConnName"), testData.getTestParams().get("FFDirPath"), testData.getTestParams().get("FFCodePage"), testData.getTestParams().get("FFDateFormat"));   
			if(tgtConId==null) {
				throw new Exception("Failed to create tgt ff connection.");
			}
			
			
			String srcConId=null;
			// connectionName must be non-null. Only the empty case is reported with a message.
			if (!connectionName.isEmpty()) {
				srcConId=cloud.getConnectionId(connectionName, connectionAttrMap,connectionInstanceName);
			}else {
				throw new Exception("connection name is empty. Must provide to create IICS tasks.");
			}			
	
			if(srcConId==null) {
				throw new Exception("Failed to create source connection.");
			}			
			cloud.addFieldMappingDTT(srcConId, recordInfo.getIICSObjectName(), PortsToConnect, PortsToDisconnect, dataFormatOption, schemaPath, flatDFCAttrMap, testData);
			// The flat-file target is created by the task (true) and loaded with Insert into the
			// default flat-file object. The remaining target options are null.
			cloud.addTargetParamDTT("Target", true, tgtConId, cloud.getDefaultFFObject(),null, null, "Insert", null, null, null, null,testData);		
			cloud.addFilterTxParamDTT("$p_filter_src$", "TRUE",IsNativeFilter);	
			cloud.addSourceParamDTT(srcConId, recordInfo.getIICSObjectName(), srcAttrMap, srcOprAttrMap, PortsToConnect, PortsToDisconnect, IsNativeFilter, FilterExp, SortFields, SortOrders, false,null, false, null,  dataFormatOption, schemaPath, flatDFCAttrMap, testData);
			cloud.runDTT(testName,testData);
			//read the flat file written by the task and write it to the output file
			String targetDirPath= testData.getTestParams().get("FFDirPath");		

			// Where the task wrote the file: the default directory and object are joined by plain
			// concatenation, or FFDirPath is joined to the object with a separator. Example:
			// FFDirPath /tmp/out and object out.csv give /tmp/out/out.csv.
			String tgtFile = (targetDirPath==null)? cloud.getDefaultFFDir()+cloud.getDefaultFFObject() : (targetDirPath+File.separator+cloud.getDefaultFFObject());
			String defaultTgtLoc = cloud.getDefaultFFDir()+cloud.getDefaultFFObject();
			int count=0;

			//to download file from remote to local
			if((agent.getSshHost()!=null && !agent.getSshHost().isEmpty()) || (agent.getDockerName()!=null && !agent.getDockerName().isEmpty())) {

				String localTgtFile = cloud.getDefaultFFBuildDir()+cloud.getDefaultFFObject();	
				
				if(agent.getDockerName()!=null && !agent.getDockerName().isEmpty()) {
					// The Docker variant also receives the default flat-file location, beside the
					// possibly FFDirPath-based source path.
					Scp.Download(tgtFile,localTgtFile,defaultTgtLoc,agent.getSshHost(),agent.getSshUser(),agent.getSshPassword(),agent.getDockerName());
				}else if(
						agent.getSshHost()!=null && !agent.getSshHost().isEmpty() &&
								agent.getSshUser()!=null && ! agent.getSshUser().isEmpty() &&
								agent.getSshPassword()!=null && !agent.getSshPassword().isEmpty()) {
					Scp.Download(tgtFile,localTgtFile,agent.getSshHost(),agent.getSshUser(),agent.getSshPassword());
				}else {
					// Without a download there is no current file to read, so the read-back stops.
					System.err.println("SSH host/user/password is not valid. Hence ignored.");
					throw new CTFException("SSH host/user/password is not valid.");
				}
				//Reading from local..
				tgtFile=localTgtFile;
			}

			// This local br shadows the br field. The finally block closes it even if a write to
			// OutputFile throws.
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(tgtFile), StandardCharsets.UTF_8));
			try {
			String sCurrentLine;
			while ((sCurrentLine = br.readLine()) != null) {
				// The first line is the flat file's header and is skipped. For example, a header
				// followed by three rows appends three lines.
				count++;
				if(count==1) {
					//header..continue;
				}else {
					sCurrentLine=CCTFUtils.changeIICSOutputToCCTFStandard(sCurrentLine);
					WriteFile.writeStr(OutputFile,sCurrentLine);
				}
			}
			} finally {
				br.close();
			}
			// Both connections are queued for deletion only when the client reports that the
			// mapping was deleted.
			if(cloud.isMappingDeleted()) {
				CCTFUtils.connToBeDeleted(srcConId);
				CCTFUtils.connToBeDeleted(tgtConId);
			}
			cloud.deinit();
		}else{
			throw new CTFException("IICSConnectorDisplayName param is mandatory to run Data Transfer Task(DTT).");
		}
	}
	
	
	/**
	 * Returns a Result that starts successful. It is marked failed, with message and throwable,
	 * when anything inside the try throws. Failures in populateAgentInfo, in setupEnv or while
	 * building the attribute maps propagate instead, and a missing IICSConnectorDisplayName ends
	 * in CTFException.
	 */
	@Override
	public Result write (Params testData) {

		// The agent and pod URL must be set before any CloudClient is built. setupEnv then fills
		// the fields that every later step reads.
		populateAgentInfo(testData);
		setupEnv(testData);
		Result endResult = new Result(true, null);


		HashMap<String, Object> srcAttrMap=null,srcOprAttrMap=null, lkpAttrMap=null, lkpOprAttrMap=null, tgtAttrMap=null, tgtOprAttrMap=null;
		boolean isAtScale = false;
		String atScale=testData.getTestParams().get("isAtScale");
		if(atScale!=null) {
			isAtScale=atScale.equalsIgnoreCase("true");
		}


		String baseOutputFile = testData.getBaseOutputFile();
		
		HashMap<String, Object> connectionAttrMap = new HashMap<String,Object>((Map)testData.getAttributeParams().get(connectionName));

		if(ReaderPropName!=null) {
			srcAttrMap=new HashMap<String,Object>((Map)testData.getAttributeParams().get(ReaderPropName));
			Map<String,Map<String,Object>>oprSrcAttributeParams=new HashMap<String,Map<String,Object>>();
			CCTFUtils.attributePopulator(oprSrcAttributeParams,ReaderPropName,"read");
			srcOprAttrMap=new HashMap<String,Object>(oprSrcAttributeParams.get(ReaderPropName));
		}
		
		// The filter expression is converted with Utils.translateFilterExp before the task
		// parameters use it.
		if(FilterExp!=null) {
			FilterExp=Utils.translateFilterExp(FilterExp);
		}

		if (connectionInstanceName!=null && !connectionInstanceName.isEmpty()) {
			// The lookup and writer attribute maps are built only when their property names are
			// given. Otherwise they are passed on as null.
			if(LookupReaderProperty!=null) {
				lkpAttrMap=new HashMap<String,Object>((Map)testData.getAttributeParams().get(LookupReaderProperty));
			}
			if(WriterPropName!=null) {
				tgtAttrMap=new HashMap<String,Object>((Map)testData.getAttributeParams().get(WriterPropName));
				Map<String,Map<String,Object>>oprTgtAttributeParams=new HashMap<String,Map<String,Object>>();
				CCTFUtils.attributePopulator(oprTgtAttributeParams,WriterPropName,"write");
				tgtOprAttrMap=new HashMap<String,Object>(oprTgtAttributeParams.get(WriterPropName));
			}
		

		String testName=((Map)testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString();

		try {
			String tgtConId=null;
			// targetConnection must be non-null. An empty name ends in the exception at the bottom
			// of this block, which the catch turns into a failed Result.
			if(!targetConnection.isEmpty()) {
				HashMap<String, Object> tgtConnectionAttrMap = new HashMap<String,Object>((Map)testData.getAttributeParams().get(targetConnection));
				CloudClient cloud = new CloudClient(podbaseURL, agent.getUser(), agent.getPassword(),isAtScale);
				cloud.init(agent.getGroupName(), agent.getName());
				try {
				// The target override replaces the shared display name. The lookup connection
				// below is created with that same name, because the name is reset only before the
				// source connection.
				if(OverwriteIICSTargetConnectorDisplayName != null) {
					connectionInstanceName=OverwriteIICSTargetConnectorDisplayName;
				}
				tgtConId=cloud.getConnectionId(targetConnection, tgtConnectionAttrMap,connectionInstanceName);         	

				if(tgtConId==null) {
					throw new Exception("Failed to create target connection.");
				}

				// A lookup is added only when lookupTx is set. In that case LookupConnection must
				// name an attribute map.
				if(lookupTx != null) { 
					HashMap<String, Object> lkpConnectionAttrMap = new HashMap<String,Object>((Map)testData.getAttributeParams().get(LookupConnection));

					String lkpConId=cloud.getConnectionId(LookupConnection, lkpConnectionAttrMap, connectionInstanceName);
					if(lkpConId==null) {
						throw new Exception("Failed to create lookup connection.");
					}
					cloud.addLookupParamDTT(lkpConId, lookupObject, lkpAttrMap, lkpOprAttrMap, lookupTx, PortsToConnect, PortsToDisconnect, null, null, lookupDataFormat, schemaPath,flatDFCAttrMap,testData);
				}

				String srcConId=null;
				if (!connectionName.isEmpty()) {
					// The display name is reset to the default, then replaced by the source
					// override if one is given.
					connectionInstanceName = testData.getTestParams().get("IICSConnectorDisplayName");
					if(OverwriteIICSSourceConnectorDisplayName != null) {
						connectionInstanceName=OverwriteIICSSourceConnectorDisplayName;
					}
					srcConId=cloud.getConnectionId(connectionName, connectionAttrMap,connectionInstanceName);
				}else {
					throw new Exception("source connection name is empty. Must provide to create IICS tasks.");
				}			

				if(srcConId==null) {
					throw new Exception("Failed to create source connection.");
				}

				// The task is assembled as field mapping, target, filters and source, and only
				// then run.
				cloud.addFieldMappingDTT(srcConId, sourceRecordInfo.getIICSObjectName(), PortsToConnect, PortsToDisconnect, dataFormatOption, schemaPath, flatDFCAttrMap, testData);
				// writeOperationtype must be non-null. An empty value fails with a message.
				if(!writeOperationtype.isEmpty()) {
					cloud.addTargetParamDTT("Target", isCreateTarget, tgtConId, targetRecordInfo.getIICSObjectName(), tgtAttrMap, tgtOprAttrMap, writeOperationtype, dataFormatOption, schemaPath, updateColumn, flatDFCAttrMap, testData);
				}else {
					throw new Exception("Write Operation type is mandatory.");
				}

				// $p_filter_src$ is always set to TRUE. $p_filter_lkp$ is set only when a lookup
				// filter expression is given.
				cloud.addFilterTxParamDTT("$p_filter_src$", "TRUE", IsNativeFilter);
				if(lookupFilterExp != null) {
					cloud.addFilterTxParamDTT("$p_filter_lkp$", lookupFilterExp, IsNativeFilter);
				}
				
				// A separate SourceDataFormat, with the source flat-format map, takes precedence
				// over dataFormat for the source.
				if(sourceDataFormatOption != null) {
					cloud.addSourceParamDTT(srcConId, sourceRecordInfo.getIICSObjectName(), srcAttrMap, srcOprAttrMap, PortsToConnect, PortsToDisconnect, IsNativeFilter, FilterExp, SortFields, SortOrders, false,null, false, null,  sourceDataFormatOption, schemaPath, sourceflatDFCAttrMap, testData);
				}
				else {
					cloud.addSourceParamDTT(srcConId, sourceRecordInfo.getIICSObjectName(), srcAttrMap, srcOprAttrMap, PortsToConnect, PortsToDisconnect, IsNativeFilter, FilterExp, SortFields, SortOrders, false,null, false, null,  dataFormatOption, schemaPath, flatDFCAttrMap, testData);
				}

				cloud.runDTT(testName,testData);
				CCTFUtils.logger.info("Target Readback is going to begin");
				ArrayList<Object[]> readbackList=null;
				
				// The display name is reset again so the next test compares the target override
				// with the default name.
				connectionInstanceName = testData.getTestParams().get("IICSConnectorDisplayName");

				// An override equal to the default name still takes the CCIClient route.
				if(OverwriteIICSTargetConnectorDisplayName != null && !OverwriteIICSTargetConnectorDisplayName.equals(connectionInstanceName)) { //target connector differs from the default one
					CCTFUtils.logger.info("Readback through IICS");
					cloudReader(testData,targetConnection,OverwriteIICSTargetConnectorDisplayName,targetRecordInfo,targetReaderProperty);
				}
				else {
					CCTFUtils.logger.info("Readback through CCTF");
					// The reader, target reader and writer operation attributes are merged into
					// the test's own attribute params before CCIClient is initialised with
					// testData.
					CCTFUtils.attributePopulator(testData.getAttributeParams(), ReaderPropName, "read");
					CCTFUtils.attributePopulator(testData.getAttributeParams(), targetReaderProperty, "read");
					CCTFUtils.attributePopulator(testData.getAttributeParams(), WriterPropName, "write");
					// The constructed instance is not kept. init, reader, writeDataToFile and
					// deinit are all called on the class.
					new CCIClient(AdpID, NMOType);
					CCIClient.init(testData);
					try {
					readbackList=CCIClient.reader(true);
					// A null or empty readback only logs a warning, and verification below still
					// runs.
					if(readbackList==null || readbackList.isEmpty())
					{
						CCTFUtils.logger.warn("Target is empty");
					}
					// OrderByColumn holds a zero-based column index as text.
					if(testData.getTestParams().containsKey("OrderByColumn")==true) {
						readbackList=orderListByColumn(readbackList,testData.getTestParams().get("OrderByColumn"));
					}
					CCIClient.writeDataToFile(readbackList);	
					} finally {
						CCIClient.deinit();
					}
				}

				//Verification only for Rowbased, Insert, Update and Delete
				if(writeOperationtype.equalsIgnoreCase("Rowbased") || writeOperationtype.equalsIgnoreCase("Insert") || writeOperationtype.equalsIgnoreCase("Update") || writeOperationtype.equalsIgnoreCase("Delete")) {
					// The base output file and OutputFile are compared under the test name, and
					// the outcome is merged into endResult.
					Result verify = VerifyFiles.verify(baseOutputFile, OutputFile, ((Map)testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString());
					endResult.merge(verify);
				}
				if(cloud.isMappingDeleted()) {
					CCTFUtils.connToBeDeleted(srcConId);
					CCTFUtils.connToBeDeleted(tgtConId);
				}
			
				} finally {
					// A deinit failure is only logged, so it neither replaces an exception from
					// the try nor fails the result.
					try {
						cloud.deinit();
					} catch (Exception e) {
						CCTFUtils.logger.warn("Failed to deinitialize the cloud client: " + e.getMessage());
					}
				}
			}else {
				throw new Exception("Target connection name is empty. Must provide to create IICS tasks.");
			}
		}catch(Exception e) {
			endResult.setSuccess(false);
			endResult.setMessageToLog(e.getMessage());	
			endResult.setThrowable(e);
		}
		return endResult;
	} else {
		throw new CTFException("IICSConnectorDisplayName param is mandatory to run Data Transfer Task(DTT).");
	}
}
	
	
	//Sorts rows by the given column; rows with binary data are returned unsorted
	private ArrayList<Object[]> orderListByColumn(ArrayList<Object[]> data,String orderByColumn) throws Exception {
		// Groups rows by the text of the chosen column, sorts the distinct keys as strings and
		// concatenates the groups. Because sorting is by text, keys 10, 9 and 2 come out as 10, 2,
		// 9. Null cells are grouped under the text null.
		ArrayList<Object[]> sortedData = new ArrayList<Object[]>();
		ArrayList<String> firstColumn = new ArrayList<String>();
		Map<String, ArrayList<Object[]>> dataInMap=new HashMap<String, ArrayList<Object[]>>();
		// A non-numeric value throws NumberFormatException, which write records as a failed
		// Result.
		int orderByCol = Integer.parseInt(orderByColumn);
		
		// Only the first cell of the first row is checked for byte[].
		if(data.iterator().hasNext()) {
			Object[] tempData = data.iterator().next();
			if(tempData[0] instanceof byte[]) 
				return data;
		}
		
		for(Object[] curData:data){
			// Rows sharing a key are kept together in their original order, and the key is
			// listed once for sorting.
			if(!dataInMap.containsKey(curData[orderByCol]+"")) {
				firstColumn.add(curData[orderByCol]+"");
				dataInMap.put(curData[orderByCol]+"", new ArrayList<Object[]>());
			}
			dataInMap.get(curData[orderByCol]+"").add(curData);
		}
		// Natural String order, which is case-sensitive: uppercase keys sort before lowercase
		// ones.
		Collections.sort(firstColumn);
		for(int i=0;i<firstColumn.size();i++) {
			sortedData.addAll(dataInMap.get(firstColumn.get(i)));
		}
		
		return sortedData;
	}
}
