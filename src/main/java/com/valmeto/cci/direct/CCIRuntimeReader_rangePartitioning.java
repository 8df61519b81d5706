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

/***
 * TEST METHOD for READ operation of CCI product
 */
public class CCIRuntimeReader_rangePartitioning implements ITest {

	private Class classToRun;
	private String mTestCaseName;


	CCIRuntimeReader_rangePartitioning() {
	}

	//Constructor
	CCIRuntimeReader_rangePartitioning(Class c) {
		classToRun = c;
	}

	/**
	 * Runs before every test method, even when groups are filtered, because alwaysRun is set. The
	 * name becomes "method (ProductClass)" so that runs of one method for different products get
	 * separate report entries. A global connection failure then skips every test before any
	 * product code runs.
	 */
	@BeforeMethod(alwaysRun=true)
	public void testData(Method method) {

		if (classToRun != null)
			mTestCaseName = String.format("%s (%s)", method.getName(), classToRun.getSimpleName());
		else
			mTestCaseName = String.format("%s", method.getName());

		if(CCTFUtils.connectionEnvFailure)
		{
			throw new SkipException("Connection could not be established due to netwoprk/reosurce error. Hence, skipping other testcases");
		}

	}

	/**
	 * Returns the name built in testData, so it is null until testData has run for the current
	 * method.
	 */
	@Override
	public String getTestName() {
		return mTestCaseName;
	}

	/***
	 * Check if the test parameters passed are valid or not
	 * @param params
	 * @return  null if valid params, else error message
	 */
	private String hasValidParams(Map<String, String> params) {

		// Only presence is checked, so an empty value passes. The message lists all nine keys, not
		// the one that is missing.
		if (params.get("adapID") == null		
				||params.get("nmoType") == null ||
				params.get("ConnectionName") == null ||
				params.get("readOp") == null ||
				params.get("partitioningColumn") == null ||
				params.get("partitioningStartRanges") == null ||
				params.get("partitioningEndRanges") == null ||
				params.get("ReaderProperty") == null ||
				params.get("objectName1")== null)				
			return String.format("Missing required Parameter.One of [%s, %s, %s, %s, %s, %s, %s, %s or %s]", "adapID","nmoType",
					"ConnectionName","readOp","partitioningColumn","partitioningStartRanges","partitioningEndRanges","ReaderProperty","objectName1" );

		return null;
	}

