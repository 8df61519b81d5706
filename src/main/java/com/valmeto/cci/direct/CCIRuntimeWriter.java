/*
 * Runs a TestNG write test once for each registered write implementation. A factory builds one
 * instance per class, and a before-method hook names each test and skips it after a global
 * connection failure. The test method then validates the suite XML parameters, gathers attribute
 * settings into a nested map, builds and resolves a product Params object, and hands it to the
 * implementation's write method. The returned Result is checked against the expected status and
 * message taken from the parameters. Each validation failure ends the test through Assert.fail, so
 * the order of the checks decides which message is reported.
 */
package com.valmeto.cci.direct;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.ctf.models.Params;
import com.valmeto.ctf.product.CTFWrite;
import com.valmeto.ctf.product.Functionality;
import com.valmeto.ctf.product.ProductListeners;
import com.valmeto.ctf.product.Products;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.testng.InitialParameterResolver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.InvalidPropertiesFormatException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.testng.Assert;
import org.testng.ITest;
import org.testng.ITestContext;
import org.testng.SkipException;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Factory;
import org.testng.annotations.Test;

public class CCIRuntimeWriter implements ITest {

	/**
	 * The write implementation this instance drives. It stays null for the placeholder instance
	 * that factoryMethod creates when no write class is registered, and write then passes without
	 * doing any work.
	 */
	private Class classToRun;
	/**
	 * Set by testData before each test method and returned by getTestName, so the report shows the
	 * method name and, when there is one, the implementation's simple name.
	 */
	private String mTestCaseName;

	/**
	 * Used only for the placeholder instance that has no implementation class.
	 */
	CCIRuntimeWriter() {
	}

	/**
	 * Each registered write class gets its own instance, so TestNG runs write once per class.
	 */
	CCIRuntimeWriter(Class c) {
		classToRun = c;
	}

	/**
	 * Runs before every test method, even when groups would exclude it. The name is set first, so
	 * a test skipped by the check below still carries a readable name. For a class named MyWriter
	 * the name becomes "RuntimeWriter : write (MyWriter)".
	 */
	@BeforeMethod(alwaysRun = true)
	public void testData(Method method) {

		if (classToRun != null) {
			mTestCaseName = String.format("RuntimeWriter : %s (%s)",
					method.getName(), classToRun.getSimpleName());
		} else
			mTestCaseName = String.format("RuntimeWriter : %s",
					method.getName());

		// A shared flag in CCTFUtils. Once it is set, each later test in this class is reported as
		// skipped rather than failed.
		if (CCTFUtils.connectionEnvFailure) {
			throw new SkipException(
					"Connection could not be established due to netwoprk/reosurce error. Hence, skipping other testcases");
		}
	}

