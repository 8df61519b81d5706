/*
 * Runs a TestNG cloud import-and-execute test for each class registered for that functionality.
 * The factory creates one instance per class, or a single class-less instance. Before each method
 * the test is named, and it is skipped if CCTFUtils.connectionEnvFailure is set. The test
 * validates the XML parameters, gathers read and call attributes and optional verification record
 * info, builds and resolves Params, and sets baseline and target output files. It then runs the
 * pre-run script, the class's importAndExecute, and the post-run script, and finally compares the
 * returned results with the expectation through detailedLog.
 */
package com.valmeto.cci.direct;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.ctf.models.Params;
import com.valmeto.ctf.product.CTFImportAndExecute;
import com.valmeto.ctf.product.Functionality;
import com.valmeto.ctf.product.ProductListeners;
import com.valmeto.ctf.product.Products;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.testng.InitialParameterResolver;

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

public class CloudImportAndExecute implements ITest {
	private Class classToRun;
	private String mTestCaseName;

	CloudImportAndExecute() {

	}

	CloudImportAndExecute(Class c) {
		classToRun = c;
	}

	@BeforeMethod(alwaysRun = true)
	public void testData(Method method) {
		if (classToRun != null)
			mTestCaseName = String.format("CloudImportAndExecute : %s (%s)", method.getName(),
					classToRun.getSimpleName());
		else {
			mTestCaseName = String.format("CloudImportAndExecute : %s", method.getName());
		}
		// The name is set before this check, so a skipped test is still reported under its own
		// name; alwaysRun makes the check happen for every method.
		if (CCTFUtils.connectionEnvFailure) {
			throw new SkipException(
					"Connection could not be established due to netwoprk/reosurce error. Hence, skipping other testcases");
		}
	}

	@Override
	public String getTestName() {
		return mTestCaseName;
	}

	private String hasValidParams(Map<String, String> params) {
		// The parameters pass when adapID, nmoType and ImportZip are all present, at least one of
		// readOp or callOp is present, and at least one of TargetReaderProperty or
		// TargetCallProperty is present. For example, readOp alone with TargetCallProperty alone
		// is accepted.
		if (params.get("adapID") == null || params.get("nmoType") == null
				|| (params.get("readOp") == null && params.get("callOp") == null)
				|| (params.get("TargetReaderProperty") == null && params.get("TargetCallProperty") == null)
				|| params.get("ImportZip") == null) {
			return String.format("Missing required Parameter.One of [%s=%s, %s=%s, %s=%s or %s=%s, %s=%s or %s=%s, %s=%s]",
					"adapID", params.get("adapID"), "nmoType",
					params.get("nmoType"), "readOp", params.get("readOp"), "callOp", params.get("callOp"),
					"TargetReaderProperty", params.get("TargetReaderProperty"), "TargetCallProperty",
					params.get("TargetCallProperty"), "ImportZip", params.get("ImportZip"));
		}
		return null;
	}

