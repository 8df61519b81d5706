/*
 * Produces metadata listings for cloud test runs and compares them with baseline files.
 * setupEnvForMetadataRecord copies test parameters into fields that the other methods read.
 * getMetadataRecordDetail also loads agent settings, builds a CloudClient, gets a connection id
 * and field metadata, writes that text to the output file and verifies it against a baseline whose
 * name ends in "_IICS.txt". getMetadataRecordInformation writes only the record's display and
 * native names without contacting the cloud, and searchMetadata just returns success with a skip
 * message.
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
import com.valmeto.ctf.product.CTFMetadata;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.cloud.helper.CloudClient;

import java.util.HashMap;
import java.util.Map;

public class CloudCTFMetadata extends CTFMetadata {

	private String AdpID;
	private String NMOType;

	private String connectionName;
	private StringBuilder outInstance;

	private RecordInfo objectRecordInfo;

	private String outputFile;
	private String dataFormatOption;
	private String query = null;
	private boolean isQuery = false;
	private String schemaPath = null;
	private String ReadOp;
	public String WriteOp;
	private String flatConfig;

	private CCTFConf config = null;

	private Agent agent = null;
	private String podbaseURL = null;

	/**
	 * Overwrites the shared fields on each call, so it must run before any step that reads them.
	 * The record info comes from the "OtherParamaters" map under "RecordInfo", or under
	 * "objectName1" when the first key yields null.
	 */
	public void setupEnvForMetadataRecord(Params testData) {
		AdpID = testData.getTestParams().get("adapID");
		NMOType = testData.getTestParams().get("nmoType");
		
		connectionName = testData.getTestParams().get("ConnectionName");
		
		// A fresh builder per setup keeps getMetadataRecordInformation from appending to text left
		// by an earlier call.
		outInstance = new StringBuilder();
		objectRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).
				get("RecordInfo");
		if (null == objectRecordInfo) {
			// Fall back to the record info stored under "objectName1"
			objectRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).
					get("objectName1");
		}

		outputFile = testData.getOutputFile();
		dataFormatOption = testData.getTestParams().get("dataFormat");

		query = testData.getTestParams().get("query");
		if (null != query) {
			isQuery = true;
		}
		schemaPath = testData.getTestParams().get("schemaFilePath");

		ReadOp = testData.getTestParams().get("readOp");
		WriteOp = testData.getTestParams().get("writeOp");

		flatConfig = testData.getTestParams().get("flatFormatConfig");
		// The value "read from data file", in any letter case, becomes null, so no schema file
		// path is passed on to getFieldMetadata.
		if (null != schemaPath && schemaPath.equalsIgnoreCase("read from data file")) {
			schemaPath = null;
		}
		config = CCTFUtils.init(AdpID);
	}

	/**
	 * Uses the same rule as CloudCTFConnection: the first agent flagged default, otherwise the
	 * first entry, and then requires a non-blank user and password.
	 */
	private void populateAgentInfo() {
		CTF ctfModel = CCTFUtils.getConf().getCtfModel();
		// Read podbaseurl
		CTF.Products.CloudSecureAgent cloudAgent = ctfModel.getProducts().getCloudSecureAgent();
		

		podbaseURL = cloudAgent.getPodURL();

		if (null == podbaseURL || podbaseURL.trim().isEmpty()) {
			throw new RuntimeException("[podbaseURL] is missing or empty.");
		}

		if (null == cloudAgent.getAgent() || cloudAgent.getAgent().size() <= 0) {
			throw new RuntimeException("Missing Service Information.");
		}

		agent = (cloudAgent.getAgent().get(0));
		for (Agent serv : cloudAgent.getAgent()) {
			if (serv.isDefault() != null && serv.isDefault() == true) {
				agent = serv;
				break;
			}
		}

		if (agent.getUser() == null || agent.getUser().trim().isEmpty()) {
			throw new RuntimeException("Default Agent [userName] is missing or empty.");
		}
		if (agent.getPassword() == null || agent.getPassword().trim().isEmpty()) {
			throw new RuntimeException("Default Agent [Password] is missing or empty.");
		}
	}

	@Override
	public Result getMetadataRecordDetail(Params testData) {
		Result result = new Result(true, null);
		// These two calls sit outside the try, so their RuntimeExceptions reach the caller instead
		// of being recorded in the Result.
		populateAgentInfo();
		setupEnvForMetadataRecord(testData);
		String baseOutputFile = testData.getBaseOutputFile();
		if (baseOutputFile != null && !baseOutputFile.isEmpty()) {
			// The baseline name keeps everything before the last dot and appends "_IICS.txt"; for
			// example "base/rec.txt" becomes "base/rec_IICS.txt".
			baseOutputFile = baseOutputFile.substring(0, baseOutputFile.lastIndexOf(".")).concat("_IICS.txt");
		}

		// Copying into a new HashMap means changes made through connectionAttrMap do not reach the
		// map held by testData.
		Map<String, Object> connectionAttrMap = new HashMap((Map) testData.getAttributeParams().get(connectionName));
		String connectionInstanceName = testData.getTestParams().get("IICSConnectorDisplayName");
		String atScale = testData.getTestParams().get("isAtScale");
		boolean isAtScale = false;
		if (null != atScale) isAtScale = atScale.equalsIgnoreCase("true");
		try {
			if (null == connectionInstanceName || connectionInstanceName.isEmpty()) {
				throw new CTFException("IICSConnectorDisplayName param is mandatory to run IICS PATs.");
			}
			CloudClient cloud = new CloudClient(podbaseURL, agent.getUser(), agent.getPassword(), isAtScale);
			cloud.init(agent.getGroupName(), agent.getName());

			// The empty check comes after the client is initialised, so a client is still built
			// when the name is empty.
			if (connectionName.isEmpty()) {
				throw new Exception("connection name is empty. Must provide to create IICS tasks.");
			}

			String srcConId = cloud.getConnectionId(connectionName, connectionAttrMap, connectionInstanceName);
			if (null == srcConId) {
				throw new Exception("Failed to create connection.");
			}
			// schemaPath is null here when the test asked to read the schema from the data file.
			String outInstance = cloud.getFieldMetadata(srcConId, objectRecordInfo, testData, schemaPath);
			
			WriteFile.createFile(outputFile);
			WriteFile.writeStr(outputFile, outInstance);
			// The Result from verify replaces the initial success Result, with the "TestName"
			// parameter passed as the label.
			result = VerifyFiles.verify(baseOutputFile, outputFile,
					((Map) testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString());
		} catch (Exception e) {
			result.setSuccess(false);
			result.setMessageToLog(e.getMessage());
			result.setThrowable(e);
		}
		return result;
	}

	@Override
	public Result getMetadataRecordInformation(Params testData) {
		// Unlike getMetadataRecordDetail, this path never calls populateAgentInfo or builds a
		// CloudClient, so no agent settings are needed.
		Result result = new Result(true, null);
		setupEnvForMetadataRecord(testData);
		String baseOutputFile = testData.getBaseOutputFile();
		if (baseOutputFile != null && !baseOutputFile.isEmpty()) {
			baseOutputFile = baseOutputFile.substring(0, baseOutputFile.lastIndexOf(".")).concat("_IICS.txt");
		}
		try {
			// Each row pads the label to 40 characters and then "| " plus the name, so "Flat
			// record Name " is followed by spaces up to column 40 and then, for example, "|
			// Orders".
			outInstance.append(
					String.format("%-40s%-10s", "Flat record Name ", "| " + objectRecordInfo.getRecordDisplayName())
							+ "\n");
			outInstance.append(String.format("%-40s%-10s", "Flat record Native Name ",
					"| " + objectRecordInfo.getRecordName()) + "\n");
			WriteFile.createFile(outputFile);
			WriteFile.writeStr(outputFile, outInstance.toString());
			result = VerifyFiles.verify(baseOutputFile, outputFile,
					((Map) testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString());
		} catch (Exception e) {
			result.setSuccess(false);
			result.setMessageToLog(e.getMessage());
			result.setThrowable(e);
		}
		return result;
	}

	@Override
	public Result searchMetadata(Params testData) {
		Result endResult = new Result(true, null);
		// Always returns success with this message and performs no search.
		String msg = "IICS/AtScale Metadata Search does not use Connector Name-Filter logic. Hence, skipped!";
		endResult.setMessageToLog(msg);
		return endResult;
	}
}
