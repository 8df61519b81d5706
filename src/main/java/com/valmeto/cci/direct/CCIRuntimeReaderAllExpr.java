/*
 * Builds one TestNG test instance per class registered for the READ functionality, or a single
 * class-less instance when none is registered. Each instance's read test checks the suite
 * parameters and collects attribute maps, record info and output file paths into a Params object.
 * It then creates the registered class as a CTFRead, runs its read between pre-run and post-run
 * scripts, and checks the Result against the expected status and message. State shared across
 * instances lives in static CCTFUtils fields: connectionEnvFailure, connectionsToSkip and logger.
 */
package com.valmeto.cci.direct;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.ctf.models.Params;
import com.valmeto.ctf.product.CTFRead;
import com.valmeto.ctf.product.Functionality;
import com.valmeto.ctf.product.ProductListeners;
import com.valmeto.ctf.product.Products;
import com.valmeto.ctf.product.Result;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.InvalidPropertiesFormatException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.testng.Assert;
import org.testng.ITest;
import org.testng.ITestContext;
import org.testng.SkipException;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Factory;
import org.testng.annotations.Test;

/**
 * All Expression based Handling for Direct Read.
 */
public class CCIRuntimeReaderAllExpr implements ITest{
	/**
	 * Stores the class to run the test.
	 */
	private Class classToRun;
	/**
	 * Set by testData before each test method and returned by getTestName, so reports show the
	 * method together with the class it runs against.
	 */
	private String mTestCaseName;
	/**
	 * Used by the factory only when no READ classes are registered; the read test then passes
	 * without executing anything.
	 */
	CCIRuntimeReaderAllExpr() {
	}
	
	/**
	 * The class must implement CTFRead and have an accessible no-argument constructor, because
	 * read creates it with newInstance.
	 */
	CCIRuntimeReaderAllExpr(Class c) {
		this.classToRun = c;
	}
	
	@BeforeMethod(alwaysRun = true)
	public void testData(Method method){
		if (classToRun != null) {
			// For example, method read with classToRun Foo gives "read (Foo)".
			mTestCaseName=String.format("%s (%s)", method.getName(),classToRun.getSimpleName());
		}else{
			mTestCaseName=String.format("%s", method.getName());
		}
		//Skipping all the testcases after a connection env failure has happened
		if(CCTFUtils.connectionEnvFailure) {
			// Throwing SkipException here, before the test body runs, makes TestNG report the test
			// as skipped rather than failed.
			throw new SkipException("Connection could not be established due to netwoprk/reosurce error. Hence, skipping other testcases");
		}
		

	}

	@Override
	public String getTestName() {
		return mTestCaseName;
	}

	/**
	 * Returns null when the parameters are usable, otherwise the message the test fails with.
	 * PortsToConnect and PortsToDisconnect may not both be set, and adapID, nmoType and
	 * ConnectionName are all required. Exactly one of readOp or callOp must be present;
	 * ReaderProperty and CallProperty are only echoed in the messages, not checked.
	 */
	private String hasValidParams(Map<String, String> params) {
		if(params.get("PortsToConnect") != null && params.get("PortsToDisconnect") != null) {
			return "PortsToConnect and PortsToDisconnect cannot be used together";
		}
		if(params.get("adapID") != null && params.get("nmoType") != null && params.get("ConnectionName") != null) {
			// ConnectionName or ReaderProperty is rejected when the whole value has the
			// $_EP{...}/$_PP{...} form.
			if(CCTFUtils.isParamReference(params.get("ConnectionName"), params.get("ReaderProperty"))){
				return String.format("Value cannot be parameters for [%s=%s %s=%s].","ConnectionName",params.get("ConnectionName")
						,"ReaderProperty",params.get("ReaderProperty"));
			}
			boolean isRead = params.get("readOp") != null;
			boolean isCall = params.get("callOp") != null;
			// With neither readOp nor callOp set, the missing-parameter message is returned; with
			// both set, the mutually-exclusive message is returned.
			if(!(isRead || isCall)){
				return String.format("Missing required Parameter.One of [ {%s=%s,%s=%s} or {%s=%s,%s=%s}]","readOp",params.get("readOp"),
						"ReaderProperty",params.get("ReaderProperty"),"callOp",params.get("callOp"),"CallProperty",params.get("CallProperty"));
			}else if(isRead && isCall) {
				return String.format("Read & Call Operations are Mutually Exclusive.One of [ {%s=%s,%s=%s} or {%s=%s,%s=%s}] is allowed.","readOp",params.get("readOp"),
						"ReaderProperty",params.get("ReaderProperty"),"callOp",params.get("callOp"),"CallProperty",params.get("CallProperty"));
			}
		}else{
			return String.format("Missing required Parameter.One of [%s=%s,%s=%s, %s=%s, or %s=%s]","adapID",params.get("adapID"),
					"nmoType",params.get("nmoType"),"ConnectionName",params.get("ConnectionName"),
					"relationshipType",params.get("relationshipType"));
		}
		// Reached only after every check above has passed.
		return null;
	}

