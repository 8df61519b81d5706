/*
 * Runs a DMT write as a TestNG test for each product class registered under WRITE. A new
 * CloudCTFDMT always performs the write itself. The listener class only names the test, selects
 * the product whose parameters resolve the test data, and appears in logs. The parameters must
 * name a DMT param, job and group, and the result is checked against the expected status and
 * message. Only the global connectionEnvFailure flag causes skipping, since write does not consult
 * connectionsToSkip.
 */
package com.valmeto.cci.direct;

import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.models.Params;
import com.valmeto.ctf.product.Functionality;
import com.valmeto.ctf.product.ProductListeners;
import com.valmeto.ctf.product.Products;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.dmt.impl.CloudCTFDMT;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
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

public class CCIRuntimeDMT implements ITest {
	/**
	 * Product listener class from the factory, used for naming, product lookup and logging; it is
	 * never instantiated.
	 */
	private Class classToRun;

	private String mTestCaseName;

	CCIRuntimeDMT() {
	}

	CCIRuntimeDMT(Class c) {
		classToRun = c;
	}

	/**
	 * Names the test, e.g. "Runtime : write (MyWriter)", or "RuntimeWriter : write" when no class
	 * is set, then skips it on a recorded connection failure.
	 */
	@BeforeMethod(alwaysRun = true)
	public void testData(Method method) {
		if (classToRun != null) {
			mTestCaseName = String.format("Runtime : %s (%s)", method.getName(), classToRun.getSimpleName());
		} else {
			mTestCaseName = String.format("RuntimeWriter : %s", method.getName());
		}
		if (CCTFUtils.connectionEnvFailure)
			throw new SkipException("Connection could not be established due to network/resource error. "
					+ "Hence, skipping other testcases");
	}

	@Override
	public String getTestName() {
		return mTestCaseName;
	}

	/**
	 * Returns null when isEmptyOrNull rejects none of DMTParam, DMTJob and DMTGroup; otherwise it
	 * returns a message listing all three values.
	 */
	private String hasValidParams(Map<String, String> params) {
		String missingParam = null;
		if (CCTFUtils.isEmptyOrNull(params.get("DMTParam"))
				|| CCTFUtils.isEmptyOrNull(params.get("DMTJob"))
				|| CCTFUtils.isEmptyOrNull(params.get("DMTGroup"))) {
			missingParam = String.format("Missing required Parameter.One of[%s=%s, %s=%s, %s=%s]",
					"DMTParam", params.get("DMTParam"), "DMTJob",
					params.get("DMTJob"), "DMTGroup", params.get("DMTGroup"));
		}

		return missingParam;
	}

	@Test()
	public void write(ITestContext testContext) {
		CCTFUtils.logger.info(new StringBuilder("Executing Test case: ").append(testContext.getName()).toString());

		if (classToRun == null) {
			CCTFUtils.logger.info(String.format("Nothing to Execute. Test [%s] Not supported for the product",
					testContext.getName()));
			Assert.assertTrue(true, "Test Not supported for the product");
			return;
		}

		String missingParams = hasValidParams(testContext.getCurrentXmlTest().getAllParameters());
		if (missingParams != null) {
			// Unlike the metadata tests, the message is not logged before the test fails.
			Assert.fail(missingParams);
			return;
		}

		String expectedMessage = ".*";
		boolean expectedStatus = true;
		if (testContext.getCurrentXmlTest().getParameter("verifyMessage") != null) {
			expectedMessage = testContext.getCurrentXmlTest().getParameter("verifyMessage");
		}

		// Only "SUCCESS", compared case-insensitively, gives true; any other given value gives
		// false.
		if (testContext.getCurrentXmlTest().getParameter("expectedStatus") != null) {
			expectedStatus = ("SUCCESS").equalsIgnoreCase(testContext.getCurrentXmlTest()
					.getParameter("expectedStatus")) ? true : false;
		}
		CCTFUtils.logger.info(String.format("Started [%s][%s]", testContext.getName(), classToRun.getName()));
		Map<String, Object> otherParams = new HashMap<String, Object>();

		otherParams.put("TestName", testContext.getName());

		Products prd = Products.getProductForListner(classToRun);
		Params productParams = null;
		if (prd != null && prd.getPrePostExecutor() != null)
			productParams = prd.getPrePostExecutor().getProductParam();
		// Test data starts with an empty attribute map. Only "OtherParamaters" with the test name
		// is added, and it is added before resolve.
		com.valmeto.ctf.product.Params testData = new com.valmeto.ctf.product.Params(
				testContext.getCurrentXmlTest().getAllParameters(), new HashMap<String, Map<String, Object>>());
		testData.getAttributeParams().put("OtherParamaters", otherParams);
		testData.resolve(productParams);

		try {
			// Runs on the resolved data before the write.
			CCTFUtils.migrateChecker(testData);
			CloudCTFDMT write = new CloudCTFDMT();
			Result actualResult = write.write(testData);

			CCTFUtils.logger.info(String.format("Completed [%s] [%s] with Status [%s]", testContext.getName(),
					classToRun.getName(), actualResult.toString()));

			Result expectedResult = new Result(expectedStatus, expectedMessage);
			actualResult.processResultWith(expectedResult);
		} catch (Exception e) {
			CCTFUtils.logger.fatal("Internal", e);
			Assert.fail("Internal", e);
		}

	}

	/**
	 * Creates one instance per WRITE listener class, so an empty set yields no instances. Unlike
	 * the metadata factories, there is no on-demand registration and no class-less fallback.
	 */
	@Factory
	public Object[] factoryMethod() {
		Set<Class> classes = ProductListeners.getListner(Functionality.WRITE);

		List<Object> testClasses = new ArrayList<Object>();
		for (Class c : classes) {
			testClasses.add(new CCIRuntimeDMT(c));
		}
		return testClasses.toArray();
	}
}
