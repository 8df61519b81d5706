/*
 * Runs a partitioned read as a TestNG test, building one instance per class registered for READ,
 * or one class-less instance when none is registered. Each test requires seven parameters and
 * builds a Params object with the connection, flat-format and reader attributes plus
 * Object1RecordInfo. It then calls the class's readWithPartition and checks the Result against the
 * expected status and message. There are no pre-run or post-run scripts and no call or IICS
 * attributes.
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
 * Read flow for ARBITRARY Partitioning.
 */
public class CCIRuntimeReader_arbitraryPartitioning implements ITest {

	/**
	 * Stores the class to run the test.
	 */
	private Class classToRun;
	/**
	 * Set in testData before each test method and returned by getTestName for report naming.
	 */
	private String mTestCaseName;

	/**
	 * Used by the factory when no READ classes are registered; read then passes trivially.
	 */
	CCIRuntimeReader_arbitraryPartitioning() {
	}

	CCIRuntimeReader_arbitraryPartitioning(Class c) {
		this.classToRun = c;
	}

	@BeforeMethod(alwaysRun = true)
	public void testData(Method method){
		if (classToRun != null) {
			// For example, method read with class Foo gives "read (Foo)".
			mTestCaseName=String.format("%s (%s)", method.getName(),classToRun.getSimpleName());
		}else{
			mTestCaseName=String.format("%s", method.getName());
		}
		// Skipping all the testcases after a connection env failure has happened
		if(CCTFUtils.connectionEnvFailure) {
			// Once the shared connectionEnvFailure flag is set, every later test in any instance
			// is skipped at this point.
			throw new SkipException("Connection could not be established due to netwoprk/reosurce error. Hence, skipping other testcases");
		}
	}

	@Override
	public String getTestName() {
		return mTestCaseName;
	}

	/**
	 * Returns null when valid. Otherwise it returns a message listing the required names only, not
	 * their values.
	 */
	private String hasValidParams(Map<String, String> params) {

		// The empty branch means success: all seven parameters must be non-null. For example, a
		// missing readPartitionCount alone gives the failure message.
		if (params.get("adapID") != null && params.get("nmoType") != null && params.get("ConnectionName") != null && params.get("readOp") != null
				&& params.get("readPartitionCount") != null && params.get("ReaderProperty") != null && params.get("objectName1") != null) {
		} else {
			return String.format("Missing required Parameter.One of [%s, %s, %s, %s, %s, %s, or %s]", "adapID",
					"nmoType", "ConnectionName","readOp", "readPartitionCount", "ReaderProperty", "objectName1");
		}

		return null;
	}

