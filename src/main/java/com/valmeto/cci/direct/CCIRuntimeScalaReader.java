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

/**TEST METHOD for READ operation of CCI product */
public class CCIRuntimeScalaReader implements ITest {

	private Class classToRun;
	private String mTestCaseName;


	CCIRuntimeScalaReader() {
	}

	//Constructor
	CCIRuntimeScalaReader(Class c) {
		classToRun = c;
	}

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

		// Connect and disconnect lists together are rejected before the required-key check.
		if (params.get("PortsToConnect") != null && params.get("PortsToDisconnect") != null) {
			return ("PortsToConnect and PortsToDisconnect cannot be used together");
		}
		if (params.get("adapID") == null		
				||params.get("nmoType") == null ||
				params.get("ConnectionName") == null )

		{
			// The message prints the current values of the keys, including relationshipType, which
			// is not itself checked.
			return String.format("Missing required Parameter.One of [%s=%s,%s=%s, %s=%s, or %s=%s]", "adapID",params.get("adapID"),"nmoType",params.get("nmoType"),
					"ConnectionName",params.get("ConnectionName"),"relationshipType",params.get("relationshipType"));
		}
		else	{
			//Check the Parameter values are not allowed to take $_PP or $_EP values
			// Each whole value must fit the $_EP{...}/$_PP{...} form, not just a part of it.
			if(CCTFUtils.isParamReference(params.get("ConnectionName"), params.get("ReaderProperty"))){ //Value has $_PP or $_EP values
				return String.format("Value cannot be parameters for [%s=%s %s=%s].", "ConnectionName",params.get("ConnectionName"),
						"ReaderProperty",params.get("ReaderProperty"));
			}


			// Exactly one of readOp and callOp must be set. Only these two keys are tested;
			// ReaderProperty and CallProperty are printed but not required.
			boolean shouldRead = params.get("readOp") != null;
			boolean shouldCall = params.get("callOp") != null;

			if (!(shouldRead || shouldCall)) {
				return String.format("Missing required Parameter.One of [ {%s=%s,%s=%s} or {%s=%s,%s=%s}]", 
						"readOp", params.get("readOp"),
						"ReaderProperty", params.get("ReaderProperty"),

						"callOp", params.get("callOp"),
						"CallProperty", params.get("CallProperty"));

			} else if (shouldRead && shouldCall) {
				return String.format("Read & Call Operations are Mutually Exclusive.One of [ {%s=%s,%s=%s} or {%s=%s,%s=%s}] is allowed.", 
						"readOp", params.get("readOp"),
						"ReaderProperty", params.get("ReaderProperty"),

						"callOp", params.get("callOp"),
						"CallProperty", params.get("CallProperty"));
			}
		}
		// null means the parameters are acceptable.
		return null;
	}

	/***
	 * Tests READ operations for Cloud products
	 * @param testContext
	 */
	@Test
	public void scalRead(ITestContext testContext) {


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


		if (classToRun == null) {
			CCTFUtils.logger.info(String.format("Nothing to Execute. Test [%s] Not supported for the product", testContext.getName()));
			Assert.assertTrue(true, "Test Not supported for the product");
			return;
		}


		String missingParams = hasValidParams(testContext.getCurrentXmlTest().getAllParameters());
		if (missingParams != null) {
			// Logged first because Assert.fail throws and the return is never reached.
			CCTFUtils.logger.error(missingParams);
			Assert.fail(missingParams);
			return;
		}

		String expectedMessage = testContext.getCurrentXmlTest().getParameter("verifyMessage") != null ? testContext.getCurrentXmlTest().getParameter("verifyMessage") : ".*";

		boolean expectedStatus = true;
		// Any value other than SUCCESS (case is ignored) means failure is expected. An absent
		// value keeps the expectation at success.
		if (testContext.getCurrentXmlTest().getParameter("expectedStatus") != null)
			expectedStatus = "SUCCESS".equalsIgnoreCase(testContext.getCurrentXmlTest().getParameter("expectedStatus")) ? true: false;

		// Kept as a string, defaulting to "false", and passed on in OtherParamaters.
		String skipNull = (testContext.getCurrentXmlTest().getParameter("skipNull") != null) ? testContext.getCurrentXmlTest().getParameter("skipNull"):"false"  ;


		String AdpID = testContext.getCurrentXmlTest().getParameter("adapID");
		CCTFConf config = CCTFUtils.init(AdpID);

		Map<String,Map<String,Object>> attributeParams = new HashMap<>();

		Products prd = Products.getProductForListner(classToRun);
		com.valmeto.ctf.models.Params productParams  = null;
		if (prd != null && prd.getPrePostExecutor() != null)
			productParams = prd.getPrePostExecutor().getProductParam();


		String connectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
		CCTFUtils.attributePopulator(attributeParams, connectionName, "connection");

		String flatConfig = testContext.getCurrentXmlTest().getParameter("flatFormatConfig");
		CCTFUtils.attributePopulator(attributeParams, flatConfig, "flatFormatConfig");

		String ReaderPropName = testContext.getCurrentXmlTest().getParameter("ReaderProperty");
		// The extra flag is true only for IICS and AtScale. Call properties below are populated
		// without it.
		CCTFUtils.attributePopulator(attributeParams, ReaderPropName, "read", Products.IICS.equals(prd) || Products.AtScale.equals(prd));

		String CallPropName = testContext.getCurrentXmlTest().getParameter("CallProperty");
		CCTFUtils.attributePopulator(attributeParams, CallPropName, "call");

		CCTFUtils.logger.info("Attributes relevant to the current test have been fetched");

		Map<String,Object> otherParams = new HashMap<>();
		otherParams.put("TestName",testContext.getName() );
		otherParams.put("skipNull",skipNull );
		attributeParams.put("OtherParamaters",otherParams)	;

		com.valmeto.ctf.product.Params testdata =	new com.valmeto.ctf.product.Params(testContext.getCurrentXmlTest().getAllParameters(), attributeParams);
		testdata.resolve(productParams);


		//Set Object RecordInfo object and place in OtherParameters map
		RecordInfo object1RecordInfo = null;
		RecordInfo object2RecordInfo = null;

		//get the object from testdata (get the resolved value, in case it has substitution fields )
		String ObjectName1 = testdata.getTestParams().get("objectName1");
		String[] ObjectNameArray1 = CCTFUtils.objectNameResolver(ObjectName1);

		if(ObjectNameArray1 !=null ){
			object1RecordInfo = new RecordInfo(ObjectNameArray1);
		}

		String ObjectName2 = testdata.getTestParams().get("objectName2");
		String[] ObjectNameArray2 = CCTFUtils.objectNameResolver(ObjectName2);

		if(ObjectNameArray2 !=null ){
			object2RecordInfo = new RecordInfo(ObjectNameArray2);
		}

		// Both entries are always stored, with a null value when the resolver returned null for
		// that object name.
		testdata.getAttributeParams().get("OtherParamaters").put("Object1RecordInfo", object1RecordInfo);
		testdata.getAttributeParams().get("OtherParamaters").put("Object2RecordInfo", object2RecordInfo);

		//Baseline file name is the file the current run's output is compared with
		//Output file is the file that contains details of current run
		String baseOutputFile = CCTFUtils.setBaselineFile(testdata,config, null,AdpID,testContext.getName(), null, ".txt",prd);
		String outputFile = CCTFUtils.setTargetFile(testdata,config, null, AdpID, testContext.getName(), null, ".txt",prd);

		testdata.setOutputFile(outputFile);
		testdata.setBaseOutputFile(baseOutputFile);

		// The order is migration check, pre-run script, read, post-run script, then comparison. If
		// scalaRead throws, the post-run script and comparison are skipped.
		try{   	
			//Check the test data for module migration
			CCTFUtils.migrateChecker(testdata);

			CCTFUtils.logger.info(String.format("Started [%s][%s]", testContext.getName(), classToRun.getName()));

			CCTFUtils.executePreRunScript(testdata);

			CTFRead read = 	(CTFRead) classToRun.newInstance();

			Result actualResult =  read.scalaRead(testdata);	

			CCTFUtils.executePostRunScript(testdata);   

			CCTFUtils.logger.info(String.format("Completed [%s] [%s] with Status [%s]", testContext.getName(), classToRun.getName(), actualResult.toString()));

			Result expectedResult = new Result(expectedStatus,expectedMessage);
			actualResult.processResultWith(expectedResult);
		}

		catch (InstantiationException | IllegalAccessException  | InvalidPropertiesFormatException e) {
			CCTFUtils.logger.fatal("Internal",e);			
			Assert.fail("Internal", e);
		}
		catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.toString(), e);
		}

	}




	/**
	 * One object is created per product class registered for READ, or a single product-less object
	 * when none is registered.
	 */
	@Factory
	public Object[] factoryMethod() {
		//Go to ProductListeners class and set the list of classes that can support current test method
		Set<Class> classes = ProductListeners.getListner(Functionality.READ);
		// Listeners are registered lazily, once, when none exist and the framework is not yet
		// initialized. Otherwise a null set falls through to the product-less object.
		if (classes == null && !ProductListeners.isCtfInitialized()) {
			ProductListeners.addListners(Products.CCTF.getListners());
			classes = ProductListeners.getListner(Functionality.READ);
		}
		List<Object> testClasses = new ArrayList<Object>();

		//If the classes are set from ProductListener class 
		if (classes != null && classes.size() != 0) {
			//Add each of the set class for current method to the test classes list
			for (Class c : classes)
				testClasses.add(new CCIRuntimeScalaReader(c));	
		} else
			testClasses.add(new CCIRuntimeScalaReader());	
		//Return object array of this class, one object for each of the setpproted classes for this functionality
		return testClasses.toArray();

	}

}
