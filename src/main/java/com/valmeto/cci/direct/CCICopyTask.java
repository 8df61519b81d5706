/*
 * TestNG factory test that runs each registered copy-task implementation against parameters from
 * the test XML. factoryMethod makes one instance per class registered for COPYTASK, registering
 * the CCTF listeners first when none are found and CTF is not initialized; if there are still
 * none, it makes one instance with no class. For each instance, testData sets the reported test
 * name and skips when a connection failure was recorded. copyTask then checks the parameters,
 * gathers copy-task and connection attributes into a Params object, sets the baseline and output
 * files, instantiates the class and compares its Result with the expected status and message.
 */
package com.valmeto.cci.direct;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.models.Params;
import com.valmeto.ctf.product.CTFCopyTask;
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
 * Test Copy Task for given parameters
 * Test plan is used as information tracker for task of a copy task to be executed.
 */
public class CCICopyTask implements ITest {
	/**
	 * Implementation to instantiate for this instance. It is null when no copy-task listener is
	 * registered, and then copyTask passes without doing anything.
	 */
	private Class classToRun;
	private String mTestCaseName;

	CCICopyTask() {
	}

	CCICopyTask(Class c) {
		classToRun = c;
	}

	@BeforeMethod(alwaysRun = true)
	public void testData(Method method) {
		if (classToRun != null) {
			mTestCaseName = String.format("CopyTask : %s (%s)", method.getName(), classToRun.getSimpleName());
		} else {
			mTestCaseName = String.format("CopyTask : %s", method.getName());
		}
		// Checked before every method: once an earlier test sets the shared failure flag, all
		// later copy tasks are skipped rather than run.
		if (CCTFUtils.connectionEnvFailure) {
			throw new SkipException("Connection could not be established due to netwoprk/reosurce error. Hence, skipping other testcases");
		}
	}

	@Override
	public String getTestName() {
		return mTestCaseName;
	}

	/**
	 * Returns an error message, or null when the parameters are usable. TargetConnection is
	 * optional and appears only in the message, because copyTask falls back to ConnectionName.
	 */
	private String hasValidParams(Map<String, String> params) {
		if (params.get("adapID") == null
				|| params.get("nmoType") == null
				|| params.get("ConnectionName") == null
				|| params.get("CopyTaskAttributes") == null) {
			return String.format("Missing required Parameter.One of [%s=%s, %s=%s, %s=%s, %s=%s, %s=%s]", "adapID", params.get("adapID"), "nmoType", params.get("nmoType"), "TargetConnection", params.get("TargetConnection"), "ConnectionName", params.get("ConnectionName"), "CopyTaskAttributes", params.get("CopyTaskAttributes"));
		}
		// Each of the three values is tested on its own. A value of the whole $_EP{...}/$_PP{...}
		// form is rejected.
		if (CCTFUtils.isParamReference(params.get("ConnectionName"), params.get("TargetConnection"), params.get("CopyTaskAttributes"))) {
			return String.format("Value cannot be parameters for [%s=%s %s=%s %s=%s ].", "ConnectionName", params.get("ConnectionName"), "TargetConnection", params.get("TargetConnection"), "CopyTaskAttributes", params.get("CopyTaskAttributes"));
		}
		return null;
	}

	@Test
	public void copyTask(ITestContext testContext) {
		CCTFUtils.logger.info("Executing Test case: " + testContext.getName());
		// A null class comes from the factory finding no listener. The assertion below is always
		// true, so the test is recorded as passed.
		if (classToRun == null) {
			CCTFUtils.logger.info(String.format("Nothing to Execute. Test [%s] Not supported for the product", testContext.getName()));
			Assert.assertTrue(true, "Test Not supported for the product");
			return;
		}
		String missingParams = hasValidParams(testContext.getCurrentXmlTest().getAllParameters());
		if (missingParams != null) {
			Assert.fail(missingParams);
			return;
		}
		String expectedMessage;
		boolean expectedStatus = true;
		// verifyMessage defaults to .*. expectedStatus stays true unless the parameter is given,
		// and then it is true only for SUCCESS in any case: Success gives true, FAILED gives
		// false.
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
		// A missing parameter parses as false, as does any value other than true, ignoring case.
		boolean includeSubdirectories = Boolean.parseBoolean(testContext.getCurrentXmlTest().getParameter("includeSubdirectories"));

		String CopyTaskAttr = testContext.getCurrentXmlTest().getParameter("CopyTaskAttributes");
		CCTFUtils.attributePopulator(attributeParams, CopyTaskAttr, "copyTask");
		String connectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
		CCTFUtils.attributePopulator(attributeParams, connectionName, "connection");

		// The connection populator runs twice, once for the source and once for the target. The
		// target is the source connection again when TargetConnection is absent.
		String targetConnection = testContext.getCurrentXmlTest().getParameter("TargetConnection");
		if (targetConnection == null) {
			targetConnection = connectionName;
		}
		CCTFUtils.attributePopulator(attributeParams, targetConnection, "connection");
		CCTFUtils.logger.info("Attributes relevant to the current test have been fetched");

		Map<String, Object> otherParams = new HashMap<String, Object>();
		otherParams.put("TestName", testContext.getName());
		otherParams.put("Product", prd);
		// otherParams is stored before includeSubdirectories is added, but it is the same map
		// object, so the later put is still seen through attributeParams.
		attributeParams.put("OtherParamaters", otherParams);
		otherParams.put("includeSubdirectories", includeSubdirectories);

		com.valmeto.ctf.product.Params testdata = new com.valmeto.ctf.product.Params(testContext.getCurrentXmlTest().getAllParameters(), attributeParams);
		// Resolution uses the product's parameters when the product has a pre/post executor, and
		// null otherwise.
		testdata.resolve(productParams);

		// Query and object name are passed as null for copy tasks, and both files get the .txt
		// extension.
		String baseOutputFile = CCTFUtils.setBaselineFile(testdata, config, null, AdpID, testContext.getName(), null, ".txt", prd);
		String outputFile = CCTFUtils.setTargetFile(testdata, config, null, AdpID, testContext.getName(), null, ".txt", prd);

		testdata.setOutputFile(outputFile);
		testdata.setBaseOutputFile(baseOutputFile);

		try {
			CCTFUtils.migrateChecker(testdata);
			// classToRun needs an accessible no-arg constructor and must implement CTFCopyTask.
			// Instantiation errors are logged as fatal and fail the test.
			CTFCopyTask copyTask = (CTFCopyTask) classToRun.newInstance();
			Result actualResult = copyTask.copyTask(testdata);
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
		Set<Class> classes = ProductListeners.getListner(Functionality.COPYTASK);
		// Registers the CCTF listeners only when the lookup returned null and CTF is not
		// initialized, then looks the set up again.
		if (classes == null && !ProductListeners.isCtfInitialized()) {
			ProductListeners.addListners(Products.CCTF.getListners());
			classes = ProductListeners.getListner(Functionality.COPYTASK);
		}
		List<Object> testClasses = new ArrayList<Object>();
		if (classes == null || classes.size() == 0) {
			testClasses.add(new CCICopyTask());
		} else {
			for (Class c : classes) {
				testClasses.add(new CCICopyTask(c));
			}
		}
		return testClasses.toArray();
	}
}
