/*
 * Runs a metadata search as a TestNG test for each product class registered under METADATA, using
 * the same factory, naming and skip pattern as the record-information test. getMetadata requires
 * an object name and accepts no query. It builds and resolves the parameter object from connection
 * attributes plus the test name, object name and RecordInfo, and sets baseline and target files.
 * It then calls searchMetadata on a reflectively created CTFMetadata and checks the result. Static
 * state in CCTFUtils decides skipping: connectionEnvFailure skips every method, and
 * connectionsToSkip skips tests by connection name.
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

public class CCIMetadataSearch implements ITest {

	/**
	 * Listener class instantiated for the search; null means the product has no implementation,
	 * and the test passes without work.
	 */
	private Class classToRun;

	private String mTestCaseName;

	CCIMetadataSearch() {
	}

	CCIMetadataSearch(Class c) {
		classToRun = c;
	}

	/**
	 * Names the test before each method, e.g. "Metadata Search : getMetadata (MySearch)", then
	 * skips it when a global connection failure has been flagged.
	 */
	@BeforeMethod(alwaysRun = true)
	public void testData(Method method) {
		if (classToRun != null) {
			mTestCaseName = String.format("Metadata Search : %s (%s)", method.getName(), classToRun.getSimpleName());
		} else {
			mTestCaseName = String.format("Metadata Search : %s", method.getName());
		}
		if (CCTFUtils.connectionEnvFailure)
			throw new SkipException("Connection could not be established due to netwoprk/reosurce error. "
					+ "Hence, skipping other testcases");
	}

	@Override
	public String getTestName() {
		return this.mTestCaseName;
	}

	/**
	 * Returns null for valid parameters, or the message used to fail the test. All four of adapID,
	 * nmoType, ConnectionName and objectName1 are required, and there is no query alternative
	 * here.
	 */
	private String hasValidParams(Map<String, String> params) {
		String missingParam = null;
		if (params.get("adapID") == null || params.get("nmoType") == null
				|| params.get("ConnectionName") == null || params.get("objectName1") == null) {

			missingParam = String.format("Missing required Parameter.One of [%s=%s, %s=%s, %s=%s or %s=%s]",
					"adapID", params.get("adapID"), "nmoType",
					params.get("nmoType"), "ConnectionName",
					params.get("ConnectionName"), "objectName1",
					params.get("objectName1"));
		} else {
			// the connection name must be a literal value, not a $_EP{...} / $_PP{...} parameter
			if (Pattern.compile("\\$_[E,P]P\\{(.*?)}").matcher(params.get("ConnectionName"))
					.matches()) {
				// Applies only when the whole value is a reference: "$_PP{src}" is rejected, while
				// "src" passes.
				missingParam = String.format("Value cannot be parameters for [%s=%s].",
						"ConnectionName", params.get("ConnectionName"));
			}
		}
		return missingParam;
	}

	@Test
	public void getMetadata(ITestContext testContext) {
		String srcConnectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");

		// Connections recorded as unreachable cause a skip, not a failure.
		if (CCTFUtils.connectionsToSkip.contains(srcConnectionName)) {
			CCTFUtils.logger.info(new StringBuilder("Skipping the testcase ").append(testContext.getName())
					.append(" since the connections used in the testcase could not be established").toString());
			throw new SkipException(
					new StringBuilder("Connection could not be established due to network/resource error. "
							+ "Hence, skipping the testcase ").append(testContext.getName()).toString());
		} else {
			CCTFUtils.logger.info(new StringBuilder("Executing Test case: ").append(testContext.getName()).toString());

			// For an unsupported product the test passes trivially.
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

			String expectedMessage = ".*";
			boolean expectedStatus = true;
			if (testContext.getCurrentXmlTest().getParameter("verifyMessage") != null) {
				expectedMessage = testContext.getCurrentXmlTest().getParameter("verifyMessage");
			}

			// "SUCCESS" in any case yields true, and any other value, such as "ERROR", yields
			// false; if the parameter is absent, true is kept.
			if (testContext.getCurrentXmlTest().getParameter("expectedStatus") != null) {
				expectedStatus = ("SUCCESS").equalsIgnoreCase(testContext.getCurrentXmlTest()
						.getParameter("expectedStatus")) ? true : false;
			}
			CCTFUtils.logger.info(String.format("Started [%s][%s]", testContext.getName(), classToRun.getName()));

			String AdpID = testContext.getCurrentXmlTest().getParameter("adapID");

			CCTFConf config = CCTFUtils.init(AdpID);

			// Only the "connection" and "OtherParamaters" categories are filled; there is no
			// flat-format configuration here.
			Map<String, Map<String, Object>> attributeParams = new HashMap<String, Map<String, Object>>();

			Products prd = Products.getProductForListner(classToRun);
			Params productParams = null;
			if (prd != null && prd.getPrePostExecutor() != null)
				productParams = prd.getPrePostExecutor().getProductParam();

			String connectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
			CCTFUtils.attributePopulator(attributeParams, connectionName, "connection");

			CCTFUtils.logger.info("Attributes relevant to the current test have been fetched");

			Map<String, Object> otherParams = new HashMap<String, Object>();
			otherParams.put("TestName", testContext.getName());
			attributeParams.put("OtherParamaters", otherParams);

			com.valmeto.ctf.product.Params testdata = new com.valmeto.ctf.product.Params(
					testContext.getCurrentXmlTest().getAllParameters(), attributeParams);
			// Resolved before objectName1 is read, so the object name comes from the resolved
			// parameters.
			testdata.resolve(productParams);

			String ObjectName = testdata.getTestParams().get("objectName1");

			String[] ObjectNameArray = CCTFUtils.objectNameResolver(ObjectName);

			RecordInfo recordInfo = new RecordInfo(ObjectNameArray);

			testdata.getAttributeParams().get("OtherParamaters")
					.put("ObjectName", ObjectName);
			testdata.getAttributeParams().get("OtherParamaters")
					.put("RecordInfo", recordInfo);

			// Used directly without a null branch because hasValidParams required objectName1;
			// e.g. "sales/Q1 data" becomes "sales_Q1_data".
			String objectCleansedName = ObjectName.replaceAll("[^a-zA-Z0-9]", "_");
			// null is passed in the query position because search tests have no query.
			String baseOutputFile = CCTFUtils.setBaselineFile(testdata, config, null, AdpID, testContext.getName(),
					objectCleansedName, ".txt", prd);

			String outputFile = CCTFUtils.setTargetFile(testdata, config, null, AdpID, testContext.getName(),
					objectCleansedName, ".txt", prd);

			testdata.setOutputFile(outputFile);
			testdata.setBaseOutputFile(baseOutputFile);
			// Unlike record information, no migrateChecker call precedes the product call.
			try {

				// Requires an accessible no-argument constructor; both reflective exceptions are
				// caught below.
				CTFMetadata metadata = (CTFMetadata) classToRun.newInstance();
				Result actualResult = metadata.searchMetadata(testdata);

				CCTFUtils.logger.info(String.format("Completed [%s] [%s] with Status [%s]", testContext.getName(),
						classToRun.getName(), actualResult.toString()));

				Result expectedResult = new Result(expectedStatus, expectedMessage);
				actualResult.processResultWith(expectedResult);
			} catch (InstantiationException | IllegalAccessException e) {
				// Instantiation errors are logged as fatal and fail the test.
				CCTFUtils.logger.fatal("Internal", e);
				// The failure message names the class that could not be created.
				Assert.fail("Could not instantiate " + classToRun.getName(), e);
			}
		}
	}

	/**
	 * Uses the same discovery as the record-information factory. It registers the CCTF listeners
	 * on demand when nothing is registered and the framework is uninitialised, and falls back to
	 * one class-less instance.
	 */
	@Factory
	public Object[] factoryMethod() {
		Set<Class> classes = ProductListeners.getListner(Functionality.METADATA);
		if (classes == null && !ProductListeners.isCtfInitialized()) {
			ProductListeners.addListners(Products.CCTF.getListners());
			classes = ProductListeners.getListner(Functionality.METADATA);
		}
		List<Object> testClasses = new ArrayList<Object>();

		if (classes == null || classes.size() == 0) {
			testClasses.add(new CCIMetadataSearch());
		} else {
			for (Class c : classes) {
				testClasses.add(new CCIMetadataSearch(c));
			}
		}
		return testClasses.toArray();
	}
}