	/**
	 * TestNG calls this for the name shown in reports. It returns null if testData has not run
	 * yet.
	 */
	@Override
	public String getTestName() {
		return mTestCaseName;
	}
	/**
	 * Returns null when the core parameters are acceptable, otherwise a message that lists the
	 * values; write passes the result to assertMissingParams. The outer test requires adapID,
	 * nmoType, ConnectionName, targetObject, and either sourceObject or query.
	 */
	private String hasValidParams(Map<String, String> params) {
		String message = null;
		if (params.get("adapID") != null && params.get("nmoType") != null && params.get("ConnectionName") != null
				&& (params.get("sourceObject") != null || params.get("query") != null) && params.get("targetObject") != null)
		{
			// When all four reader and writer settings are present, the only remaining check is
			// that ConnectionName, WriterProperty, ReaderProperty and TargetConnection are not
			// still parameter references.
			if (params.get("readOp") != null && params.get("writeOp") != null && params.get("ReaderProperty") != null && params.get("WriterProperty") != null)
			{
				// The pattern matches a whole string shaped like "$_EP{name}" or "$_PP{name}",
				// meaning a value still holding a parameter reference. matches() tests the entire
				// input, here each value in turn.
				if (CCTFUtils.isParamReference(params.get("ConnectionName"), params.get("WriterProperty"), params.get("ReaderProperty"), params.get("TargetConnection"))) {
					message = String.format("Value cannot be parameters for [%s=%s %s=%s %s=%s %s=%s].", "ConnectionName", params.get("ConnectionName"),
							"WriterProperty", params.get("WriterProperty"), "ReaderProperty", params.get("ReaderProperty"), "TargetConnection", params.get("TargetConnection"));
				}
			}
			else
			{
				// When readOp, writeOp, ReaderProperty or WriterProperty is missing, the
				// parameters can pass only for a MultipleTargets test.
				if (params.get("MultipleTargets") != null)
				{
					// The outer condition already guarantees adapID, nmoType, ConnectionName and
					// targetObject. So here the message is produced only when sourceObject or
					// ReaderProperty is missing, which means a query-based test with no
					// sourceObject fails at this point.
					if ( params.get("adapID")==null || params.get("nmoType")==null || params.get("ConnectionName")==null || params.get("sourceObject")== null ||
							params.get("targetObject")== null || params.get("ReaderProperty")==null )
					{
						// The message lists nine parameters with their current values, showing
						// null for any that are absent, whichever one actually caused the failure.
						message = String.format("Missing required Parameter.One of [%s=%s, %s=%s, %s=%s, %s=%s, %s=%s, %s=%s,%s=%s, %s=%s, or %s=%s]","adapID",
								params.get("adapID"), "nmoType", params.get("nmoType"), "TargetConnection", params.get("TargetConnection"), "targetObject", params.get("targetObject"),
								"writeOp", params.get("writeOp"), "WriterProperty", params.get("WriterProperty"), "ConnectionName", params.get("ConnectionName"),
								"readOp", params.get("readOp"), "ReaderProperty", params.get("ReaderProperty"));
					}
				}
				else
					message = String.format("Missing required Parameter.One of [%s=%s, %s=%s, %s=%s, %s=%s, %s=%s, %s=%s,%s=%s, %s=%s, or %s=%s]","adapID",
						params.get("adapID"), "nmoType", params.get("nmoType"), "TargetConnection", params.get("TargetConnection"), "targetObject", params.get("targetObject"),
						"writeOp", params.get("writeOp"), "WriterProperty", params.get("WriterProperty"), "ConnectionName", params.get("ConnectionName"),
						"readOp", params.get("readOp"), "ReaderProperty", params.get("ReaderProperty"));
			}
		}
		else
		{
			// Reached when any core identifier is missing, or when both sourceObject and query are
			// missing.
			message = String.format("Missing required Parameter.One of [%s=%s, %s=%s, %s=%s, %s=%s, %s=%s, %s=%s,%s=%s, %s=%s, or %s=%s]","adapID",
					params.get("adapID"), "nmoType", params.get("nmoType"), "TargetConnection", params.get("TargetConnection"), "targetObject", params.get("targetObject"),
					"writeOp", params.get("writeOp"), "WriterProperty", params.get("WriterProperty"), "ConnectionName", params.get("ConnectionName"),
					"readOp", params.get("readOp"), "ReaderProperty", params.get("ReaderProperty"));
		}
		return message;
	}

	/**
	 * Checks each named parameter in list order and returns the first problem found, or null. Each
	 * name gets three checks: it is present in params, its whole value is not a reference such as
	 * "$_EP{x}", and it is not empty in the current XML test. For [LookupConnection,
	 * LookupReaderProperty, lookupObject] with LookupConnection absent, the result is "Missing
	 * required Parameter [LookupConnection]" and the later names are never examined.
	 */
	private String validateTestParameters(ITestContext testContext,Map<String, String> params, List<String> paramNamesList)
	{
		String message;
		for(String parameter: paramNamesList)
		{
			if(params.get(parameter)==null)
			{
				message = String.format("Missing required Parameter [%s]", parameter);
				return message;
			}
			// matches() must cover the whole value, so "$_PP{a}" is rejected as a reference while
			// "x$_PP{a}" passes this check.
			String pattern = "\\$_[E,P]P\\{(.*?)}";
			Pattern p1 = Pattern.compile(pattern);
			Matcher m1 = p1.matcher(params.get(parameter));
			if (m1.matches()) {
				message = String.format("Value cannot be parameters for [%s=%s].", parameter, params.get(parameter));
				return message;
			}

			// Reads the value again from the XML test rather than from params. Every caller here
			// passes that same test's full parameter map, so this step catches values that are
			// present but empty.
			if(CCTFUtils.isEmptyOrNull(testContext.getCurrentXmlTest().getParameter(parameter))) {
				message = String.format("Test parameter [%s] value cannot be empty.", parameter);
				return message;
			}
		}

		// Every name passed all three checks.
		return null;
	}