	@Test
	public void read(ITestContext testContext) {
		String srcConnectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
		// The skip list is checked against ConnectionName before any validation or setup.
		if(CCTFUtils.connectionsToSkip.contains(srcConnectionName)) {
			CCTFUtils.logger.info("Skipping the testcase " + testContext.getName() + " since the connections used in the testcase could not be established");
			throw new SkipException("Connection could not be established due to network/resource error. Hence, skipping the testcase " + testContext.getName());
		}
		CCTFUtils.logger.info("Executing Test case: " + testContext.getName());
		if (classToRun == null) {
			CCTFUtils.logger.info(String.format("Nothing to Execute. Test [%s] Not supported for the product",
					testContext.getName()));
			Assert.assertTrue(true, "Test Not supported for the product");
			return;
		}

		// Unlike the all-expression reader, the validation message is not logged before the test
		// fails.
		String missingParams = hasValidParams(testContext.getCurrentXmlTest().getAllParameters());
		if (missingParams != null) {
			Assert.fail(missingParams);
			return;
		}

		String expectedMessage = testContext.getCurrentXmlTest().getParameter("verifyMessage") != null
				? testContext.getCurrentXmlTest().getParameter("verifyMessage") : ".*";
		boolean expectedStatus = true;

		if (testContext.getCurrentXmlTest().getParameter("expectedStatus") != null) {
			// Any value other than SUCCESS, ignoring case, means failure is expected; an absent
			// value means success is expected.
			expectedStatus = "SUCCESS".equalsIgnoreCase(testContext.getCurrentXmlTest().getParameter("expectedStatus"));
		}

		String AdpID = testContext.getCurrentXmlTest().getParameter("adapID");
		CCTFConf config = CCTFUtils.init(AdpID);
		Map<String, Map<String, Object>> attributeParams = new HashMap<String, Map<String, Object>>();

		com.valmeto.ctf.product.Products prd = com.valmeto.ctf.product.Products
				.getProductForListner(classToRun);
		// Stays null unless the product has a pre/post executor; resolve then receives null.
		Params productParams = null;
		if (prd != null && prd.getPrePostExecutor() != null)
			productParams = prd.getPrePostExecutor().getProductParam();

		String connectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
		CCTFUtils.attributePopulator(attributeParams, connectionName, "connection");

		String flatConfig = testContext.getCurrentXmlTest().getParameter("flatFormatConfig");
		CCTFUtils.attributePopulator(attributeParams, flatConfig, "flatFormatConfig");

		String ReaderPropName = testContext.getCurrentXmlTest().getParameter("ReaderProperty");
		// The flag is true only for the IICS or AtScale product.
		CCTFUtils.attributePopulator(attributeParams, ReaderPropName, "read", Products.IICS.equals(prd) || Products.AtScale.equals(prd));

		CCTFUtils.logger.info("Attributes relevant to the current test have been fetched");

		//Fetch TestName and Store Instance
		Map<String,Object> otherParams = new HashMap<String, Object>();
		otherParams.put("TestName",testContext.getName());
		// Must be spelled "OtherParamaters" to match the later lookup that adds Object1RecordInfo.
		attributeParams.put("OtherParamaters", otherParams);

		//Fetch Object Name, RecordInfo and Storing Back to params
		com.valmeto.ctf.product.Params testdata = new com.valmeto.ctf.product.Params(testContext.getCurrentXmlTest().getAllParameters(), attributeParams);
		// Resolution precedes the objectName1 lookup so that the resolved value is used.
		testdata.resolve(productParams);
		RecordInfo object1RecordInfo = null;

		String ObjectName1 = testdata.getTestParams().get("objectName1");
		String[] ObjectNameArray1 = CCTFUtils.objectNameResolver(ObjectName1);
		// A null resolver result leaves Object1RecordInfo stored as null.
		if(ObjectNameArray1 != null)
			object1RecordInfo = new RecordInfo(ObjectNameArray1);


		testdata.getAttributeParams().get("OtherParamaters").put("Object1RecordInfo", object1RecordInfo);

		// Both file paths are computed and attached to testdata before the reader runs.
		String baseOutputFile = CCTFUtils.setBaselineFile(testdata, config, null, AdpID, testContext.getName(), null,
				".txt",prd);
		String outputFile = CCTFUtils.setTargetFile(testdata, config, null, AdpID, testContext.getName(), null, ".txt",prd);

		testdata.setOutputFile(outputFile);
		testdata.setBaseOutputFile(baseOutputFile);
		try {
			CCTFUtils.migrateChecker(testdata);
			CCTFUtils.logger.info(String.format("Started [%s][%s]", testContext.getName(), classToRun.getName()));
			// Requires an accessible no-argument constructor and a class implementing CTFRead.
			CTFRead read = (CTFRead)classToRun.newInstance();
			// The partitioned entry point is used here instead of read.
			Result actualResult = read.readWithPartition(testdata);
			CCTFUtils.logger.info(String.format("Completed [%s] [%s] with Status [%s]", testContext.getName(),
					classToRun.getName(), actualResult.toString()));
			Result expectedResult = new Result(expectedStatus, expectedMessage);
			actualResult.processResultWith(expectedResult);
		} catch (InstantiationException | IllegalAccessException | InvalidPropertiesFormatException e) {
			CCTFUtils.logger.fatal("Internal", e);
			Assert.fail("Internal", e);
		}
	}

	@Factory
	public Object[] factoryMethod() {
		// Shares the CCTF listener registry with the other READ factories, registering it lazily
		// only when nothing is registered yet and CTF is uninitialized.
		Set<Class> classes = ProductListeners.getListner(Functionality.READ);
		if (classes == null && (!ProductListeners.isCtfInitialized())) {
			ProductListeners.addListners(Products.CCTF.getListners());
			classes = ProductListeners.getListner(Functionality.READ);
		}

		List<Object> testClasses = new ArrayList<Object>();
		// A null or empty set yields one instance without a class.
		if (classes != null && classes.size() != 0) {
			for (Class c : classes) {
				testClasses.add(new CCIRuntimeReader_arbitraryPartitioning(c));
			}
		} else {
			testClasses.add(new CCIRuntimeReader_arbitraryPartitioning());
		}
		return testClasses.toArray();
	}
}
