/*
 * TestNG factory test that runs each registered metadata implementation's record-detail call with
 * parameters from the test XML. factoryMethod creates one instance per class registered for
 * METADATA, registering the CCTF listeners first when none are found and CTF is not initialized,
 * or else a single instance with no class. Each test skips when the connection failure flag is set
 * or its connection is in the shared skip list. It then checks that exactly one of objectName1 or
 * query is given and builds Params from connection and flat-format attributes. Finally it records
 * the object name and a RecordInfo, sets the baseline and output files and compares the
 * implementation's Result with the expected one.
 */
package com.valmeto.cci.direct;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.ctf.models.Params;
import com.valmeto.ctf.product.CTFMetadata;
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
import java.util.regex.Pattern;

import org.testng.Assert;
import org.testng.ITest;
import org.testng.ITestContext;
import org.testng.SkipException;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Factory;
import org.testng.annotations.Test;

/**
 * Test Record Detail for given parameters
 * Test plan is used as information tracker for task of a Metadata record detail to be executed.
 */
public class CCIMetadataRecordDetail implements ITest {
	/**
	 * Null when no metadata listener is registered; getMetadata then passes without doing any
	 * work.
	 */
	private Class classToRun;
	private String mTestCaseName;

	CCIMetadataRecordDetail() {
	}

	CCIMetadataRecordDetail(Class c) {
		classToRun = c;
	}

	@BeforeMethod(alwaysRun = true)
	public void testData(Method method) {
		if (classToRun != null) {
			mTestCaseName = String.format("Record Detail : %s (%s)", method.getName(), classToRun.getSimpleName());
		} else {
			mTestCaseName = String.format("Record Detail : %s", method.getName());
		}
		// Shared flag: once an earlier test sets it, every later record-detail method is skipped.
		if (CCTFUtils.connectionEnvFailure) {
			throw new SkipException("Connection could not be established due to netwoprk/reosurce error. Hence, skipping other testcases");
		}
	}

	@Override
	public String getTestName() {
		return mTestCaseName;
	}

	private String hasValidParams(Map<String, String> params) {
		if (params.get("adapID") == null || params.get("nmoType") == null || params.get("ConnectionName") == null) {
			return String.format("Missing required Parameter.One of [%s=%s, %s=%s or %s=%s]", "adapID", params.get("adapID"), "nmoType", params.get("nmoType"), "ConnectionName", params.get("ConnectionName"));
		}
		// matches() requires the whole value to be a reference, so $_EP{a} is rejected while
		// x$_EP{a} passes.
		if (Pattern.compile("\\$_[E,P]P\\{(.*?)}").matcher(params.get("ConnectionName")).matches()) {
			return String.format("Value cannot be parameters for [%s=%s].", "ConnectionName", params.get("ConnectionName"));
		}
		String query = params.get("query");
		String ObjectName = params.get("objectName1");
		// Exactly one of objectName1 and query must be set; giving neither or both returns an
		// error.
		if (query == null && ObjectName == null) {
			return String.format("Test Param [%s] or [%s] is required.", "objectName1", "query");
		} else if (query != null && ObjectName != null) {
			return String.format("Test Param [%s] or [%s] is mutually exclusive.", "objectName1", "query");
		}
		return null;
	}