	/**
	 * Validates the target-side parameters needed when the test has a SourceAdapID. It returns
	 * null when all six are present and none is a parameter reference; otherwise it returns a
	 * message listing all six current values.
	 */
	private String hasValidPDOParams(Map<String, String> params) {
		String message = null;
		if (params.get("TargetAdapID") != null && params.get("TargetNMOType") != null && params.get("TargetReadOp") != null
				&& params.get("TargetWriteOp") != null && params.get("TargetReaderProperty") != null && params.get("SessionProperties") != null)
		{
			if (CCTFUtils.isParamReference(params.get("TargetAdapID"), params.get("TargetNMOType"), params.get("TargetReadOp"), params.get("TargetWriteOp"), params.get("TargetReaderProperty"), params.get("SessionProperties"))) {
				message = String.format("Value cannot be parameters for [%s=%s, %s=%s, %s=%s, %s=%s, %s=%s, %s=%s].", "TargetAdapID",
						params.get("TargetAdapID"), "TargetNMOType", params.get("TargetNMOType"), "TargetReadOp", params.get("TargetReadOp"),"TargetWriteOp", params.get("TargetWriteOp"),
						"TargetReaderProperty", params.get("TargetReaderProperty"),"SessionProperties", params.get("SessionProperties"));
			}
		}
		else
		{
			// A single missing parameter among the six is enough to produce this message.
			message = String.format("Missing required Parameters for PDO. One/More of [%s=%s, %s=%s, %s=%s, %s=%s, %s=%s, %s=%s]","TargetAdapID",
					params.get("TargetAdapID"), "TargetNMOType", params.get("TargetNMOType"), "TargetReadOp", params.get("TargetReadOp"), "TargetWriteOp",
					params.get("TargetWriteOp"),"TargetReaderProperty", params.get("TargetReaderProperty"),"SessionProperties", params.get("SessionProperties"));
		}
		return message;
	}

	/**
	 * Turns a validation result into a test outcome. Null does nothing; any message fails the test
	 * through the AssertionError thrown by Assert.fail, which also stops write at the call site.
	 */
	private void assertMissingParams(String missingParams)
	{
		if(missingParams!= null) {
			Assert.fail(missingParams);
			return;
		}
	}