	/***
	 * Tests READ operations for Cloud products
	 * @param testContext
	 */
	@Test
	public void read(ITestContext testContext) {

		// This check comes first so that a test bound to a connection already known to be down is
		// reported as skipped rather than failed.
		String srcConnectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");

		//skip this testcase if the connection it requires could not be established
		if(CCTFUtils.connectionsToSkip.contains(srcConnectionName))
		{
			CCTFUtils.logger.info("Skipping the testcase " + testContext.getName() + " since the connections used in "
					+ "the testcase could not be established");
			throw new SkipException("Connection could not be established due to network/resource error. Hence, skipping the testcase "
					+ testContext.getName());
		}

		CCTFUtils.logger.info("Executing Test case: " + testContext.getName());

		//If the product doesnot support this test, generate as pass (means no execution)
		if (classToRun == null) {
			CCTFUtils.logger.info(String.format("Nothing to Execute. Test [%s] Not supported for the product", testContext.getName()));
			Assert.assertTrue(true, "Test Not supported for the product");
			return;
		}

		//check if the test parameters passed are valid
		String missingParams = hasValidParams(testContext.getCurrentXmlTest().getAllParameters());
		if (missingParams != null) {
			// Assert.fail throws, so the return is never reached and missing parameters mark the
			// test failed, not skipped.
			Assert.fail(missingParams);
			return;
		}

		//get expected message and status. If they are missing in the testng file, put default values
		String expectedMessage = testContext.getCurrentXmlTest().getParameter("verifyMessage") != null ? testContext.getCurrentXmlTest().getParameter("verifyMessage") : ".*";
		boolean expectedStatus = true;

		// Any value other than SUCCESS (case is ignored), e.g. "FAILURE" or "ok", means failure is
		// expected. An absent value keeps the expectation at success.
		if (testContext.getCurrentXmlTest().getParameter("expectedStatus") != null)
			expectedStatus = "SUCCESS".equalsIgnoreCase(testContext.getCurrentXmlTest().getParameter("expectedStatus")) ? true: false;

		String AdpID = testContext.getCurrentXmlTest().getParameter("adapID");

		//Initialize configuration file for the current run
		CCTFConf config = CCTFUtils.init(AdpID);

		//read the attribute parameters from property files for the test parameters in testng.xml file
		Map<String,Map<String,Object>> attributeParams = new HashMap<>();

		//Instantiate the product enum based on the current run
		Products prd = Products.getProductForListner(classToRun);

		//get product parameters based on the run
		com.valmeto.ctf.models.Params productParams  = null;

		// Stays null when there is no product or it has no pre/post executor. resolve below is
		// then given null.
		if (prd != null && prd.getPrePostExecutor() != null)
			productParams = prd.getPrePostExecutor().getProductParam();

		//GET connection parameters
		String connectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
		CCTFUtils.attributePopulator(attributeParams, connectionName, "connection");

		//GET flat converter parameters
		String flatConfig = testContext.getCurrentXmlTest().getParameter("flatFormatConfig");
		CCTFUtils.attributePopulator(attributeParams, flatConfig, "flatFormatConfig");

		//GET Read parameters
		String ReaderPropName = testContext.getCurrentXmlTest().getParameter("ReaderProperty");

		// The extra flag is true only for IICS and AtScale.
		CCTFUtils.attributePopulator(attributeParams, ReaderPropName, "read", Products.IICS.equals(prd) || Products.AtScale.equals(prd));	

		CCTFUtils.logger.info("Attributes relevant to the current test have been fetched");
		//GET Other parameters
		Map<String,Object> otherParams = new HashMap<>();

		otherParams.put("TestName",testContext.getName() );

		// The key is spelled "OtherParamaters", and it is read back by that exact string below.
		attributeParams.put("OtherParamaters",otherParams)	;

		//Combine all parameters to the final test data
		com.valmeto.ctf.product.Params testdata =	new com.valmeto.ctf.product.Params(testContext.getCurrentXmlTest().getAllParameters(), attributeParams);

		//Resolve product parameters if any
		testdata.resolve(productParams);

		//Set Object RecordInfo object and place in OtherParameters map
		RecordInfo object1RecordInfo = null;

		//get the object from testdata (get the resolved value, in case it has substitution fields )
		String ObjectName1 = testdata.getTestParams().get("objectName1");

		// When the resolver returns null, Object1RecordInfo is still stored, with a null value.
		String[] ObjectNameArray1 = CCTFUtils.objectNameResolver(ObjectName1);
		if(ObjectNameArray1 !=null ){
			object1RecordInfo = new RecordInfo(ObjectNameArray1);
		}
		testdata.getAttributeParams().get("OtherParamaters").put("Object1RecordInfo", object1RecordInfo);

		//Set target file name parameters
		//Baseline file name is the file the current run's output is compared with
		//Output file is the file that contains details of current run
		String baseOutputFile = CCTFUtils.setBaselineFile(testdata,config, null,AdpID,testContext.getName(), null, ".txt",prd);
		// Baseline and target names are built from the same adapter id, test name and ".txt"
		// suffix, so each output file pairs with its baseline.
		String outputFile = CCTFUtils.setTargetFile(testdata,config, null, AdpID, testContext.getName(), null, ".txt",prd);
		
		
		//Embed the file name inside testdata
		testdata.setOutputFile(outputFile);
		testdata.setBaseOutputFile(baseOutputFile);

		// Only instantiation errors and InvalidPropertiesFormatException are caught here, and they
		// are logged and fail the test. Unchecked exceptions and errors reach TestNG.
		try{   	
			//Check the test data for module migration
			CCTFUtils.migrateChecker(testdata);

			CCTFUtils.logger.info(String.format("Started [%s][%s]", testContext.getName(), classToRun.getName()));

			//Initialize the test
			CTFRead read = 	(CTFRead) classToRun.newInstance();
			// The partitioning column and range parameters reach the reader through testdata, and
			// hasValidParams ensures they are present.
			Result actualResult =  read.readWithPartition(testdata);	

			CCTFUtils.logger.info(String.format("Completed [%s] [%s] with Status [%s]", testContext.getName(), classToRun.getName(), actualResult.toString()));

			//Compare the expected result to actual result
			Result expectedResult = new Result(expectedStatus,expectedMessage);
			actualResult.processResultWith(expectedResult);

		}
		catch (InstantiationException | IllegalAccessException  | InvalidPropertiesFormatException e) {
			CCTFUtils.logger.fatal("Internal",e);
			Assert.fail("Internal: " + e);
		}

	}

	/***
	 * Creates one object of this class for every product class registered for the READ functionality,
	 * so that the test methods run once per product.
	 * If no product class is registered, a single object without a product is created.
	 */
	@Factory
	public Object[] factoryMethod() {

		//Go to ProductListeners class and set the list of classes that can support current test method
		Set<Class> classes = ProductListeners.getListner(Functionality.READ);
		if (classes == null && !ProductListeners.isCtfInitialized()) {
			ProductListeners.addListners(Products.CCTF.getListners());
			classes = ProductListeners.getListner(Functionality.READ);
		}

		List<Object> testClasses = new ArrayList<Object>();

		//If the classes are set from ProductListener class 
		if (classes != null && classes.size() != 0) {
			//Add each of the set class for current method to the test classes list
			for (Class c : classes)
				testClasses.add(new CCIRuntimeReader_rangePartitioning(c));	
		} else
			testClasses.add(new CCIRuntimeReader_rangePartitioning());	

		//Return object array of this class, one object for each of the setpproted classes for this functionality
		return testClasses.toArray();

	}

}
