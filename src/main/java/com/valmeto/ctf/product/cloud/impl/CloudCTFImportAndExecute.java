/*
 * Runs the cloud MCTs found in an import zip and checks every target each run writes against a
 * baseline file. importAndExecute first picks the default secure agent and copies test parameters
 * into fields. It then gets MCT names, either by importing the zip through CloudClient or by
 * listing a local copy of it, and filters them by include or exclude lists. After each run, every
 * target is read back into the output file through SparkUtils, the connector's CCIClient reader, a
 * second IICS task that copies the target to a flat file, or the flat file itself. VerifyFiles
 * then compares that output file to the baseline. Fields and the shared Params object carry state
 * between these steps.
 */
package com.valmeto.ctf.product.cloud.impl;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.SparkUtils;
import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.models.Agent;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.product.CTFException;
import com.valmeto.ctf.product.CTFImportAndExecute;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Products;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.cctf.helper.CCIClient;
import com.valmeto.ctf.product.cctf.impl.CCTFCTFMetadataBrowse;
import com.valmeto.ctf.product.cloud.helper.CloudClient;
import com.valmeto.ctf.product.cloud.helper.Scp;
import com.valmeto.ctf.product.cloud.models.SubTestResult;
import com.valmeto.ctf.testng.CTFImportZipCustomReport;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IConfigurationElement;

public class CloudCTFImportAndExecute extends CTFImportAndExecute {

	private String AdpID;
	private String NMOType;
	private CCTFConf config = null;
	private Agent agent = null;
	private String podbaseURL = null;
	/**
	 * Rebuilt by each configureSource call as a string-valued copy of the source flat-file
	 * options; importAndExecute works with a local variable of the same name instead.
	 */
	Map<String, String> flatDFCAttrMap;

	private String ReaderPropName;
	private String CallPropName;

	private String ZipFile;

	private String OutputFile;

	private String connectionInstanceName;

	private String verificationObject = null;
	private String mctListToInclude = null;
	private String mctListToExclude = null;
	private String skipImportZip = null;
	private String operationType = null;
	private String importOption = null;
	private String portsToConnect = null;
	private String portsToDisconnect = null;
	/**
	 * Starts from the TargetReaderProperty test parameter. When a multiple-targets file is used it
	 * is overwritten for each target, with WriterProperty taking precedence over
	 * TargetReaderProperty.
	 */
	String targetReaderProperty = null;
	private String schemaPath = null;
	/**
	 * Gets one PASS or FAIL entry for every MCT that is attempted, failed ones included, and is
	 * written to the sub-test report after the loop; nothing clears it.
	 */
	private List<SubTestResult> mctResults = new ArrayList<>();
	String testName = null;
	IConfigurationElement scalaConfigEle = null;
	/**
	 * Recomputed before every target read-back, because the operation checked depends on which
	 * connector the target uses.
	 */
	boolean isScalaSupported = false;
	boolean isAtscale = false;
	/**
	 * Boolean.valueOf turns a missing or non-"true" value into false; with a multiple-targets file
	 * it is reset for each target.
	 */
	boolean skipReadback = false ;
	/**
	 * Null unless MultipleTargets is "true". The nth target of every MCT takes the block stored
	 * under "Target" + n.
	 */
	HashMap<String,HashMap<String,String>> targetConnections;