	/**
	 * TestNG injects the context, and its current XML test supplies every parameter read below.
	 * The steps run in a fixed order: skip checks, parameter validation, attribute collection,
	 * building and resolving Params, deriving record information, then the write and the
	 * comparison.
	 */
	@Test
	public void write(ITestContext testContext)   {
		// The placeholder instance still reports a pass, so the suite shows the test instead of
		// leaving it out.
		if (classToRun == null) {
			CCTFUtils.logger.info(String.format(
					"Nothing to Execute. Test [%s] Not supported for the product",
					testContext.getName()));
			Assert.assertTrue(true, "Test Not supported for the product");
			return;
		}

		//If connection could not be established due to either network or resource error,skip the testcase since connection failed.
		String srcConnectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
		String tgtConnectionName = testContext.getCurrentXmlTest().getParameter("TargetConnection");

		// A source or target connection on the shared skip list is enough to skip the test.
		if(CCTFUtils.connectionsToSkip.contains(srcConnectionName) || CCTFUtils.connectionsToSkip.contains(tgtConnectionName)) {
			CCTFUtils.logger.info("Skipping the testcase " + testContext.getName() + " since the connections used in the testcase could not be established");
			throw new SkipException("Connection could not be established due to network/resource error. Hence, skipping the testcase " + testContext.getName());
		}

		// getAllParameters returns the full parameter map of the current XML test. A failure here
		// ends the test before anything else runs.
		String missingParams = hasValidParams(testContext.getCurrentXmlTest().getAllParameters());
		assertMissingParams(missingParams);

		if (testContext.getCurrentXmlTest().getParameter("SourceAdapID") != null)
		{ // Check for missing PDO parameters only when @SourceAdapID is present
			String missingPDOParams = hasValidPDOParams(testContext.getCurrentXmlTest().getAllParameters());
			assertMissingParams(missingPDOParams);
			// Runs only after the PDO parameters pass validation, and before any attribute
			// collection below.
			new InitialParameterResolver().onRestart(CCTFUtils.suite,false);
		}

		CCTFUtils.logger.info("Executing Test case: " + testContext.getName());

		// Default used when verifyMessage is absent.
		String expectedMessage = ".*";
		boolean expectedStatus = true;
		boolean AutoMatchFields;

		if (testContext.getCurrentXmlTest().getParameter("verifyMessage") != null)
			expectedMessage = testContext.getCurrentXmlTest().getParameter("verifyMessage");
		// Any value other than SUCCESS, compared without regard to case, makes the expected status
		// false, so "FAILED" and "error" behave the same way.
		if (testContext.getCurrentXmlTest().getParameter("expectedStatus") != null)
			expectedStatus = "SUCCESS".equalsIgnoreCase((testContext.getCurrentXmlTest().getParameter("expectedStatus")));

		// Boolean.parseBoolean returns false for null or for any text other than true, so an
		// absent AutoMatchFields means false.
		AutoMatchFields = Boolean.parseBoolean(testContext
				.getCurrentXmlTest().getParameter("AutoMatchFields"));
		CCTFUtils.logger.info(String.format("Started [%s][%s]",
				testContext.getName(), classToRun.getName()));
		String AdpID = testContext.getCurrentXmlTest().getParameter(
				"adapID");
		// The adapter id selects the configuration later used to place the baseline and target
		// output files.
		CCTFConf config = CCTFUtils.init(AdpID);
		Map<String, Map<String, Object>> attributeParams = new HashMap<String, Map<String, Object>>();
		// prd can be null. In that case productParams stays null and is passed to resolve as null.
		Products prd = Products.getProductForListner(classToRun);
		Params productParams = null;
		if (prd != null && prd.getPrePostExecutor() != null) {
			productParams = prd.getPrePostExecutor().getProductParam();
		}
		String connectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
		// Each attributePopulator call passes one parameter value together with the category label
		// it belongs to. Several parameters share a label; for example, the four fixed-width
		// configs all go under fixedWidthConfig.
		CCTFUtils.attributePopulator(attributeParams, connectionName, "connection");

		String flatConfig = testContext.getCurrentXmlTest().getParameter(
				"flatFormatConfig");
		CCTFUtils.attributePopulator(attributeParams, flatConfig, "flatFormatConfig");

		String fixedWidthConfig = testContext.getCurrentXmlTest().getParameter(
				"fixedWidthConfig");
		CCTFUtils.attributePopulator(attributeParams, fixedWidthConfig, "fixedWidthConfig");

		String srcFixedWidthConfig = testContext.getCurrentXmlTest().getParameter(
				"srcFixedWidthConfig");
		CCTFUtils.attributePopulator(attributeParams, srcFixedWidthConfig, "fixedWidthConfig");

		String src2FixedWidthConfig = testContext.getCurrentXmlTest().getParameter(
				"src2FixedWidthConfig");
		CCTFUtils.attributePopulator(attributeParams, src2FixedWidthConfig, "fixedWidthConfig");

		String tgtFixedWidthConfig = testContext.getCurrentXmlTest().getParameter(
				"tgtFixedWidthConfig");
		CCTFUtils.attributePopulator(attributeParams, tgtFixedWidthConfig, "fixedWidthConfig");

		String colList = testContext.getCurrentXmlTest().getParameter(
				"fixedWidthColumns");
		if (colList != null) {
			// The list is split on bare commas without trimming, so "id,name" gives two columns
			// while "id, name" gives "id" and " name". The three lists below behave the same way.
			String[] colArray = colList.split(",");
			for (int j = 0; j < colArray.length; j++) {
				String column = colArray[j];
				CCTFUtils.attributePopulator(attributeParams, column, "fixedWidthColumns");
			}
		}

		String colListSrc = testContext.getCurrentXmlTest().getParameter(
				"srcFixedWidthColumns");
		if (colListSrc != null) {
			String[] colArray = colListSrc.split(",");
			for (int j = 0; j < colArray.length; j++) {
				String column = colArray[j];
				CCTFUtils.attributePopulator(attributeParams, column, "fixedWidthColumns");
			}
		}

		String colListSrc2 = testContext.getCurrentXmlTest().getParameter(
				"src2FixedWidthColumns");
		if (colListSrc2 != null) {
			String[] colArray = colListSrc2.split(",");
			for (int j = 0; j < colArray.length; j++) {
				String column = colArray[j];
				CCTFUtils.attributePopulator(attributeParams, column, "fixedWidthColumns");
			}
		}

		String colListTgt = testContext.getCurrentXmlTest().getParameter(
				"tgtFixedWidthColumns");
		if (colListTgt != null) {
			String[] colArray = colListTgt.split(",");
			for (int j = 0; j < colArray.length; j++) {
				String column = colArray[j];
				CCTFUtils.attributePopulator(attributeParams, column, "fixedWidthColumns");
			}
		}

		// flatConfig is reused for the source and target flat configs. Both go under the same
		// flatFormatConfig label as the generic one.
		flatConfig = testContext.getCurrentXmlTest().getParameter(
				"sourceFlatFormatConfig");
		CCTFUtils.attributePopulator(attributeParams, flatConfig, "flatFormatConfig");

		flatConfig = testContext.getCurrentXmlTest().getParameter(
				"targetFlatFormatConfig");
		CCTFUtils.attributePopulator(attributeParams, flatConfig, "flatFormatConfig");
		String ReaderPropName = testContext.getCurrentXmlTest().getParameter(
				"ReaderProperty");
		// The extra flag is true only for the IICS and AtScale products. Calling equals on the
		// constant gives false when prd is null.
		CCTFUtils.attributePopulator(attributeParams, ReaderPropName, "read", Products.IICS.equals(prd) || Products.AtScale.equals(prd));
		String sqlTxCallPropName = testContext
				.getCurrentXmlTest().getParameter("sqlTxCallProperty");
		CCTFUtils.attributePopulator(attributeParams, sqlTxCallPropName, "call", Products.IICS.equals(prd) || Products.AtScale.equals(prd));

		String IICSParams = testContext
				.getCurrentXmlTest().getParameter("IICSPARAM");
		CCTFUtils.attributePopulator(attributeParams, IICSParams, "IICSPARAM");

		String editSourceMetadata = testContext
				.getCurrentXmlTest().getParameter("editSourceMetadata");
		if (!CCTFUtils.isEmptyOrNull(editSourceMetadata)) {
			// Unlike the column lists, field lists are split on a comma followed by a space, so
			// "a, b" gives two fields but "a,b" stays one.
			String[] srcFields = editSourceMetadata.split(", ");

			for (String field : srcFields) {
				CCTFUtils.attributePopulator(attributeParams, field, "sourcefield");

			}
		}

		String editTargetMetadata = testContext
				.getCurrentXmlTest().getParameter("editTargetMetadata");
		if (!CCTFUtils.isEmptyOrNull(editTargetMetadata)) {
			String[] tgtFields = editTargetMetadata.split(", ");
			for (String field : tgtFields) {
				CCTFUtils.attributePopulator(attributeParams, field, "targetfield");
			}
		}
		// A lookup test must name its connection and reader property, plus either lookupObject or
		// lookupCustomQuery.
		if (testContext.getCurrentXmlTest().getParameter("lookupTx") != null) {
			List<String> params = new ArrayList<String>();
			params.add("LookupConnection");
			params.add("LookupReaderProperty");
			params.add("lookupObject");
			String missingParamsLkp = validateTestParameters(testContext,testContext.getCurrentXmlTest().getAllParameters(),params);
			// The fallback applies when the first problem found concerns lookupObject; a missing
			// LookupConnection or LookupReaderProperty is reported directly. If lookupCustomQuery
			// is also missing, the message reads "Missing required Parameter [lookupCustomQuery]or
			// [lookupObject]".
			if(missingParamsLkp!= null && missingParamsLkp.contains("lookupObject")){
				params.clear();
				params.add("lookupCustomQuery");
				missingParamsLkp = validateTestParameters(testContext,testContext.getCurrentXmlTest().getAllParameters(),params);
				if(missingParamsLkp != null){
					missingParamsLkp = missingParamsLkp + "or [lookupObject]";
				}
			}
			assertMissingParams(missingParamsLkp);

			String lookupReaderProp = testContext
					.getCurrentXmlTest().getParameter("LookupReaderProperty");
			// The lookup reader property and lookup transformation always pass true for the flag,
			// whatever the product.
			CCTFUtils.attributePopulator(attributeParams, lookupReaderProp, "read", true);
			String lookupTx = testContext.getCurrentXmlTest().getParameter(
					"lookupTx");
			CCTFUtils.attributePopulator(attributeParams, lookupTx, "lookupTx", true);
			String lookupConnectionName = testContext
					.getCurrentXmlTest().getParameter("LookupConnection");
			CCTFUtils.attributePopulator(attributeParams, lookupConnectionName, "connection");
		}
		// When a SourceAdapID is present, the writer property, target connection and target reader
		// property are not added here.
		if(testContext.getCurrentXmlTest().getParameter("SourceAdapID") == null) {
			String WriterPropName = testContext.getCurrentXmlTest().getParameter(
					"WriterProperty");
			CCTFUtils.attributePopulator(attributeParams, WriterPropName, "write", Products.IICS.equals(prd) || Products.AtScale.equals(prd));
			String targetConnection = testContext.getCurrentXmlTest()
					.getParameter("TargetConnection");
			// A test with no TargetConnection writes through the source connection.
			if (targetConnection == null) {
				targetConnection = connectionName;
			}
			CCTFUtils.attributePopulator(attributeParams, targetConnection, "connection");

			String targetReaderPropName = testContext.getCurrentXmlTest().getParameter(
					"TargetReaderProperty");
			CCTFUtils.attributePopulator(attributeParams, targetReaderPropName, "read",Products.IICS.equals(prd) || Products.AtScale.equals(prd));

		}
		
		CCTFUtils.logger.info("Attributes relevant to the current test have been fetched");
		// This map is stored under "OtherParamaters" and later extended through
		// getAttributeParams().get("OtherParamaters").
		Map<String, Object> otherParams = new HashMap<String, Object>();
		otherParams.put("TestName",testContext.getName());
		otherParams.put("Product", prd);
		attributeParams.put("OtherParamaters", otherParams);
		// This entry is added after the map was stored in attributeParams. Because it is the same
		// map object, the entry is still included when Params is built below.
		otherParams.put("AutoMatchFields",AutoMatchFields);

		com.valmeto.ctf.product.Params testdata = new com.valmeto.ctf.product.Params(
				testContext.getCurrentXmlTest().getAllParameters(),
				attributeParams);

		// Called before any of the getTestParams reads below, with the product parameters or null.
		testdata.resolve(productParams);

		// Checked after resolution, because the two options cannot be used together.
		if(testdata.getTestParams().get("PortsToConnect") != null && testdata.getTestParams().get("PortsToDisconnect") != null) {
			CCTFUtils.logger.warn("PortsToConnect and PortsToDisconnect cannot be used together");
			Assert.fail("PortsToConnect and PortsToDisconnect cannot be used together");
			return;
		}
		RecordInfo sourceRecordInfo = null;
		if(testdata.getTestParams().get("sourceObject")!=null) {
			String sourceObjectName	=(testdata.getTestParams().get("sourceObject"));
			String[] sourceObjectNameArray = CCTFUtils.objectNameResolver(sourceObjectName);
			sourceRecordInfo=new RecordInfo(sourceObjectNameArray);
		}

		// When both sourceObject and IICSCustomQueryObjects are set, the custom query objects win
		// because this assignment comes second. When neither is set, SourceRecordInfo is stored as
		// null.
		if(testdata.getTestParams().get("IICSCustomQueryObjects")!=null) {
			String sourceObjectName	=(testdata.getTestParams().get("IICSCustomQueryObjects"));
			String[] sourceObjectNameArray = CCTFUtils.objectNameResolver(sourceObjectName);
			sourceRecordInfo=new RecordInfo(sourceObjectNameArray);
		}

		String targetObjectName=(testdata.getTestParams().get("targetObject"));
		String[] targetObjectNameArray = CCTFUtils.objectNameResolver(targetObjectName);
		RecordInfo targetRecordInfo=new RecordInfo(targetObjectNameArray);

		// When verificationObject is absent, verification uses the target object's name.
		String verificationObjectName= testdata.getTestParams().get("verificationObject")!=null? testdata.getTestParams().get("verificationObject") :targetObjectName;
		String[] verificationObjectNameArray = CCTFUtils.objectNameResolver(verificationObjectName);
		RecordInfo verificationRecordInfo = new RecordInfo(verificationObjectNameArray);

		// An override target requires both overrideTargetObject and TargetReaderProperty to be
		// present, not parameter references, and not empty in the XML test. Its record information
		// is then added to the other-parameters map.
		if(testdata.getTestParams().containsKey("overrideTargetObject")){
			String overrideTargetObject = testdata.getTestParams().get("overrideTargetObject");
			List<String> dependentParams = Arrays.asList("overrideTargetObject","TargetReaderProperty");
			String missingParamsOverrideTgt = validateTestParameters(testContext,testContext.getCurrentXmlTest().getAllParameters(),dependentParams);
			assertMissingParams(missingParamsOverrideTgt);

			String[] overrideTargetObjectArray = CCTFUtils.objectNameResolver(overrideTargetObject);
			RecordInfo overrideTargetObjectRecordInfo = new RecordInfo(overrideTargetObjectArray);
			testdata.getAttributeParams().get("OtherParamaters").put("overrideTargetObjectRecordInfo",overrideTargetObjectRecordInfo);
		}

		// The SQL transformation parameters are required when sqlType is StoredProcedure or
		// SQLQuery, compared without regard to case.
		if((testdata.getTestParams().containsKey("sqlType") && "StoredProcedure".equalsIgnoreCase(testdata.getTestParams().get("sqlType")))
				||"SQLQuery".equalsIgnoreCase(testdata.getTestParams().get("sqlType"))){
			List<String> dependentParams = Arrays.asList("sqlTxObject","sqlTxConnection","sqlTxCallProperty");
			String missingParamsSQLTx = validateTestParameters(testContext,testContext.getCurrentXmlTest().getAllParameters(),dependentParams);
			assertMissingParams(missingParamsSQLTx);
		}

		if(testdata.getTestParams().containsKey("overrideSourceObject")){
			String overrideSourceObject = testdata.getTestParams().get("overrideSourceObject");

			List<String> dependentParams = Arrays.asList("overrideSourceObject","TargetReaderProperty");
			String missingParamsOverrideSrc = validateTestParameters(testContext,testContext.getCurrentXmlTest().getAllParameters(), dependentParams);
			assertMissingParams(missingParamsOverrideSrc);
			String[] overrideSourceObjectArray = CCTFUtils.objectNameResolver(overrideSourceObject);
			RecordInfo overrideSourceObjectRecorfInfo = new RecordInfo(overrideSourceObjectArray);
			testdata.getAttributeParams().get("OtherParamaters").put("overrideSourceObjectRecordInfo",overrideSourceObjectRecorfInfo);
		}

		// The override SQL object and sqlTxObject get no extra validation here. Their names are
		// only resolved into record information.
		if(testdata.getTestParams().containsKey("overrideSQLTxObject")){
			String overrideSQLTxObject= testdata.getTestParams().get("overrideSQLTxObject");
			String[] overrideSQLTxObjectArray = CCTFUtils.objectNameResolver(overrideSQLTxObject);
			RecordInfo overrideSQLTxObjectRecordInfo = new RecordInfo(overrideSQLTxObjectArray);
			testdata.getAttributeParams().get("OtherParamaters").put("overrideSQLTxObjectRecordInfo",overrideSQLTxObjectRecordInfo);
		}
		if(testdata.getTestParams().containsKey("sqlTxObject")){
			String procObjectName = testdata.getTestParams().get("sqlTxObject");
			String[] procObjectNameArray = CCTFUtils.objectNameResolver(procObjectName);
			RecordInfo procRecordInfo = new RecordInfo(procObjectNameArray);
			testdata.getAttributeParams().get("OtherParamaters").put("sqlTxObject",procRecordInfo);
		}
		// An absent value, or any text other than true, gives false.
		boolean isCreateTarget = Boolean.parseBoolean(testdata.getTestParams().get("createTarget"));
		String createTargetPath = testdata.getTestParams().get("createTargetPath");
		// createTargetPath goes through its own resolver rather than objectNameResolver.
		if(createTargetPath!=null){
			String[] createTargetPathArray = CCTFUtils.createTargetPathResolver(createTargetPath);
			RecordInfo createTargetPathRecordInfo = new RecordInfo(createTargetPathArray);
			testdata.getAttributeParams().get("OtherParamaters").put("createTargetPathRecordInfo",createTargetPathRecordInfo);
		}

		String OverwriteIICSSourceConnectorDisplayName = testdata.getTestParams().get("OverwriteIICSSourceConnectorDisplayName");
		if (!CCTFUtils.isEmptyOrNull(OverwriteIICSSourceConnectorDisplayName))
		{
			String sourceDataFormat = testdata.getTestParams().get("dataFormat");
			// A source connector override needs sourceFlatFormatConfig only for Flat data. With
			// any other dataFormat, no dependent parameter is checked.
			if (!CCTFUtils.isEmptyOrNull(sourceDataFormat) && sourceDataFormat.equalsIgnoreCase("Flat")) {
				List<String> dependentParams = Arrays.asList("dataFormat", "sourceFlatFormatConfig");
				String missingParamsSrcConnector = validateTestParameters(testContext, testContext.getCurrentXmlTest().getAllParameters(), dependentParams);
				assertMissingParams(missingParamsSrcConnector);
			}
		}

		String OverwriteIICSTargetConnectorDisplayName = testdata.getTestParams().get("OverwriteIICSTargetConnectorDisplayName");
		if (!CCTFUtils.isEmptyOrNull(OverwriteIICSTargetConnectorDisplayName))
		{
			// The list is copied into an ArrayList because Arrays.asList returns a fixed-size list
			// and add would throw. The flat format config is appended only for a Flat target.
			List<String> dependentParams = new ArrayList<String>(Arrays.asList("TargetReaderProperty","TargetConnection"));
			String targetDataFormat = testdata.getTestParams().get("TargetDataFormat");
			if (!CCTFUtils.isEmptyOrNull(targetDataFormat) && targetDataFormat.equalsIgnoreCase("Flat")) {
				dependentParams.add("targetFlatFormatConfig");
			}
			String missingParamsTgtConnector = validateTestParameters(testContext, testContext.getCurrentXmlTest().getAllParameters(), dependentParams);
			assertMissingParams(missingParamsTgtConnector);
		}

		targetObjectName.replaceAll("[^a-zA-Z0-9]", "_");

		// These four entries are stored only after all validation has passed, just before the
		// output files are chosen.
		testdata.getAttributeParams().get("OtherParamaters").put("SourceRecordInfo",sourceRecordInfo);
		testdata.getAttributeParams().get("OtherParamaters").put("TargetRecordInfo",targetRecordInfo);
		testdata.getAttributeParams().get("OtherParamaters").put("VerificationRecordInfo",verificationRecordInfo);
		testdata.getAttributeParams().get("OtherParamaters").put("createTarget",isCreateTarget);

		// Both file names are built from the test name with a ".txt" extension, and both paths are
		// set on testdata before the write runs.
		String baseOutputFile = CCTFUtils.setBaselineFile(testdata, config,
				null, AdpID, testContext.getName(), null, ".txt",prd);
		String outputFile = CCTFUtils.setTargetFile(testdata, config,
				null, AdpID, testContext.getName(), null, ".txt",prd);
		testdata.setOutputFile(outputFile);
		testdata.setBaseOutputFile(baseOutputFile);
		try {
			// migrateChecker and the pre-run script run before the implementation is created. An
			// exception from either one is caught below, just like one from the write.
			CCTFUtils.migrateChecker(testdata);
			CCTFUtils.executePreRunScript(testdata);
			// newInstance needs an accessible no-argument constructor, and the cast needs a class
			// that implements CTFWrite. Otherwise an InstantiationException,
			// IllegalAccessException or ClassCastException ends the test through the catches
			// below.
			CTFWrite write = (CTFWrite) classToRun.newInstance();
			// An AssertionError from write or processResultWith is an Error, not an Exception, so
			// neither catch below stops it from failing the test. Checked and runtime exceptions
			// are logged and then fail the test.
			Result actualResult = write.write(testdata);

			CCTFUtils.logger.info(String.format(
					"Completed [%s] [%s] with Status [%s]",
					testContext.getName(), classToRun.getName(),
					actualResult.toString()));
			// The post-run script runs before the comparison, so it also runs when the comparison
			// later fails. It does not run when write throws.
			CCTFUtils.executePostRunScript(testdata);
			// Built from the verifyMessage and expectedStatus values read at the start, or from
			// ".*" and true when those are absent.
			Result expectedResult = new Result(expectedStatus, expectedMessage);
			actualResult.processResultWith(expectedResult);
		} catch (InstantiationException | IllegalAccessException
				| InvalidPropertiesFormatException e) {
			CCTFUtils.logger.fatal("Internal", e);
			Assert.fail("Internal", e);
		}catch (Exception e) {
			CCTFUtils.logger.fatal("Internal", e);
			Assert.fail("Internal", e);
		}

	}

	/**
	 * TestNG runs each returned object as a separate test instance.
	 */
	@Factory
	public Object[] factoryMethod() {
		Set<Class> classes = ProductListeners.getListner(Functionality.WRITE);
		// The listener lookup is retried once after the CCTF product listeners are registered, and
		// only when the framework has not yet been initialized.
		if (classes == null && !ProductListeners.isCtfInitialized()) {
			ProductListeners.addListners(Products.CCTF.getListners());
			classes = ProductListeners.getListner(Functionality.WRITE);
		}
		List<Object> testClasses = new ArrayList<Object>();
		// A null or empty set yields exactly one placeholder instance, so the suite always
		// contains a write test.
		if (classes == null || classes.size() == 0) {
			testClasses.add(new CCIRuntimeWriter());
		} else {
			for (Class c : classes) {
				testClasses.add(new CCIRuntimeWriter(c));
			}
		}
		// The instances follow the iteration order of the returned set.
		return testClasses.toArray();
	}
}