	@Test
	public void ImportAndExecute(ITestContext testContext) {

		// This restart resolution runs before every other step, even for class-less instances and
		// before parameter validation.
		if (testContext.getCurrentXmlTest().getParameter("SourceAdapID") != null)
			new InitialParameterResolver().onRestart(CCTFUtils.suite, false);

		CCTFUtils.logger.info("Executing Test case: " + testContext.getName());
		if (classToRun == null) {
			CCTFUtils.logger.info(
					String.format("Nothing to Execute. Test [%s] Not supported for the product", testContext.getName()));
			Assert.assertTrue(true, "Test Not supported for the product");
			return;
		}
		String missingParams = hasValidParams(testContext.getCurrentXmlTest().getAllParameters());
		if (missingParams != null) {
			Assert.fail(missingParams);
			return;
		}

		// An absent verifyMessage leaves the expected message null, unlike the connection test's
		// ".*".
		String expectedMessage = testContext.getCurrentXmlTest().getParameter("verifyMessage") != null
				? testContext.getCurrentXmlTest().getParameter("verifyMessage") : null;

		boolean expectedStatus = true;
		if (testContext.getCurrentXmlTest().getParameter("expectedStatus") != null)
			expectedStatus = "SUCCESS"
					.equalsIgnoreCase(testContext.getCurrentXmlTest().getParameter("expectedStatus"));

		CCTFUtils.logger.info(String.format("Started [%s][%s]", testContext.getName(), classToRun.getName()));

		String AdpID = testContext.getCurrentXmlTest().getParameter("adapID");
		// The returned configuration is used below to build the baseline and target file paths.
		CCTFConf config = CCTFUtils.init(AdpID);
		Map<String, Map<String, Object>> attributeParams = new HashMap<String, Map<String, Object>>();

		Products prd = Products.getProductForListner(classToRun);
		Params productParams = null;
		if (prd != null && prd.getPrePostExecutor() != null)
			productParams = prd.getPrePostExecutor().getProductParam();

		String targetReaderPropName = testContext.getCurrentXmlTest().getParameter("TargetReaderProperty");
		// Both properties are populated, although validation requires only one of them, so either
		// name passed here may be null.
		CCTFUtils.attributePopulator(attributeParams, targetReaderPropName, "read");
		String targetCallPropName = testContext.getCurrentXmlTest().getParameter("TargetCallProperty");
		CCTFUtils.attributePopulator(attributeParams, targetCallPropName, "call");

		String verificationObject = testContext.getCurrentXmlTest().getParameter("verificationObject");
		RecordInfo verificationRecordInfo = null;
		// Record info is built only for a non-empty verification object; otherwise it is stored
		// below as null.
		if (!CCTFUtils.isEmptyOrNull(verificationObject)) {
			String[] verificationObjectNameArray = CCTFUtils.objectNameResolver(verificationObject);
			verificationRecordInfo = new RecordInfo(verificationObjectNameArray);
		}

		CCTFUtils.logger.info("Attributes relevant to the current test have been fetched");
		Map<String, Object> otherParams = new HashMap<String, Object>();
		otherParams.put("TestName", testContext.getName());
		otherParams.put("Product", prd);
		// The key "OtherParamaters" is read back by the same spelling, so the two uses must stay
		// identical.
		attributeParams.put("OtherParamaters", otherParams);
		com.valmeto.ctf.product.Params testdata = new com.valmeto.ctf.product.Params(
				testContext.getCurrentXmlTest().getAllParameters(), attributeParams);
		testdata.resolve(productParams);
		// These entries are added after resolve() has run, so they are put in place after
		// resolution.
		testdata.getTestParams().put("ReaderProperty", targetReaderPropName);
		testdata.getTestParams().put("CallProperty", targetCallPropName);
		testdata.getAttributeParams().get("OtherParamaters").put("VerificationRecordInfo", verificationRecordInfo);
		// Both paths end in ".txt" and are stored on testdata, so the implementation and the
		// post-run script can find them.
		String baseOutputFile = CCTFUtils.setBaselineFile(testdata, config, null, AdpID, testContext.getName(),
				null, ".txt", prd);
		String outputFile = CCTFUtils.setTargetFile(testdata, config, null, AdpID, testContext.getName(), null,
				".txt", prd);
		testdata.setOutputFile(outputFile);
		testdata.setBaseOutputFile(baseOutputFile);

		try {
			// This call sits inside the try, so any exception it throws fails the test through the
			// catch blocks below.
			CCTFUtils.migrateChecker(testdata);
			Result expectedResult = new Result(expectedStatus, expectedMessage);
			// The order is pre-run script, instantiation, import, post-run script, so an exception
			// from the import means the post-run script is never run.
			CCTFUtils.executePreRunScript(testdata);
			CTFImportAndExecute importAndExecute = (CTFImportAndExecute) classToRun.newInstance();
			List<Result> actualResult = importAndExecute.importAndExecute(testdata);
			CCTFUtils.executePostRunScript(testdata);
			// The combined result starts as success with no message, and detailedLog weighs each
			// actual result against the single expectation.
			Result combinedResult = new Result(true, null);
			combinedResult.detailedLog(actualResult, expectedResult);
			CCTFUtils.logger.info(String.format("Completed [%s] [%s]", testContext.getName(), classToRun.getName()));
		} catch (InstantiationException | IllegalAccessException | InvalidPropertiesFormatException e) {
			CCTFUtils.logger.fatal("Internal", e);
			Assert.fail("Internal", e);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.getMessage(), e);
		}
	}

	@Factory
	public Object[] factoryMethod() {
		// Lazy registration here draws on the IICS product's listeners, whereas the connection
		// test uses CCTF's.
		Set<Class> classes = ProductListeners.getListner(Functionality.CLOUDIMPORTANDEXECUTE);
		if (classes == null && !ProductListeners.isCtfInitialized()) {
			ProductListeners.addListners(Products.IICS.getListners());
			classes = ProductListeners.getListner(Functionality.CLOUDIMPORTANDEXECUTE);
		}
		List<Object> testClasses = new ArrayList<Object>();
		if ((classes != null) && classes.size() != 0) {
			for (Class c : classes) {
				testClasses.add(new CloudImportAndExecute(c));
			}
		} else {
			// The class-less fallback instance passes through the "not supported" branch of
			// ImportAndExecute.
			testClasses.add(new CloudImportAndExecute());
		}
		return testClasses.toArray();
	}

}