	@Test
	public void getMetadata(ITestContext testContext) {
		String srcConnectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
		// This runs before the class check, so a connection in the shared skip list skips even an
		// instance that has nothing to execute.
		if (CCTFUtils.connectionsToSkip.contains(srcConnectionName)) {
			CCTFUtils.logger.info(new StringBuilder("Skipping the testcase ").
					append(testContext.getName()).
					append(" since the connections used in the testcase could not be established").toString());
			throw new SkipException(new StringBuilder("Connection could not be established due to network/resource error. Hence, skipping the testcase ").
					append(testContext.getName()).toString());
		}
		
		CCTFUtils.logger.info("Executing Test case: " + testContext.getName());
		if (classToRun == null) {
			CCTFUtils.logger.info(String.format("Nothing to Execute. Test [%s] Not supported for the product", testContext.getName()));
			Assert.assertTrue(true, "Test Not supported for the product");
			return;
		}
		String missingParams = hasValidParams(testContext.getCurrentXmlTest().getAllParameters());
		if (missingParams != null) {
			CCTFUtils.logger.error(missingParams);
			Assert.fail(missingParams);
			return;
		}
		String expectedMessage;
		boolean expectedStatus = true;
		// Same expectation rules as the copy test: the message defaults to .*, and a given
		// expectedStatus means success only when it equals SUCCESS, ignoring case.
		expectedMessage = testContext.getCurrentXmlTest().getParameter("verifyMessage") != null ? testContext.getCurrentXmlTest().getParameter("verifyMessage") : ".*";
		if (testContext.getCurrentXmlTest().getParameter("expectedStatus") != null) {
			expectedStatus = "SUCCESS".equalsIgnoreCase(testContext.getCurrentXmlTest().getParameter("expectedStatus"));
		}
		CCTFUtils.logger.info(String.format("Started [%s][%s]", testContext.getName(), classToRun.getName()));
		String AdpID = testContext.getCurrentXmlTest().getParameter("adapID");
		CCTFConf config = CCTFUtils.init(AdpID);
		Map<String, Map<String, Object>> attributeParams = new HashMap<String, Map<String, Object>>();
		Products prd = Products.getProductForListner(classToRun);
		Params productParams = null;
		if (prd != null && prd.getPrePostExecutor() != null) {
			productParams = prd.getPrePostExecutor().getProductParam();
		}

		String connectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
		CCTFUtils.attributePopulator(attributeParams, connectionName, "connection");

		// The value is passed to the populator even when the parameter is absent.
		String flatConfig = testContext.getCurrentXmlTest().getParameter("flatFormatConfig");
		CCTFUtils.attributePopulator(attributeParams, flatConfig, "flatFormatConfig");

		CCTFUtils.logger.info("Attributes relevant to the current test have been fetched");

		Map<String, Object> otherParams = new HashMap<String, Object>();
		otherParams.put("TestName", testContext.getName());
		attributeParams.put("OtherParamaters", otherParams);

		com.valmeto.ctf.product.Params testdata = new com.valmeto.ctf.product.Params(testContext.getCurrentXmlTest().getAllParameters(), attributeParams);
		testdata.resolve(productParams);

		// Read from testdata after resolve, not from the raw XML parameters.
		String query = testdata.getTestParams().get("query");
		String ObjectName = testdata.getTestParams().get("objectName1");
		String[] ObjectNameArray = CCTFUtils.objectNameResolver(ObjectName);

		// The object name and RecordInfo go into the same OtherParamaters map added above, so the
		// implementation can reach them through testdata.
		RecordInfo recordInfo = new RecordInfo(ObjectNameArray);
		((Map) testdata.getAttributeParams().get("OtherParamaters")).put("ObjectName", ObjectName);
		((Map) testdata.getAttributeParams().get("OtherParamaters")).put("RecordInfo", recordInfo);

		String objectCleansedName = "NA";
		if (ObjectName != null) {
			// Each character other than a letter or digit becomes an underscore, so Sales.Orders-1
			// becomes Sales_Orders_1. With only a query, the name stays NA.
			objectCleansedName = ObjectName.replaceAll("[^a-zA-Z0-9]", "_");
		}

		// Unlike the copy test, the query and the cleansed object name are passed in to shape the
		// file names.
		String baseOutputFile = CCTFUtils.setBaselineFile(testdata, config, query, AdpID, testContext.getName(), objectCleansedName, ".txt", prd);
		String outputFile = CCTFUtils.setTargetFile(testdata, config, query, AdpID, testContext.getName(), objectCleansedName, ".txt", prd);

		testdata.setOutputFile(outputFile);
		testdata.setBaseOutputFile(baseOutputFile);

		try {
			CCTFUtils.migrateChecker(testdata);
			// classToRun needs an accessible no-arg constructor and must implement CTFMetadata.
			// Instantiation errors are logged as fatal and fail the test.
			CTFMetadata metadata = (CTFMetadata) classToRun.newInstance();
			Result actualResult = metadata.getMetadataRecordDetail(testdata);
			CCTFUtils.logger.info(String.format("Completed [%s] [%s] with Status [%s]", testContext.getName(), classToRun.getName(), actualResult.toString()));
			Result expectedResult = new Result(expectedStatus, expectedMessage);
			actualResult.processResultWith(expectedResult);
		} catch (InstantiationException | IllegalAccessException | InvalidPropertiesFormatException e) {
			CCTFUtils.logger.fatal("Internal", e);
			Assert.fail("Internal", e);
		}
	}

	@Factory
	public Object[] factoryMethod() {
		Set<Class> classes = ProductListeners.getListner(Functionality.METADATA);

		// Listeners are registered only when the lookup returned null and CTF is uninitialized; an
		// empty set does not trigger registration.
		if (classes == null && !ProductListeners.isCtfInitialized()) {
			ProductListeners.addListners(Products.CCTF.getListners());
			classes = ProductListeners.getListner(Functionality.METADATA);
		}

		List<Object> testClasses = new ArrayList<Object>();
		// With no implementation, one classless instance is still created, so the test shows as
		// passed rather than missing.
		if (classes == null || classes.size() == 0) {
			testClasses.add(new CCIMetadataRecordDetail());
		} else {
			for (Class c : classes) {
				testClasses.add(new CCIMetadataRecordDetail(c));
			}
		}
		return testClasses.toArray();
	}
}
