/*
 * Runs a TestNG connection test against each class registered for the connection functionality.
 * The factory creates one instance per registered class, or a single class-less instance when none
 * is registered. Before each test method, the display name is built from the method and the class.
 * The test reads its settings from the current XML test's parameters and validates them. It then
 * builds a Params object from those parameters plus the connection's attributes and resolves it
 * against the product's parameters. Finally it instantiates the class, calls testConnection, and
 * hands the actual result to processResultWith along with the expected status and message.
 */
package com.valmeto.cci.direct;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.models.Params;
import com.valmeto.ctf.product.CTFConnection;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.testng.Assert;
import org.testng.ITest;
import org.testng.ITestContext;
import org.testng.SkipException;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Factory;
import org.testng.annotations.Test;

public class CCITestConnection implements ITest {

	private Class classToRun;
	private String mTestCaseName;

	CCITestConnection() {
	}

	CCITestConnection(Class c) {
		classToRun = c;
	}

	@BeforeMethod(alwaysRun = true)
	public void testData(Method method) {
		// The report name includes the class's simple name, so for a class Foo the name reads
		// "testConnection (Foo)", which tells the per-class instances apart.
		if (classToRun != null)
			mTestCaseName = String.format("%s (%s)", method.getName(), classToRun.getSimpleName());
		else
			mTestCaseName = String.format("%s", method.getName());
	}

	@Override
	public String getTestName() {
		return mTestCaseName;
	}

	/**
	 * Returns null when the parameters are usable, or an error message that the caller logs and
	 * fails the test with.
	 */
	private String hasValidParams(Map<String, String> params) {
		if (params.get("adapID") == null || params.get("nmoType") == null
				|| params.get("ConnectionName") == null) {
			return String.format("Missing required Parameter.One of [%s=%s, %s=%s or %s=%s]", "adapID",
					params.get("adapID"), "nmoType", params.get("nmoType"),
					"ConnectionName", params.get("ConnectionName"));
		}
		// connection name must be a literal value, not an $_EP{...} / $_PP{...} parameter reference
		Pattern pattern = Pattern.compile("\\$_[E,P]P\\{(.*?)}");
		// matches() must consume the whole value, so "$_EP{x}" is rejected while "a$_EP{x}"
		// passes.
		Matcher m = pattern.matcher(params.get("ConnectionName"));
		if (m.matches()) {
			return String.format("Value cannot be parameters for [%s=%s].", "ConnectionName",
					params.get("ConnectionName"));
		}
		return null;
	}

	@Test
	public void testConnection(ITestContext testContext) {

		String srcConnectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
		// The skip check comes before the class-less check, so even an unsupported instance is
		// skipped when its connection is on the skip list.
		if (CCTFUtils.connectionsToSkip.contains(srcConnectionName)) {
			CCTFUtils.logger.info("Skipping the testcase " + testContext.getName()
					+ " since the connections used in the testcase could not be established");
			throw new SkipException(
					"Connection could not be established due to network/resource error. Hence, skipping the testcase "
							+ testContext.getName());
		}
		CCTFUtils.logger.info("Executing Test case: " + testContext.getName());
		if (classToRun == null) {
			CCTFUtils.logger.info(
					String.format("Nothing to Execute. Test [%s] Not supported for the product", testContext.getName()));
			// A class-less instance passes rather than fails, so products without a connection
			// implementation do not break the suite.
			Assert.assertTrue(true, "Test Not supported for the product");
			return;
		}
		String missingParams = hasValidParams(testContext.getCurrentXmlTest().getAllParameters());
		if (missingParams != null) {
			CCTFUtils.logger.error(missingParams);
			Assert.fail(missingParams);
			return;
		}

		// Unlike the import test, an absent verifyMessage becomes ".*" rather than null.
		String expectedMessage = testContext.getCurrentXmlTest().getParameter("verifyMessage") != null
				? testContext.getCurrentXmlTest().getParameter("verifyMessage") : ".*";

		// Only "SUCCESS" in any case yields true, so "FAILED" or "ok" expect failure, while an
		// absent parameter expects success.
		boolean expectedStatus = true;
		if (testContext.getCurrentXmlTest().getParameter("expectedStatus") != null)
			expectedStatus = "SUCCESS"
					.equalsIgnoreCase(testContext.getCurrentXmlTest().getParameter("expectedStatus"));

		CCTFUtils.logger.info(String.format("Started [%s][%s]", testContext.getName(), classToRun.getName()));

		CCTFConf conf = CCTFUtils.getConf();
		// The path is plain concatenation with no separator inserted, so config dir "/conf/" and
		// adapID "x" give "/conf/x" followed by Attributes_XML.
		conf.setAdapterAttriFile(
				conf.getConfigDir() + testContext.getCurrentXmlTest().getParameter("adapID") + CCTFUtils.Attributes_XML);

		Map<String, Map<String, Object>> attributeParams = new HashMap<String, Map<String, Object>>();

		Products prd = Products.getProductForListner(classToRun);
		// This stays null when the class maps to no product or the product has no pre/post
		// executor, and resolve() then receives null.
		Params productParams = null;
		if (prd != null && prd.getPrePostExecutor() != null)
			productParams = prd.getPrePostExecutor().getProductParam();

		String connectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
		CCTFUtils.attributePopulator(attributeParams, connectionName, "connection");

		CCTFUtils.logger.info("Attributes relevant to the current test have been fetched");
		com.valmeto.ctf.product.Params testdata = new com.valmeto.ctf.product.Params(
				testContext.getCurrentXmlTest().getAllParameters(), attributeParams);

		testdata.resolve(productParams);
		try {
			// A fresh instance is made for each run. Instantiation errors are logged and fail the
			// test.
			CTFConnection connection = (CTFConnection) classToRun.newInstance();
			Result actualResult = connection.testConnection(testdata);
			CCTFUtils.logger.info(String.format("Completed [%s] [%s] with Status [%s]", testContext.getName(),
					classToRun.getName(), actualResult.toString()));
			// The expected result is built from the parsed parameters only after the connection
			// call has returned.
			Result expectedResult = new Result(expectedStatus, expectedMessage);
			actualResult.processResultWith(expectedResult);
		} catch (InstantiationException | IllegalAccessException e) {
			CCTFUtils.logger.fatal("Internal", e);
			Assert.fail("Internal", e);
		}
	}

	@Factory
	public Object[] factoryMethod() {
		// Listeners are registered lazily, only when no connection classes are found and CTF is
		// not yet initialized, and the lookup is then retried.
		Set<Class> classes = ProductListeners.getListner(Functionality.CONNECTION);
		if (classes == null && !ProductListeners.isCtfInitialized()) {
			ProductListeners.addListners(Products.CCTF.getListners());
			classes = ProductListeners.getListner(Functionality.CONNECTION);
		}
		if ((classes != null) && classes.size() != 0) {
			List<Object> testClasses = new ArrayList<Object>();
			for (Class c : classes) {
				testClasses.add(new CCITestConnection(c));
			}
			return testClasses.toArray();
		} else {
			// The fallback instance has a null class, so testConnection takes the "not supported"
			// branch and passes.
			return new Object[] { new CCITestConnection() };
		}
	}
}
