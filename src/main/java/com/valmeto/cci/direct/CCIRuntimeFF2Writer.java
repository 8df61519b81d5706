/*
 * Runs a flat-file-to-target write test once for each listener class that the product registers
 * for the WRITE functionality, using TestNG instances built by factoryMethod. Before each test,
 * testData names the instance and turns the test into a skip on a global connection failure.
 * FF2Write then checks the skip list and the suite parameters, and gathers connection,
 * flat-format, reader and writer attributes into one map. It wraps that map with the raw
 * parameters in a Params object, resolves it against the product's own parameters, and adds record
 * info and output paths. It creates the listener by reflection and compares the Result it returns
 * with the expected status and message.
 */
package com.valmeto.cci.direct;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.ctf.models.Params;
import com.valmeto.ctf.product.CTFWrite;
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

public class CCIRuntimeFF2Writer implements ITest{

	
	/**
	 * Listener class that FF2Write instantiates; null marks the placeholder instance that
	 * factoryMethod creates when no WRITE listener exists, and that instance passes without
	 * running anything.
	 */
	private Class classToRun = null;
	/**
	 * Name reported to TestNG through getTestName; testData sets it for each test method, so it
	 * stays null until that hook has run.
	 */
	private String mTestCaseName = null;
	
	/**
	 * Placeholder constructor, used by factoryMethod when no listener class is found.
	 */
	CCIRuntimeFF2Writer(){		
	}

    CCIRuntimeFF2Writer(Class c){
        this.classToRun = c;
    }
    /**
     * Runs before every test method even if earlier configuration failed (alwaysRun). For method
     * FF2Write and a listener class named MyWriter the name becomes "RuntimeFF2Writer : FF2Write
     * (MyWriter)". When the shared CCTFUtils.connectionEnvFailure flag is set, the SkipException
     * marks the test as skipped instead of running it.
     */
    @BeforeMethod(alwaysRun = true)
    public  void testData(Method method)
    {
        if(classToRun != null)
        {
            mTestCaseName = String.format("RuntimeFF2Writer : %s (%s)",method.getName(), classToRun.getSimpleName());
        }
        else
        {
        	mTestCaseName = String.format("RuntimeFF2Writer: %s",method.getName());
        }
        if(CCTFUtils.connectionEnvFailure)
        {
        	throw new SkipException("Connection could not be established due to netwoprk/reosurce error. Hence, skipping other testcases");
        }
    }
    
    @Override
    public String getTestName() {
    	return mTestCaseName;
    }
        
    /**
     * Returns null when the parameters are usable, otherwise the message that FF2Write passes to
     * Assert.fail. All of adapID, nmoType, TargetConnection, WriterProperty, targetObject, writeOp
     * and readOp must be present, plus at least one of ReaderProperty or FlatFilePath; a suite
     * with FlatFilePath but no ReaderProperty passes this check.
     */
    private String hasValidParams(Map<String, String> testParam) {
        
        if(testParam.get("adapID") == null 
        		|| testParam.get("nmoType") == null
        		|| testParam.get("TargetConnection") == null
        		|| testParam.get("WriterProperty") == null
        		|| testParam.get("targetObject") == null
        		|| testParam.get("writeOp") == null
        		|| testParam.get("readOp") == null
        		||(testParam.get("ReaderProperty") == null && testParam.get("FlatFilePath") == null))
        {
            return String.format("Missing required Parameter." +
            		"One of [%s=%s, %s=%s, %s=%s, %s=%s, %s=%s, %s=%s, %s=%s, or %s=%s]",
            				
                    "adapID", testParam.get("adapID"),
                    "nmoType",testParam.get("nmoType"),
                    "TargetConnection", testParam.get("TargetConnection"),
                    "targetObject",testParam.get("targetObject"),
                    "FlatFilePath",testParam.get("FlatFilePath"),
                    "writeOp",testParam.get("writeOp"),
                    "WriterProperty", testParam.get("WriterProperty"),
                    "readOp",testParam.get("readOp"),
                    "ReaderProperty",testParam.get("ReaderProperty"));
        }
        
        // Each value is tested on its own.
        if(CCTFUtils.isParamReference(testParam.get("TargetConnection"), testParam.get("WriterProperty"), testParam.get("ReaderProperty"))){
        	// A true result from isParamReference for these three values rejects the test with
        	// this message; otherwise the null below signals that the parameters are usable.
        	return String.format("Value cannot be parameters for [%s=%s %s=%s %s=%s].",
        			"WriterProperty",testParam.get("WriterProperty") ,
        			"ReaderProperty", testParam.get("ReaderProperty"),
        			"TargetConnection",testParam.get("TargetConnection"));
        }
        return null;
    }
    