	@Test
	public void read(ITestContext testContext) {
		String srcConnectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
		// Checked before validation, so a test on a connection already marked unreachable is
		// skipped even when its parameters are incomplete.
		if(CCTFUtils.connectionsToSkip.contains(srcConnectionName)) {
			CCTFUtils.logger.info("Skipping the testcase " + testContext.getName() + " since the connections used in the testcase could not be established");
			throw new SkipException("Connection could not be established due to network/resource error. Hence, skipping the testcase " + testContext.getName());
		}
		CCTFUtils.logger.info("Executing Test case: " + testContext.getName());
		// Fallback instance from the factory: the assertion always holds, so the test passes.
		if (classToRun == null) {
			CCTFUtils.logger.info(String.format("Nothing to Execute. Test [%s] Not supported for the product",
					testContext.getName()));
			Assert.assertTrue(true, "Test Not supported for the product");
			return;
		}
		
		String missingParams = hasValidParams(testContext.getCurrentXmlTest().getAllParameters());
		if (missingParams != null) {
			CCTFUtils.logger.error(missingParams);
			Assert.fail(missingParams);
			return;
		}

		String expectedMessage = testContext.getCurrentXmlTest().getParameter("verifyMessage") != null
				? testContext.getCurrentXmlTest().getParameter("verifyMessage") : ".*";
		boolean expectedStatus = true;

		if (testContext.getCurrentXmlTest().getParameter("expectedStatus") != null) {
			// Any value other than SUCCESS, ignoring case (e.g. "FAILURE"), makes expectedStatus
			// false; an absent value keeps it true.
			expectedStatus = "SUCCESS".equalsIgnoreCase(testContext.getCurrentXmlTest().getParameter("expectedStatus"));
		}

		// skipNull stays a string that defaults to "false". AutoMatchFields is false when absent
		// or when it is anything other than "true", ignoring case.
		String skipNull = testContext.getCurrentXmlTest().getParameter("skipNull") != null ? testContext.getCurrentXmlTest().getParameter("skipNull"):"false";
		boolean AutoMatchFields = Boolean.parseBoolean(testContext.getCurrentXmlTest().getParameter("AutoMatchFields"));

		String AdpID = testContext.getCurrentXmlTest().getParameter("adapID");
		// The returned config is used only later, when the baseline and target file names are
		// built.
		CCTFConf config = CCTFUtils.init(AdpID);
		Map<String, Map<String, Object>> attributeParams = new HashMap<String, Map<String, Object>>();

		com.valmeto.ctf.product.Products prd = com.valmeto.ctf.product.Products
				.getProductForListner(classToRun);
		// productParams stays null unless the product found for the class has a pre/post executor;
		// null is then what resolve receives.
		Params productParams = null;
		if (prd != null && prd.getPrePostExecutor() != null)
			productParams = prd.getPrePostExecutor().getProductParam();

		String connectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
		// Each populator call receives the same attributeParams map together with a section label,
		// so all sections end up in the one map that Params wraps.
		CCTFUtils.attributePopulator(attributeParams, connectionName, "connection");

		String flatConfig = testContext.getCurrentXmlTest().getParameter("flatFormatConfig");
		CCTFUtils.attributePopulator(attributeParams, flatConfig, "flatFormatConfig");

		String ReaderPropName = testContext.getCurrentXmlTest().getParameter("ReaderProperty");
		// The extra flag is true only when the class belongs to the IICS or AtScale product.
		CCTFUtils.attributePopulator(attributeParams, ReaderPropName, "read",
				com.valmeto.ctf.product.Products.IICS.equals(prd) || com.valmeto.ctf.product.Products.AtScale.equals(prd));

		String CallPropName = testContext.getCurrentXmlTest().getParameter("CallProperty");
		CCTFUtils.attributePopulator(attributeParams, CallPropName, "call");

		/* For IICS */
		String IICSParams = testContext.getCurrentXmlTest().getParameter("IICSPARAM");
		CCTFUtils.attributePopulator(attributeParams, IICSParams, "IICSPARAM");

		CCTFUtils.logger.info("Attributes relevant to the current test have been fetched");

		//Fetch TestName ,SkipNull Value, Auto Map Configuration and Store Instance
		Map<String,Object> otherParams = new HashMap<String, Object>();
		otherParams.put("TestName",testContext.getName());
		otherParams.put("skipNull", skipNull);
		otherParams.put("AutoMatchFields", AutoMatchFields);
		// The key is spelled "OtherParamaters", and the lines below fetch it by this exact
		// spelling, so both must stay in step.
		attributeParams.put("OtherParamaters", otherParams);

		//Fetch Object Name, RecordInfo and Storing Back to params
		com.valmeto.ctf.product.Params testdata = new com.valmeto.ctf.product.Params(testContext.getCurrentXmlTest().getAllParameters(), attributeParams);
		// Must run before the getTestParams lookups below, which read objectName1, objectName2 and
		// overrideSourceObject from the resolved parameters.
		testdata.resolve(productParams);
		
		RecordInfo object1RecordInfo = null;
		RecordInfo object2RecordInfo = null;
		String ObjectName1 = testdata.getTestParams().get("objectName1");
		String[] ObjectNameArray1 = CCTFUtils.objectNameResolver(ObjectName1);
		// A RecordInfo is built only when the resolver returns an array; otherwise null is stored
		// under Object1RecordInfo.
		if(ObjectNameArray1 != null)
			object1RecordInfo = new RecordInfo(ObjectNameArray1);

		String ObjectName2 = testdata.getTestParams().get("objectName2");
		String[] ObjectNameArray2 = CCTFUtils.objectNameResolver(ObjectName2);
		if(ObjectNameArray2 != null)
			object2RecordInfo = new RecordInfo(ObjectNameArray2);
		
		// Unlike the object names, the resolved override array is passed to RecordInfo without a
		// null check.
		if(testdata.getTestParams().containsKey("overrideSourceObject")) {
			String overrideSourceObject = testdata.getTestParams().get("overrideSourceObject");
			String[] overrideSourceObjectArray = CCTFUtils.objectNameResolver(overrideSourceObject);
			RecordInfo overrideSourceObjectRecorfInfo = new RecordInfo(overrideSourceObjectArray);
			testdata.getAttributeParams().get("OtherParamaters").put("overrideSourceObjectRecordInfo",overrideSourceObjectRecorfInfo);
		
		}

		testdata.getAttributeParams().get("OtherParamaters").put("Object1RecordInfo", object1RecordInfo);
		testdata.getAttributeParams().get("OtherParamaters").put("Object2RecordInfo", object2RecordInfo);
		
		// Both paths come from the same inputs (test data, config, adapter ID, test name, ".txt",
		// product) and are set on testdata before the reader runs.
		String baseOutputFile = CCTFUtils.setBaselineFile(testdata, config, null, AdpID, testContext.getName(), null,
				".txt",prd);
		String outputFile = CCTFUtils.setTargetFile(testdata, config, null, AdpID, testContext.getName(), null, ".txt",prd);

		testdata.setOutputFile(outputFile);
		testdata.setBaseOutputFile(baseOutputFile);

		// The order is migrate check, pre-run script, reader instance, read, post-run script, then
		// comparison. If the read throws, the post-run script is not run.
		try {
			CCTFUtils.migrateChecker(testdata);
			CCTFUtils.executePreRunScript(testdata);
			CCTFUtils.logger.info(String.format("Started [%s][%s]", testContext.getName(), classToRun.getName()));
			// Throws InstantiationException or IllegalAccessException when the class lacks an
			// accessible no-argument constructor, and ClassCastException when it is not a CTFRead.
			CTFRead read = (CTFRead)classToRun.newInstance();
			Result actualResult = read.read(testdata);
			CCTFUtils.executePostRunScript(testdata);
			CCTFUtils.logger.info(String.format("Completed [%s] [%s] with Status [%s]", testContext.getName(),
					classToRun.getName(), actualResult.toString()));
			Result expectedResult = new Result(expectedStatus, expectedMessage);
			// The comparison of actual and expected status and message is left entirely to
			// processResultWith; this method adds no assertion of its own.
			actualResult.processResultWith(expectedResult);
		} catch (InstantiationException | IllegalAccessException | InvalidPropertiesFormatException e) {
			CCTFUtils.logger.fatal("Internal", e);
			Assert.fail("Internal", e);
		}catch (Exception e) {
			// Any other exception, including a ClassCastException from the cast, fails the test
			// the same way.
			CCTFUtils.logger.fatal("Internal", e);
			Assert.fail("Internal", e);
		}
	}

	@Factory
	public Object[] factoryMethod() {
		Set<Class> classes = ProductListeners.getListner(Functionality.READ);
		// CCTF listeners are registered lazily, only when no READ classes exist and CTF has not
		// been initialized.
		if (classes == null && (!ProductListeners.isCtfInitialized())) {
			ProductListeners.addListners(Products.CCTF.getListners());
			classes = ProductListeners.getListner(Functionality.READ);
		}

		List<Object> testClasses = new ArrayList<Object>();
		// A null or empty set yields exactly one instance with a null classToRun.
		if (classes != null && classes.size() != 0) {
			for (Class c : classes) {
				testClasses.add(new CCIRuntimeReaderAllExpr(c));
			}
		} else {
			testClasses.add(new CCIRuntimeReaderAllExpr());
		}
		return testClasses.toArray();
	}
}
