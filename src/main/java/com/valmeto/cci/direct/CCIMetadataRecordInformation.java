/*
 * Runs the metadata record-information check as a TestNG test once for each product class
 * registered for the METADATA functionality. factoryMethod builds the instances, and testData
 * names each instance before it runs. getMetadata then validates the XML test parameters and
 * assembles a resolved parameter object with baseline and target output files. It instantiates the
 * product class as CTFMetadata and checks the returned result against the expected status and
 * message. Skipping depends on static state in CCTFUtils: the global connectionEnvFailure flag and
 * the connectionsToSkip set of connection names.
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

public class CCIMetadataRecordInformation implements ITest {

	/**
	 * Product listener class that getMetadata instantiates reflectively; the no-arg constructor
	 * leaves it null, which makes the test pass without running anything.
	 */
	private Class classToRun;

	/**
	 * Set by testData before each test method and reported through getTestName, e.g. "Record
	 * Information : getMetadata (MyMetadata)".
	 */
	private String mTestCaseName;

	CCIMetadataRecordInformation() {
	}

	CCIMetadataRecordInformation(Class c) {
		this.classToRun = c;
	}

	/**
	 * The name is set before the skip check so that skipped tests still carry a readable name. The
	 * SkipException skips every test method once connectionEnvFailure has been set.
	 */
	@BeforeMethod(alwaysRun = true)
	public void testData(Method method) {
		if (classToRun != null) {
			this.mTestCaseName = String.format("Record Information : %s (%s)", method.getName(),
					this.classToRun.getSimpleName());
		} else {
			this.mTestCaseName = String.format("Record Information : %s", method.getName());
		}
		if (CCTFUtils.connectionEnvFailure)
			throw new SkipException("Connection could not be established due to netwoprk/reosurce error. "
					+ "Hence, skipping other testcases");
	}

	@Override
	public String getTestName() {
		return mTestCaseName;
	}

	/**
	 * Returns null when the parameters are usable, otherwise the error text that getMetadata logs
	 * and fails with. adapID, nmoType and ConnectionName must all be present, plus exactly one of
	 * objectName1 and query. Giving neither returns at once; giving both sets the
	 * mutually-exclusive message, which is returned at the end.
	 */
	private String hasValidParams(Map<String, String> params) {
		String missingParam = null;
		if (params.get("adapID") != null && params.get("nmoType") != null
				&& params.get("ConnectionName") != null) {

			// the connection name must be a literal value, not a $_EP{...} / $_PP{...} parameter
			if (Pattern.compile("\\$_[E,P]P\\{(.*?)}").matcher(params.get("ConnectionName")).matches()) {
				// matches() requires the whole value to be a parameter reference, so "$_EP{conn}"
				// is rejected while "x$_EP{conn}" is not.
				missingParam = String.format("Value cannot be parameters for [%s=%s].",
						"ConnectionName", params.get("ConnectionName"));
				return missingParam;
			}

			String query = params.get("query");
			String ObjectName = params.get("objectName1");

			if (query == null && ObjectName == null)
				return missingParam = String.format("Test Param [%s] or [%s] is required.",
						"objectName1", "query");

			if (query != null && ObjectName != null)
				missingParam = String.format("Test Param [%s] or [%s] is mutually exclusive.",
						"objectName1", "query");

		} else {
			missingParam = String.format("Missing required Parameter.One of [%s=%s, %s=%s or %s=%s]",
					"adapID", params.get("adapID"), "nmoType",
					params.get("nmoType"), "ConnectionName",
					params.get("ConnectionName"));
		}
		return missingParam;
	}

	@Test
	public void getMetadata(ITestContext testContext) {

		// The raw XML connection name is checked against connectionsToSkip first, so a test whose
		// connection already failed is reported as skipped rather than failed.
		String srcConnectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");

		if (CCTFUtils.connectionsToSkip.contains(srcConnectionName)) {
			CCTFUtils.logger.info(new StringBuilder("Skipping the testcase ").append(testContext.getName())
					.append(" since the connections used in the testcase could not be established").toString());
			throw new SkipException(
					new StringBuilder("Connection could not be established due to network/resource error. "
							+ "Hence, skipping the testcase ").append(testContext.getName()).toString());
		} else {
			CCTFUtils.logger.info(new StringBuilder("Executing Test case: ").append(testContext.getName()).toString());

			// With no product class registered, the test passes trivially, so the suite still
			// lists it.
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
			// These defaults apply when the XML omits verifyMessage or expectedStatus.
			// expectedStatus becomes true only for "SUCCESS" in any case, so "success" gives true
			// and "FAILED" gives false.
			String expectedMessage = ".*";
			boolean expectedStatus = true;
			if (testContext.getCurrentXmlTest().getParameter("verifyMessage") != null) {
				expectedMessage = testContext.getCurrentXmlTest().getParameter("verifyMessage");
			}

			if (testContext.getCurrentXmlTest().getParameter("expectedStatus") != null) {
				expectedStatus = ("SUCCESS").equalsIgnoreCase(testContext.getCurrentXmlTest()
						.getParameter("expectedStatus")) ? true : false;
			}
			CCTFUtils.logger.info(String.format("Started [%s][%s]", testContext.getName(), classToRun.getName()));

			String AdpID = testContext.getCurrentXmlTest().getParameter("adapID");

			// The configuration built from adapID is used later to place the baseline and target
			// files.
			CCTFConf config = CCTFUtils.init(AdpID);

			// Attribute maps keyed by category. "connection" and "flatFormatConfig" are filled by
			// attributePopulator from the named entries, and "OtherParamaters" carries the test
			// name, object name and RecordInfo.
			Map<String, Map<String, Object>> attributeParams = new HashMap<>();

			Products prd = Products.getProductForListner(classToRun);
			// Stays null unless the listener maps to a product that has a pre/post executor;
			// resolve receives it either way.
			Params productParams = null;
			if (prd != null && prd.getPrePostExecutor() != null)
				productParams = prd.getPrePostExecutor().getProductParam();

			String connectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
			CCTFUtils.attributePopulator(attributeParams, connectionName, "connection");

			String flatConfig = testContext.getCurrentXmlTest().getParameter("flatFormatConfig");
			CCTFUtils.attributePopulator(attributeParams, flatConfig, "flatFormatConfig");

			CCTFUtils.logger.info("Attributes relevant to the current test have been fetched");

			Map<String, Object> otherParams = new HashMap<>();
			otherParams.put("TestName", testContext.getName());
			attributeParams.put("OtherParamaters", otherParams);

			com.valmeto.ctf.product.Params testdata = new com.valmeto.ctf.product.Params(
					testContext.getCurrentXmlTest().getAllParameters(), attributeParams);
			// Resolution happens before query and objectName1 are read, so the values below come
			// from the resolved test parameters rather than the raw XML map.
			testdata.resolve(productParams);

			String query = testdata.getTestParams().get("query");

			String ObjectName = testdata.getTestParams().get("objectName1");

			// For query-based tests ObjectName is null here and is passed on as is.
			String[] ObjectNameArray = CCTFUtils.objectNameResolver(ObjectName);

			RecordInfo recordInfo = new RecordInfo(ObjectNameArray);

			testdata.getAttributeParams().get("OtherParamaters").put(
					"ObjectName", ObjectName);
			testdata.getAttributeParams().get("OtherParamaters")
					.put("RecordInfo", recordInfo);

			// File-name form of the object name: every non-alphanumeric character becomes an
			// underscore, e.g. "dbo.Order Items" becomes "dbo_Order_Items". Query-based tests use
			// "NA".
			String objectCleansedName;
			if (ObjectName != null) {
				objectCleansedName = ObjectName.replaceAll("[^a-zA-Z0-9]", "_");
			} else {
				objectCleansedName = "NA";
			}

			// Baseline and target paths are derived from the same arguments and stored on testdata
			// before the product class runs.
			String baseOutputFile = CCTFUtils.setBaselineFile(testdata, config, query, AdpID, testContext.getName(),
					objectCleansedName, ".txt", prd);

			String outputFile = CCTFUtils.setTargetFile(testdata, config, query, AdpID, testContext.getName(),
					objectCleansedName, ".txt", prd);

			testdata.setOutputFile(outputFile);
			testdata.setBaseOutputFile(baseOutputFile);

			try {
				// Runs on the fully prepared testdata, with both output files set, before the
				// product class is created.
				CCTFUtils.migrateChecker(testdata);
				// newInstance needs an accessible no-argument constructor; otherwise it raises the
				// InstantiationException or IllegalAccessException caught below.
				CTFMetadata metadata = (CTFMetadata) classToRun.newInstance();
				Result actualResult = metadata.getMetadataRecordInformation(testdata);

				CCTFUtils.logger.info(String.format("Completed [%s] [%s] with Status [%s]", testContext.getName(),
						classToRun.getName(), actualResult.toString()));

				Result expectedResult = new Result(expectedStatus, expectedMessage);
				// The returned result is checked against the expected status and message built
				// from the XML defaults above.
				actualResult.processResultWith(expectedResult);
			} catch (InstantiationException | IllegalAccessException | InvalidPropertiesFormatException e) {
				// The listed exceptions are logged as fatal and fail the test.
				CCTFUtils.logger.fatal("Internal", e);
				Assert.fail("Internal", e);
			}
		}
	}

	/**
	 * Returns one test instance per METADATA listener class. If nothing is registered and the
	 * framework is not yet initialised, the CCTF listeners are registered and the lookup repeated.
	 * If the set is still null or empty, a single class-less instance is returned, so the test
	 * appears once and passes as unsupported.
	 */
	@Factory
	public Object[] factoryMethod() {
		Set<Class> classes = ProductListeners.getListner(Functionality.METADATA);
		if (classes == null && !ProductListeners.isCtfInitialized()) {
			ProductListeners.addListners(Products.CCTF.getListners());
			classes = ProductListeners.getListner(Functionality.METADATA);
		}
		List<Object> testClasses = new ArrayList<>();

		if (classes == null || classes.size() == 0) {
			testClasses.add(new CCIMetadataRecordInformation());
		} else {
			for (Class c : classes) {
				testClasses.add(new CCIMetadataRecordInformation(c));
			}
		}
		return testClasses.toArray();
	}
}