	/**
	 * Fills the per-run fields from the test parameters; importAndExecute calls it only after
	 * populateAgentInfo has put the agent's SSH details into those same parameters.
	 */
	private void setupEnv(Params testData) throws IOException {

		AdpID = testData.getTestParams().get("adapID");
		NMOType = testData.getTestParams().get("nmoType");
		config = CCTFUtils.init(AdpID);
		operationType = testData.getTestParams().get("readOp");
		ReaderPropName = testData.getTestParams().get("ReaderProperty");
		CallPropName = testData.getTestParams().get("CallProperty");
		ZipFile = testData.getTestParams().get("ImportZip");
		importOption = testData.getTestParams().get("importOptions");
		connectionInstanceName = testData.getTestParams().get("IICSConnectorDisplayName");
		mctListToInclude = testData.getTestParams().get("mctListToInclude");
		mctListToExclude = testData.getTestParams().get("mctListToExclude");
		skipImportZip = testData.getTestParams().get("SkipImportZip");
		targetReaderProperty = testData.getTestParams().get("TargetReaderProperty");
		targetReaderProperty = testData.getTestParams().get("TargetReaderProperty");
		portsToConnect = testData.getTestParams().get("PortsToConnect");
		portsToDisconnect = testData.getTestParams().get("PortsToDisconnect");
		schemaPath = testData.getTestParams().get("schemaFilePath");
		verificationObject = testData.getTestParams().get("verificationObject");
		// The OtherParamaters attribute map must hold TestName; otherwise this throws a
		// NullPointerException, which is not an IOException and so passes straight out of
		// importAndExecute.
		testName = ((Map) testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString();
		isAtscale = CCTFUtils.getConf().getProduct().equalsIgnoreCase("AtScale");
		skipReadback = Boolean.valueOf(testData.getTestParams().get("SkipReadback"));
		// Must come after AdpID and NMOType are set, since the reflective lookup passes both with
		// the operation.
		isScalaSupported = checkScalaSupportForOperation(operationType);
		String MultipleTargets = testData.getTestParams().get("MultipleTargets");
		String targetObjectsFile = testData.getTestParams().get("targetObject");

		if(MultipleTargets!= null && MultipleTargets.equalsIgnoreCase("true")) {
			targetConnections = getMultipleTargetConnections(targetObjectsFile);
		}
		}

	/**
	 * Parses a key=value file in which blank lines separate the blocks; each block becomes one
	 * map, keyed "Target1", "Target2" and so on in file order.
	 */
	HashMap<String,HashMap<String,String>> getMultipleTargetConnections(String targetConnectionsFile) throws IOException{
		String baseDir = CCTFUtils.getConf().getBaseDirPath();
		// A path that exists as given is used as is. Otherwise the path is taken relative to the
		// base directory, and if that also does not exist a CTFException names the file.
		targetConnectionsFile = new File(targetConnectionsFile).exists() ? targetConnectionsFile :
			baseDir + File.separator +targetConnectionsFile;

		HashMap<String,HashMap<String,String>> tgtConnections = new HashMap<>();
		if (new File(targetConnectionsFile).exists()) {
			BufferedReader br = new BufferedReader(new FileReader(new File(targetConnectionsFile)));
			try {
			String s = new String();
			HashMap<String, String> hm1 = new HashMap<>();
			int count=0;
			while ((s = br.readLine()) != null) {
				if (!s.equalsIgnoreCase("")) {
					// Lines without "=" are skipped. Splitting on the first "=" only keeps any
					// later "=" in the value, so "opt=a=b" gives key opt and value "a=b".
					if(s.contains("=")) {
						String[] split = s.split("=", 2);
						hm1.put(split[0].trim(), split[1].trim());
					}
				} else {
						// Example: "TargetConnection=c1", "", "TargetConnection=c2" gives Target1
						// {TargetConnection=c1}; the second block is stored after the loop. Two
						// blank lines in a row store an empty map and shift the numbering of later
						// blocks.
						count++;
						tgtConnections.put("Target"+count,hm1);
						hm1 = new HashMap<>();
					}
			}
			// The last block is stored even when it is empty, so a file that ends with a blank
			// line gets an empty final entry.
			count++;
			tgtConnections.put("Target"+count,hm1);
			} finally {
				br.close();
			}
		}
		else {
			throw new CTFException(targetConnectionsFile + " file doesn't exist in directory " + baseDir);
		}
		return tgtConnections;
	}

	/**
	 * Reports whether the extension manager returns a pushdown configuration element for this
	 * adapter, object type and operation. It also keeps that element in scalaConfigEle.
	 */
	private boolean checkScalaSupportForOperation(String operationType) {
		boolean isScalaSupported = false;
		ExtensionManager extMgr = ExtensionManager.getInstance();
		Class paramString[] = new Class[3];
		paramString[0] = String.class;
		paramString[1] = String.class;
		paramString[2] = String.class;
		try {
			// getDeclaredMethod searches only ExtensionManager's own runtime class; setAccessible
			// allows the call even if the method is not public.
			Method privateMethodScala = extMgr.getClass().getDeclaredMethod("getDFPushdownElement", paramString);
			privateMethodScala.setAccessible(true);
			scalaConfigEle = (IConfigurationElement) privateMethodScala.invoke(extMgr, AdpID, NMOType,
					operationType);
			isScalaSupported = scalaConfigEle != null ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
			CCTFUtils.logger.info("Pluggable Scala support will be set to false, caused by:- " + e.getMessage());
			return false;
		}
		return isScalaSupported;
	}
	

	/**
	 * Returns one Result per executed MCT, or a single failed Result when setup or the work before
	 * the loop fails.
	 */
	@Override
	public List<Result> importAndExecute(Params testData) {
		// Runs outside the try block, so its RuntimeExceptions reach the caller instead of
		// becoming a failed Result.
		populateAgentInfo(testData);
		try {
			setupEnv(testData);
		} catch (IOException e) {
			CCTFUtils.logger.error("Failed to set required global variables, faied with :- " + e.getMessage());
			e.printStackTrace();
			Result setupResult = new Result(false, null);
			setupResult.setMessageToLog(e.getMessage());
			setupResult.setThrowable(e);
			List<Result> setupFailure = new ArrayList<Result>();
			setupFailure.add(setupResult);
			return setupFailure;
		}
		List<Result> endResult = new ArrayList<Result>();
		Result overallResult = new Result(true, null);
		Result subResult = null;
		String mctStatus = null;
		try {
			CloudClient cloud = new CloudClient(podbaseURL, agent.getUser(), agent.getPassword(), false);
			cloud.init(agent.getGroupName(), agent.getName());
			List<String> mctNames = null;
			// The zip is imported through the cloud unless SkipImportZip is "true". In that case
			// the names are read from the local copy under the base directory's MappingExports
			// folder.
			if (CCTFUtils.isEmptyOrNull(skipImportZip) || !skipImportZip.equalsIgnoreCase("true")) {
				mctNames = cloud.getMCTFromImport(ZipFile);
			}
			else {
				mctNames = getMCTFromZip(CCTFUtils.getConf().getBaseDirPath() + File.separator + "MappingExports/"+ZipFile);
			}
			List<String> mctListToExecute = getMctNamesToExecute(mctNames, mctListToInclude, mctListToExclude);
			for (String mctName : mctListToExecute) {
				// Each MCT starts as FAIL and becomes PASS only when every one of its targets
				// verifies.
				long mctExecutionStartTime = System.currentTimeMillis();
				mctStatus = "FAIL";
			try {
				subResult = new Result(true, null);
				subResult.setTestName(mctName);
				CCTFUtils.logger.info("Started Execution Of MCT: " + mctName);
				ArrayList<HashMap<String, Object>> targets =	cloud.RunAndPopulateMCTTargetData(mctName, testData);
				int targetCounter = 0;
				// baselineStatus is shared by all targets of this MCT. Once one target fails, a
				// later success cannot replace the failure message.
				boolean baselineStatus = true;
				for (HashMap<String, Object> target : targets) {
					targetCounter++;
					String tgtObj = (String) target.get("targetObject");
					Map<String, String> flatDFCAttrMap = (Map<String, String>) target.get("DataFormatAtrr");
					String tgtConnectionInstance = (String) target.get("IICSConnectorDisplayName");
					String tgtConnName = (String) target.get("TargetConnection");
					String tgtDataFormat = (String) target.get("TargetDataFomat");
					RecordInfo targetRecordInfo = null;
					String flatFormatConfig = null;
					// The nth target of this MCT takes connection, object and property overrides
					// from block n; a missing block makes targetDetails null and fails this MCT.
					if(targetConnections !=null) {
						HashMap<String, String> targetDetails = targetConnections.get("Target" + targetCounter);
						if(targetDetails.get("targetObject") != null) {
							tgtObj = targetDetails.get("targetObject");
						}
						tgtConnName = targetDetails.get("TargetConnection");
						targetReaderProperty = targetDetails.get("WriterProperty");
						if(targetReaderProperty == null) {
							targetReaderProperty = targetDetails.get("TargetReaderProperty");}
						skipReadback = Boolean.valueOf(targetDetails.get("SkipReadback"));
						CCTFUtils.attributePopulator(testData.getAttributeParams(), tgtConnName, "connection",false);
						CCTFUtils.attributePopulator(testData.getAttributeParams(), targetReaderProperty, "read",false);
					}

					// A non-empty DataFormatAtrr map is merged over the default flat-file options
					// and stored under "tgtFlatFormatConfig", where configureSource later finds
					// it. Values written into testData stay there for later targets and MCTs.
					if(flatDFCAttrMap != null && !flatDFCAttrMap.isEmpty()) {
					flatFormatConfig = "tgtFlatFormatConfig";
					HashMap<String, Object> flatformatconfig = CCTFCTFMetadataBrowse.getDefaultFlatFileOptions();
					CCTFCTFMetadataBrowse.setFlatFileOptions(flatformatconfig, flatDFCAttrMap,tgtDataFormat);
					testData.getTestParams().put("flatFormatConfig", "tgtFlatFormatConfig");
					testData.getAttributeParams().put("tgtFlatFormatConfig", flatformatconfig);
					}
					// A CSVFile target needs only its file name. For any other target, the decoded
					// object becomes SourceRecordInfo, because read-back treats the target as a
					// source.
					if(tgtConnectionInstance.equalsIgnoreCase("CSVFile"))
					{testData.getTestParams().put("targetObject", tgtObj);}
					else {
					String[] tgtObjArray = CCTFUtils.decodeCloudName(tgtObj);
					targetRecordInfo = new RecordInfo(tgtObjArray);
					((Map) testData.getAttributeParams().get("OtherParamaters")).put("SourceRecordInfo",targetRecordInfo);
					testData.getTestParams().put("ConnectionName", tgtConnName);
					testData.getTestParams().put("dataFormat", tgtDataFormat);
					}

					// Example: test "T1", MCT "m_load" and two targets give "T1_m_load_1" and
					// "T1_m_load_2"; with one target the name stays "T1_m_load".
					String testNameCurrent = testName + "_"+ mctName;
					if (targets.size() > 1) {
						testNameCurrent = testNameCurrent + "_" + targetCounter;}
					Products prd = (Products) ((Map) testData.getAttributeParams().get("OtherParamaters"))
						.get("Product");
					// Baseline and output file paths are both derived from the per-target test
					// name with a ".txt" suffix. The output path is kept in OutputFile for
					// validateData and readTargetFromAgent.
					String baseOutputFile = CCTFUtils.setBaselineFile(testData, config, null,
					AdpID, testNameCurrent, null, ".txt", prd);
					testData.setBaseOutputFile(baseOutputFile);
					CCTFUtils.logger.info("Validating Target Data");
					OutputFile = CCTFUtils.setTargetFile(testData, config, null, AdpID, testNameCurrent, null, ".txt", prd);
					testData.setOutputFile(OutputFile);
					// A verification object replaces the target's record info, so read-back reads
					// that object instead.
					if (!CCTFUtils.isEmptyOrNull(verificationObject)) {
						RecordInfo verificationRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("VerificationRecordInfo");
						((Map) testData.getAttributeParams().get("OtherParamaters")).put("SourceRecordInfo",verificationRecordInfo);
					}
					Result verify=null;
					if(!skipReadback) {
						// When the target uses a connector other than the one under test, support
						// is re-checked with TargetReadOp. Otherwise it is re-checked with the
						// task's read operation.
						if(!tgtConnectionInstance.equalsIgnoreCase("CSVFile") && !tgtConnectionInstance.equalsIgnoreCase(connectionInstanceName))
							{isScalaSupported = checkScalaSupportForOperation(testData.getTestParams().get("TargetReadOp"));}
						else {isScalaSupported = checkScalaSupportForOperation(operationType);}
						// On AtScale with pushdown support, readBackScala returns the verification
						// Result itself. Otherwise validateData writes OutputFile first and
						// VerifyFiles compares it with the baseline.
						if (isAtscale && isScalaSupported) {
							testData.getTestParams();
							Object sc = SparkUtils.getSparkContext();
							verify = SparkUtils.readBackScala(testData, sc,tgtConnName, targetReaderProperty,flatFormatConfig, AdpID, NMOType, targetRecordInfo,importOption, tgtDataFormat, schemaPath, operationType,portsToConnect, portsToDisconnect);
						} else {
							validateData(testData, cloud, tgtConnectionInstance, mctName);
							verify = VerifyFiles.verify(baseOutputFile, OutputFile,
							((Map) testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString());
						}
					// A success adds text to the message only while no earlier target of this MCT
					// has failed.
					if (verify.isSuccess()) {
							if (baselineStatus && verify.getMessageToLog() != null) {
								subResult.setMessageToLog("Success " + verify.getMessageToLog());
							} else if (baselineStatus) {
								subResult.setMessageToLog("Success");
							}
						}
						else {		
							baselineStatus = false;
							subResult.setMessageToLog(verify.getMessageToLog());
							subResult.setSuccess(verify.isSuccess());
						}
					}							
					else {
						// Without read-back, whatever is already in the output file is compared
						// with the baseline.
						CCTFUtils.logger.info("SKIPING TARGET Readback. going for verification now :- " + tgtObj);
						verify = VerifyFiles.verify(baseOutputFile, OutputFile,((Map) testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString());
						if (verify.isSuccess()) {
							if (baselineStatus && verify.getMessageToLog() != null) {
								subResult.setMessageToLog("Success " + verify.getMessageToLog());
							} else if (baselineStatus) {
								subResult.setMessageToLog("Success");
							} 
						}else 
						{		
							baselineStatus = false;
							subResult.setMessageToLog(verify.getMessageToLog());
							subResult.setSuccess(verify.isSuccess());
					}
				}
			}
				if (baselineStatus == true) {
					mctStatus = "PASS";
				}
				SubTestResult mctResult = new SubTestResult(mctName, mctStatus);
				mctResults.add(mctResult);
		} catch (Exception e) {
			// A failure anywhere in this MCT marks its subResult failed and leaves its status
			// FAIL; the loop then goes on to the next MCT.
			subResult.setMessageToLog(e.getMessage());
				subResult.setSuccess(false);
				subResult.setThrowable(e);
				SubTestResult mctResult = new SubTestResult(mctName, mctStatus);
				mctResults.add(mctResult);
				} finally {
					// The elapsed time in milliseconds is reported for every MCT, whether it
					// passes, fails or throws.
					long mctExecutionEndTime = System.currentTimeMillis();
					CTFImportZipCustomReport.addTestResult(mctName, testName, mctStatus,String.valueOf(mctExecutionEndTime - mctExecutionStartTime));
				}
				endResult.add(subResult);
			}
				CCTFUtils.writeToSubTestReport(testName, mctResults);
				return endResult;
			}

			catch (Exception e) {
				// Reached by failures outside the per-MCT catch, such as CloudClient setup, zip
				// import or listing, or name filtering.
				overallResult.setSuccess(false);
				overallResult.setMessageToLog(e.getMessage());
				overallResult.setThrowable(e);
				endResult.add(overallResult);
			}
			return endResult;
		}

		/**
		 * The include list, when set, takes precedence and the exclude list is then ignored.
		 * Included names keep the include list's order, and names not in the zip are only logged.
		 * Example: names [a,b,c] and include " c, x" give [c] plus a warning for x.
		 */
		private List<String> getMctNamesToExecute(List<String> mctNames, String mctListToInclude,
			String mctListToExclude) {
			List<String> mctListToExecute = new ArrayList<String>();
			String[] mctArr = null;
			if (!CCTFUtils.isEmptyOrNull(mctListToInclude)) {
				// execute mct's given in include list
				mctArr = mctListToInclude.split(",");
				for (String s : mctArr) {
					s = s.trim();
					if (mctNames.contains(s)) {
						mctListToExecute.add(s);
					}else{
						CCTFUtils.logger.warn(s + " is not available in " + ZipFile + " to execute");
					}

				}
				return mctListToExecute;
			}
			if (!CCTFUtils.isEmptyOrNull(mctListToExclude)) {
				// ignore mct name's which is in exclude list.
				mctArr = mctListToExclude.split(",");
				mctListToExecute.addAll(mctNames);
				for (String s : mctArr) {
					s = s.trim();
					// List.remove drops only the first matching name, so exclude "b" on [a,b,c]
					// gives [a,c].
					mctListToExecute.remove(s);
				}
				return mctListToExecute;
			}
			// execute all mct's whatever available in import.
			mctListToExecute.addAll(mctNames);
			return mctListToExecute;
		}

		/**
		 * Fills OutputFile in one of three ways. The connector under test is read through
		 * CCIClient. Any other connector except CSVFile goes through an extra IICS copy task. A
		 * CSVFile target's file is read directly.
		 */
		private void validateData(Params testData, CloudClient cloud, String tgtConnectionInstance, String mctName)
			throws Exception {
			if (!tgtConnectionInstance.equalsIgnoreCase("CSVFile") && 
				tgtConnectionInstance.equalsIgnoreCase(connectionInstanceName)) {
			CCTFUtils.logger.info("ReadBack through CCTF");
			// The constructor has to run before the static init, reader, writeDataToFile and
			// deinit calls, in that order. An empty target is only logged, and writeDataToFile
			// still runs.
			new CCIClient(AdpID, NMOType);
				CCIClient.init(testData);
				ArrayList<Object[]> records = CCIClient.reader(false);
				if (records == null || records.isEmpty()) {
					CCTFUtils.logger.warn("Target is empty");
				}
				CCIClient.writeDataToFile(records);
				CCIClient.deinit();
			}
			else if(!tgtConnectionInstance.equalsIgnoreCase("CSVFile")  && 
				!tgtConnectionInstance.equalsIgnoreCase(connectionInstanceName)) {
			CCTFUtils.logger.info("ReadBack through IICS");
			String tgtConnectionName = testData.getTestParams().get("ConnectionName");
			RecordInfo tgtRecordInfo = (RecordInfo) ((Map) testData.getAttributeParams()
					.get("OtherParamaters")).get("SourceRecordInfo");
			// A verification object resolved here replaces the SourceRecordInfo set for the
			// target.
			if (verificationObject != null) {
				String[] tgtObjArray = CCTFUtils.objectNameResolver(verificationObject);
				tgtRecordInfo = new RecordInfo(tgtObjArray);
			}
				// Reads with the test-level ReaderProperty, not the per-target property.
				cloudReader(mctName, testData, tgtConnectionName, tgtConnectionInstance, tgtRecordInfo,
						this.ReaderPropName);
				}
				else {
			CCTFUtils.logger.info("Reading Target File");
			// The output file is created before the agent file's lines are appended to it.
			WriteFile.createFile(OutputFile);
				String targetDirPath = testData.getTestParams().get("FFDirPath");
				// Without FFDirPath the default directory and the object name are joined with no
				// separator added; with FFDirPath the client's file separator is inserted.
				String tgtFile = (targetDirPath == null) ? (cloud.getDefaultFFDir() + (testData.getTestParams().get("targetObject")))
						: targetDirPath + cloud.getFileSeperator()
						+ (testData.getTestParams().get("targetObject"));
				String defaultTgtLoc = cloud.getDefaultFFDir() + (testData.getTestParams().get("targetObject"));
				readTargetFromAgent(cloud, tgtFile, defaultTgtLoc);
			}
		}

		/**
		 * Picks the agent from the product configuration and checks the pod URL, the agent list
		 * and the credentials; each failed check throws a RuntimeException.
		 */
		private void populateAgentInfo(Params testData) {
			CTF ctfModel = CCTFUtils.getConf().getCtfModel();
		CTF.Products.CloudSecureAgent cloudAgent = ctfModel.getProducts().getCloudSecureAgent();
		this.podbaseURL = cloudAgent.getPodURL();
		if (podbaseURL == null || podbaseURL.trim().isEmpty()){
			throw new RuntimeException("[podbaseURL] is missing or empty.");
	}
	if (cloudAgent.getAgent() == null || cloudAgent.getAgent().size() <= 0) {
			throw new RuntimeException("Missing Service Information.");
		}
		// The first agent whose default flag parses as true is chosen, otherwise the first in the
		// list. Example: flags [null, "false", "true"] choose the third agent.
		this.agent = cloudAgent.getAgent().get(0);
		for (Agent serv : cloudAgent.getAgent()) {
			if (serv.isDefault() != null) {
				if (Boolean.valueOf(serv.isDefault())) {
					this.agent = serv;
					break;
			}
		}
	}
	if (agent.getUser() == null || agent.getUser().trim().isEmpty()) {
		throw new RuntimeException("Default Agent [userName] is missing or empty.");
		}
	if(agent.getPassword() == null || agent.getPassword().trim().isEmpty()) {
			throw new RuntimeException("Default Agent [Password] is missing or empty.");
	}
		// Later steps read the agent's SSH settings from these test parameters.
		Map<String, String> testParams = testData.getTestParams();
		testParams.put("agentName", agent.getName());
		testParams.put("sshHost", agent.getSshHost());
		testParams.put("sshUser", agent.getSshUser());
		testParams.put("sshPassword", agent.getSshPassword());
		testData.setTestParams(testParams);
	}

	/**
	 * Builds and runs a task named mctName + "_CloudRead" that copies the given object into the
	 * default flat-file object, then pulls that file into OutputFile.
	 */
	public void cloudReader(String mctName, Params testData, String connectionName, String connectionInstanceName,
			RecordInfo RecordInfo, String ReaderPropName) throws Exception {
			String testName = mctName +"_CloudRead";
			// This connectionInstanceName is the parameter; configureSource looks up the
			// connection with the field of the same name.
			if (connectionInstanceName != null && !connectionInstanceName.isEmpty()) {
			CloudClient cloud = new CloudClient(podbaseURL, this.agent.getUser(), this.agent.getPassword(), false);
			cloud.init(agent.getGroupName(), this.agent.getName());
			configureSource(testData, cloud, RecordInfo, connectionName, ReaderPropName);
			configureTarget(testData, cloud);
			cloud.addMappingParam("mappingParams");
			Map<String, String> sessionProperties = new HashMap();
			cloud.runTask(sessionProperties, testName, testData);

			String targetDirPath = testData.getTestParams().get("FFDirPath");
			// The copy task writes to the default flat-file object, so that file is what gets read
			// back.
			String tgtFile = (targetDirPath == null) ? (cloud.getDefaultFFDir() + cloud.getDefaultFFObject())
					: targetDirPath + cloud.getFileSeperator() + cloud.getDefaultFFObject();

			String defaultTgtLoc = cloud.getDefaultFFDir() + cloud.getDefaultFFObject();
			readTargetFromAgent(cloud, tgtFile, defaultTgtLoc);
	} else {
			throw new CTFException("IICSConnectorDisplayName param is mandatory to run IICS PATs.");
	}
	}

	/**
	 * Adds the object to read as the task's source, using the connection and reader attribute maps
	 * named by connectionName and ReaderPropName.
	 */
	private void configureSource(Params testData, CloudClient cloud, RecordInfo RecordInfo1, String connectionName,
			String ReaderPropName) throws Exception {
			HashMap connectionAttrMap = new HashMap((Map) testData.getAttributeParams().get(connectionName));
			HashMap srcAttrMap = new HashMap((Map) testData.getAttributeParams().get(ReaderPropName));

			String sourceDataFormat = testData.getTestParams().get("dataFormat");
			String srcFlatFormatConfig = testData.getTestParams().get("flatFormatConfig");
			Map<String, Object> srcFlatDFCAttrMap = (Map) testData.getAttributeParams().get(srcFlatFormatConfig);

			this.flatDFCAttrMap = new HashMap();
			if (srcFlatDFCAttrMap == null) {
			srcFlatDFCAttrMap = new HashMap();
	}
		// Each option value is turned into a string, so an Integer 1 becomes "1". A missing
		// options map leaves this field empty.
		for (String key : srcFlatDFCAttrMap.keySet()) {
			this.flatDFCAttrMap.put(key, "" + ((Map) testData.getAttributeParams().get(srcFlatFormatConfig)).get(key));
	}
	HashMap<String, String> sourceFlatDFCAttrMap = (HashMap) this.flatDFCAttrMap;
	// The empty-name check comes before the connection lookup, which would otherwise run with an
	// empty name.
	if (connectionName.isEmpty()) {
		throw new Exception("connection name is empty. Must provide to create IICS tasks.");
	}
		String srcConId = cloud.getConnectionId(connectionName, connectionAttrMap, this.connectionInstanceName);
		if (srcConId == null) {
		throw new Exception("Failed to create source connection.");
	}
			cloud.addSourceParam(srcConId, RecordInfo1.getIICSObjectName(), srcAttrMap, null, null, false, null, null,
					null, false, null, false, null, sourceDataFormat, null, sourceFlatDFCAttrMap, null, testData);
    }

		/**
		 * Makes the task's target the default flat-file object, written with Insert, on a
		 * flat-file connection built from the FF* test parameters.
		 */
		private void configureTarget(Params testData, CloudClient cloud) throws Exception {
		String tgtConId = cloud.getFFConnectionId(testData.getTestParams().get("FFConnName"),
				testData.getTestParams().get("FFDirPath"),
				testData.getTestParams().get("FFCodePage"),
				testData.getTestParams().get("FFDateFormat"));
		if (tgtConId == null) {
			throw new Exception("Failed to create target Flatfile connection.");
	}
	cloud.addTargetParam("Target", true, tgtConId, cloud.getDefaultFFObject(), null, "Insert", null, null, null, null,
				null, testData);
	}

		/**
		 * Copies the target file into OutputFile, turning each line into the CCTF standard form.
		 * When the agent has an SSH host or Docker name, the file is first downloaded to the local
		 * build directory; otherwise tgtFile is opened locally as given.
		 */
		private void readTargetFromAgent(CloudClient cloud, String tgtFile, String defaultTgtLoc) throws Exception {
			int count = 0;
			if (((agent.getSshHost() != null) && (!agent.getSshHost().isEmpty()))
				|| ((agent.getDockerName() != null) && (!agent.getDockerName().isEmpty()))) {
			String localTgtFile = cloud.getDefaultFFBuildDir() + cloud.getDefaultFFObject();
			// A Docker name takes precedence over plain SSH. Only the Docker download also gets
			// the default location.
			if ((agent.getDockerName() != null) && (!agent.getDockerName().isEmpty())) {
				Scp.Download(tgtFile, localTgtFile, defaultTgtLoc, agent.getSshHost(), agent.getSshUser(),
						agent.getSshPassword(), agent.getDockerName());
				} else if (((agent.getSshHost() != null) && (!agent.getSshHost().isEmpty()))
						&& ((agent.getSshUser() != null) && (!agent.getSshUser().isEmpty()))
						&& ((agent.getSshPassword() != null) && (!agent.getSshPassword().isEmpty()))) {
					Scp.Download(tgtFile, localTgtFile, agent.getSshHost(), agent.getSshUser(), agent.getSshPassword());
				} else {
				// Without a download there is no current file to read, so the read-back stops.
				System.err.println("SSH host/user/password is not valid. Hence ignored.");
				throw new CTFException("SSH host/user/password is not valid.");
				}

				// The downloaded file is always saved under the default flat-file object name,
				// even when tgtFile names a CSV target.
				tgtFile = localTgtFile;
			}
			BufferedReader br= new BufferedReader(new InputStreamReader(new FileInputStream(tgtFile),StandardCharsets.UTF_8));
			try {
			String sCurrentLine;
				// the first line is the header and is skipped
				while ((sCurrentLine = br.readLine()) != null) {
				if(++count == 1) {
					continue;
					}
				sCurrentLine = CCTFUtils.changeIICSOutputToCCTFStandard(sCurrentLine);
				WriteFile.writeStr(OutputFile, sCurrentLine);
				}
			} finally {
				br.close();
			}
		}

		/**
		 * Lists MCT names from a local zip. Entries whose path contains both "Explore" and "MTT"
		 * count, and each name is the last path segment up to its first dot.
		 */
		public List<String> getMCTFromZip(String zipFileName) throws IOException {

			ZipFile zipFile = new ZipFile(zipFileName);
				List<String> mctNames = new ArrayList<>();
			try {
				Enumeration<? extends ZipEntry> entries = zipFile.entries();
				while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
					String mctZipPath = entry.getName();
					if (mctZipPath.contains("Explore") && mctZipPath.contains("MTT")) {
					String[] taskNamePath = mctZipPath.split("/");
					String taskName = taskNamePath[taskNamePath.length - 1];
					// Example: "Explore/p/m_load.MTT.json" gives the segment "m_load.MTT.json" and
					// the name "m_load".
					String mct = taskName.split("\\.", 2)[0];
					
					mctNames.add(mct);
					}
				}
			} finally {
				// The zip is closed in finally, so it is released even if an entry name cannot be
				// parsed.
				zipFile.close();
			}
			return mctNames;
			}
		}