    /**
     * Main test body. It reads ConnectionName and TargetConnection straight from the suite XML and
     * skips the test when either name is in CCTFUtils.connectionsToSkip; otherwise validation,
     * attribute collection and the listener call run in that order, and any Assert.fail ends the
     * test as failed.
     */
    @Test
	public void FF2Write(ITestContext testContext)
	{	
    	String srcConnectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
    	String tgtConnectionName = testContext.getCurrentXmlTest().getParameter("TargetConnection");
    	if(!CCTFUtils.connectionsToSkip.contains(srcConnectionName) && !CCTFUtils.connectionsToSkip.contains(tgtConnectionName)){
    		CCTFUtils.logger.info("Executing Test case: "+ testContext.getName());
	    	// The placeholder instance has no listener, so the test is recorded as passed with
	    	// only an informational log.
	    	if(classToRun == null)
	        {
	            CCTFUtils.logger.info(String.format("Nothing to Execute. Test [%s] Not supported for the product",testContext.getName()));
	            Assert.assertTrue(true,"Test Not supported for the product");
	            return;
	        }
	        String missingParams = hasValidParams(testContext.getCurrentXmlTest().getAllParameters());
	        if ( missingParams != null ) {
	        	Assert.fail(missingParams);
	            return;
	        }
	        // verifyMessage defaults to ".*". expectedStatus is true when the parameter is absent
	        // or equals SUCCESS ignoring case, and false for any other value, so "success" gives
	        // true and "FAILED" gives false.
	        String expectedMessage = (testContext.getCurrentXmlTest().getParameter("verifyMessage") != null) ? testContext.getCurrentXmlTest().getParameter("verifyMessage") : ".*";
	        boolean expectedStatus = true;
	        if(testContext.getCurrentXmlTest().getParameter("expectedStatus") != null)
	        {
	        	expectedStatus = "SUCCESS".equalsIgnoreCase(testContext.getCurrentXmlTest().getParameter("expectedStatus"));
	        }
	        
	        // Rejects the raw XML parameters early when both port options are given; the same rule
	        // is checked again after resolution.
	        if(testContext.getCurrentXmlTest().getParameter("PortsToConnect") != null && testContext.getCurrentXmlTest().getParameter("PortsToDisconnect") != null)
	        {
	            CCTFUtils.logger.warn("PortsToConnect and PortsToDisconnect cannot be used together");
	            Assert.fail("PortsToConnect and PortsToDisconnect cannot be used together");
	            return ;
	        }
	        
	        // Boolean.parseBoolean gives false for a missing value or any value other than "true"
	        // in any case, so AutoMatchFields is on only when the suite sets it to true.
	        boolean AutoMatchFields = Boolean.parseBoolean(testContext.getCurrentXmlTest().getParameter("AutoMatchFields"));
	        CCTFUtils.logger.info(String.format("Started [%s][%s]", testContext.getName(), classToRun.getName()));
	        
	        String  AdpID = testContext.getCurrentXmlTest().getParameter("adapID");
	        // config supplies the target and baseline directories used for the output file paths
	        // below.
	        CCTFConf config = CCTFUtils.init(AdpID);
	        
	        Map<String, Map<String, Object>> attributeParams = new HashMap<String, Map<String,Object>>();
	        
	        ////////////  Populate Attributes relevant to runtime operations  ///////////
	        Products prd = Products.getProductForListner(classToRun); 
	        Params productParams = null;
	        
	        // productParams stays null when the listener maps to no product or the product has no
	        // pre/post executor, and it is passed to resolve in either state.
	        if (prd != null && prd.getPrePostExecutor() != null)
	        {
	            productParams = prd.getPrePostExecutor().getProductParam();
	        }
	        
	        String flatConfig =  testContext.getCurrentXmlTest().getParameter("flatFormatConfig");
	        CCTFUtils.attributePopulator(attributeParams, flatConfig, "flatFormatConfig");
	        
	        
	        String  targetConnection = testContext.getCurrentXmlTest().getParameter("TargetConnection");
	        CCTFUtils.attributePopulator(attributeParams, targetConnection, "connection");
	        
	        String ReaderPropName = testContext.getCurrentXmlTest().getParameter("ReaderProperty");
	        // The reader, writer and target-reader attributes are populated with the extra flag
	        // set only for the IICS and AtScale products; all of these calls write into the same
	        // attributeParams map.
	        CCTFUtils.attributePopulator(attributeParams, ReaderPropName, "read",(Products.IICS.equals(prd)||Products.AtScale.equals(prd)));
	        
	        String WriterPropName = testContext.getCurrentXmlTest().getParameter("WriterProperty");
	        CCTFUtils.attributePopulator(attributeParams, WriterPropName, "write",(Products.IICS.equals(prd)||Products.AtScale.equals(prd)));
	        
	        String targetReaderPropName = testContext.getCurrentXmlTest().getParameter("TargetReaderProperty");
	        CCTFUtils.attributePopulator(attributeParams, targetReaderPropName, "read",(Products.IICS.equals(prd)||Products.AtScale.equals(prd)));
	       
	        
	        CCTFUtils.logger.info("Attributes relevant to the current test have been fetched");
	        
	        // Extra values for the listener travel in the "OtherParamaters" entry; later steps add
	        // record info and flags to this same map through testdata.getAttributeParams().
	        Map<String, Object> otherParams = new HashMap<String, Object>();
	        otherParams.put("TestName", testContext.getName());
	        otherParams.put("AutoMatchFields", AutoMatchFields);
	        
	        /// add any other attribute for executor.
	        attributeParams.put("OtherParamaters", otherParams);
	        
	        // testdata wraps every raw XML parameter together with attributeParams; the checks
	        // below read getTestParams only after resolve(productParams) has run.
	        com.valmeto.ctf.product.Params testdata = new com.valmeto.ctf.product.Params(testContext.getCurrentXmlTest().getAllParameters(),attributeParams);
	        testdata.resolve(productParams);
	        
	        /// Validate input params
	        
	        if(testdata.getTestParams().get("PortsToConnect") != null && testdata.getTestParams().get("PortsToDisconnect") != null)
	        {
	         CCTFUtils.logger.warn("PortsToConnect and PortsToDisconnect cannot be used together");
	            Assert.fail("PortsToConnect and PortsToDisconnect cannot be used together");
	            return ;
	        }
	        
	        String targetObjectName = testdata.getTestParams().get("targetObject");
	        String[] targetObjectNameArray = CCTFUtils.objectNameResolver(targetObjectName);
	        RecordInfo targetRecordInfo = new RecordInfo(targetObjectNameArray);
	        // verificationObject defaults to targetObject, so without it the written object is
	        // also the one verified.
	        String verificationObjectName = (testdata.getTestParams().get("verificationObject") != null) ? testdata.getTestParams().get("verificationObject") : targetObjectName ;
	        String[] verificationObjectNameArray = CCTFUtils.objectNameResolver(verificationObjectName);
	        RecordInfo verificationRecordInfo = new RecordInfo(verificationObjectNameArray);
	        
	        boolean isCreateTarget = Boolean.parseBoolean(testdata.getTestParams().get("createTarget"));
	        String createTargetPath = testdata.getTestParams().get("createTargetPath");
	        // createTargetPath is optional and its record info is added only when it is given;
	        // createTarget is parsed like AutoMatchFields and is false when absent.
	        if(createTargetPath != null)
	        {
	        	String[] createTargetPathArray = CCTFUtils.objectNameResolver(createTargetPath);
	        	RecordInfo createTargetPathRecordInfo = new RecordInfo(createTargetPathArray);
	        	testdata.getAttributeParams().get("OtherParamaters").put("createTargetPathRecordInfo",createTargetPathRecordInfo);
	        	
	        }
	        // Every character outside ASCII letters and digits becomes an underscore so the name
	        // fits into a file name.
	        String objCleansedName = targetObjectName.replaceAll("[^a-zA-Z0-9]", "_");
	        testdata.getAttributeParams().get("OtherParamaters").put("targetObject",targetObjectName);
	        testdata.getAttributeParams().get("OtherParamaters").put("TargetRecordInfo",targetRecordInfo);
	        testdata.getAttributeParams().get("OtherParamaters").put("verificationObject",verificationObjectName);
	        testdata.getAttributeParams().get("OtherParamaters").put("VerificationRecordInfo",verificationRecordInfo);
	        testdata.getAttributeParams().get("OtherParamaters").put("createTarget",isCreateTarget);
	        
	        
	        // Worked example: adapID A1, test T1 and targetObject sales.orders-v2 give the target
	        // directory plus "A1_T1_sales_orders_v2_Writer.txt"; the baseline path uses the same
	        // file name under the baseline directory.
	        String outputFile = config.getTgtDir() + AdpID + "_" + testContext.getName() +"_"+objCleansedName + "_Writer.txt";	
	        String baseOutputFile = config.getBaseLineDir() + AdpID + "_" + testContext.getName()+"_"+objCleansedName+ "_Writer.txt";
        	testdata.setOutputFile(outputFile);
        	testdata.setBaseOutputFile(baseOutputFile);
	        CCTFUtils.logger.info(String.format("Started [%s][%s]", testContext.getName(), classToRun.getName()));
	        
	        // migrateChecker runs on the finished testdata before the listener is created. The
	        // listener needs an accessible no-argument constructor and must implement CTFWrite, or
	        // the cast fails. processResultWith then compares the actual result with the expected
	        // status and message.
	        try {
				CCTFUtils.migrateChecker(testdata);
				CTFWrite write = (CTFWrite) classToRun.newInstance();
	            Result actualResult = write.FF2Write(testdata);
	            CCTFUtils.logger.info(String.format("Completed [%s] [%s] with Status [%s]", testContext.getName(),  classToRun.getName(), actualResult.toString()));
	            Result expectedResult = new Result(expectedStatus, expectedMessage);
	            actualResult.processResultWith(expectedResult);
			} catch (InstantiationException | IllegalAccessException | InvalidPropertiesFormatException e) {
				// Reflection failures and InvalidPropertiesFormatException are logged as fatal and
				// fail the test with the exception attached; other exceptions propagate to TestNG.
				CCTFUtils.logger.fatal("Internal", e);
				Assert.fail("Internal", e);
			}
	    	
    	}
        else{
        	CCTFUtils.logger.info("Skipping the testcase "+ testContext.getName()+" since the connections used in the testcase could not be established");
        	throw new SkipException("Connection could not be established due to network/resource error. Hence, skipping the testcase "+testContext.getName());
        }
	}
	
	/**
	 * Builds one test instance per WRITE listener class. If no set is registered and CTF has not
	 * been initialized, the CCTF listeners are registered and the query is retried once. An empty
	 * or still-null set yields a single placeholder instance, so the test still appears in the
	 * report.
	 */
	@Factory
	public Object[] factoryMethod() {
	    Set<Class> classes;
	    List<Object> testClasses = new ArrayList<Object>();
	    classes = ProductListeners.getListner(Functionality.WRITE);
	    if (classes == null && !ProductListeners.isCtfInitialized()) {
		    ProductListeners.addListners(Products.CCTF.getListners());
		    classes = ProductListeners.getListner(Functionality.WRITE);
	    }
	    if(classes != null && classes.size() != 0)
	    {
	        for (Class c: classes) {
	            testClasses.add(new CCIRuntimeFF2Writer(c));
	
	        }
	    }
	    else{
	        testClasses.add(new CCIRuntimeFF2Writer());
	    }
	    return testClasses.toArray();
    }
}
