/*
 * Runs a lookup test once for each listener class that the product registers for the LOOKUP
 * functionality, using TestNG instances created by factoryMethod. testData names each instance and
 * turns the test into a skip on a global connection failure. lookup then checks the skip list and
 * the parameters, and collects connection, flat-format, reader and lookup attributes into one map.
 * It resolves that map with the raw parameters against the product's parameters, adds source and
 * lookup record info and output paths, and hands the result to the listener through CTFLookup. The
 * Result it returns is compared with the expected status and message from the suite.
 */
package com.valmeto.cci.direct;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.ctf.models.Params;
import com.valmeto.ctf.product.CTFLookup;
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

public class CCIRuntimeLookup implements ITest {

	/**
	 * Listener class instantiated by lookup; null marks the placeholder created when no LOOKUP
	 * listener exists, and that instance passes without running anything.
	 */
	private Class classToRun = null;
	private String mTestCaseName = null;
	
	CCIRuntimeLookup(){		
	}

    CCIRuntimeLookup(Class c){
        this.classToRun = c;
    }
    /**
     * Runs before each test method because of alwaysRun. For method lookup and a listener named
     * MyLookup the name is "lookup (MyLookup)", without the prefix the writer test uses. A set
     * connectionEnvFailure flag turns the test into a skip.
     */
    @BeforeMethod(alwaysRun = true)
    public  void testData(Method method)
    {
        if(classToRun != null)
        {
            mTestCaseName = String.format("%s (%s)",method.getName(), classToRun.getSimpleName());
        }
        else
        {
        	mTestCaseName = String.format("%s",method.getName());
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
     * Returns null when the parameters are valid, otherwise the failure message. The port conflict
     * is checked before the required parameters, so a suite with both port options and a missing
     * adapID reports only the conflict. adapID, nmoType, ConnectionName and relationshipType are
     * required; LookupConnection and LookupProperty are optional here.
     */
    private String hasValidParams(Map<String, String> testParam) {
    	if(testParam.get("PortsToConnect") != null && testParam.get("PortsToDisconnect") != null)
        {
    		return "PortsToConnect and PortsToDisconnect cannot be used together";
        }
    	if(testParam.get("adapID") == null || 
        		testParam.get("nmoType") == null ||
        		testParam.get("ConnectionName") == null ||
        		testParam.get("relationshipType") == null)
        {    
            return String.format("Missing required Parameter.One of [%s=%s,%s=%s, %s=%s, or %s=%s]",
                    "adapID", testParam.get("adapID"),
                    "nmoType",testParam.get("nmoType"),
                    "ConnectionName", testParam.get("ConnectionName"),
                    "relationshipType",testParam.get("relationshipType"));
        }
        return null;
    }
    
    /**
     * Skips the test when ConnectionName or LookupConnection appears in connectionsToSkip; the
     * lookup connection is read raw here, before it gets the ConnectionName default further down.
     */
    @Test
	public void lookup(ITestContext testContext)
	{	
    	String srcConnectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
    	String lkpConnectionName = testContext.getCurrentXmlTest().getParameter("LookupConnection");
    	if(!CCTFUtils.connectionsToSkip.contains(srcConnectionName) && !CCTFUtils.connectionsToSkip.contains(lkpConnectionName)){
    		CCTFUtils.logger.info("Executing Test case: "+ testContext.getName());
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
	        // Same defaults as the writer test: the message pattern is ".*", and the status is
	        // true unless expectedStatus holds a value other than SUCCESS (ignoring case).
	        String expectedMessage = (testContext.getCurrentXmlTest().getParameter("verifyMessage") != null) ? testContext.getCurrentXmlTest().getParameter("verifyMessage") : ".*";
	        boolean expectedStatus = true;
	        if(testContext.getCurrentXmlTest().getParameter("expectedStatus") != null)
	        {
	        	expectedStatus = "SUCCESS".equalsIgnoreCase(testContext.getCurrentXmlTest().getParameter("expectedStatus"));
	        }
	        
	        
	        String  AdpID = testContext.getCurrentXmlTest().getParameter("adapID");
	        CCTFConf config = CCTFUtils.init(AdpID);
	        
	        Map<String, Map<String, Object>> attributeParams = new HashMap<String, Map<String,Object>>();
	        
	        ////////////  Populate Attributes relevant to runtime operations  ///////////
	        Products prd = Products.getProductForListner(classToRun); 
	        Params productParams = null;
	        
	        // productParams stays null when the listener maps to no product or the product has no
	        // pre/post executor.
	        if (prd != null && prd.getPrePostExecutor() != null)
	        {
	            productParams = prd.getPrePostExecutor().getProductParam();
	        }
	        
	        String  connectionName = testContext.getCurrentXmlTest().getParameter("ConnectionName");
	        CCTFUtils.attributePopulator(attributeParams, connectionName, "connection");
	        
	        String flatConfig =  testContext.getCurrentXmlTest().getParameter("flatFormatConfig");
	        CCTFUtils.attributePopulator(attributeParams, flatConfig, "flatFormatConfig");
	        
	        String ReaderPropName = testContext.getCurrentXmlTest().getParameter("ReaderProperty");
	        CCTFUtils.attributePopulator(attributeParams, ReaderPropName, "read",(Products.IICS.equals(prd)||Products.AtScale.equals(prd)));

	        // Without LookupConnection the lookup uses the source connection, so the same
	        // connection's attributes are populated a second time under the "connection" kind.
	        String lookupConnection =  testContext.getCurrentXmlTest().getParameter("LookupConnection");
	        if(lookupConnection == null){
	        	lookupConnection = connectionName;
	        }
            CCTFUtils.attributePopulator(attributeParams, lookupConnection, "connection");
	       
	        String lookupPropName = testContext.getCurrentXmlTest().getParameter("LookupProperty");
	        CCTFUtils.attributePopulator(attributeParams, lookupPropName, "lookup",(Products.IICS.equals(prd)||Products.AtScale.equals(prd)));
	        
	        // fall back to read attributes when no lookup attributes were found
	        if(attributeParams.get(lookupPropName) == null || attributeParams.get(lookupPropName).isEmpty())
	        {
	        	// The entry is looked up under lookupPropName itself; a missing or empty entry
	        	// leads to the read-attribute population under that same name.
	        	CCTFUtils.attributePopulator(attributeParams, lookupPropName, "read",(Products.IICS.equals(prd)||Products.AtScale.equals(prd)));
	        }
	        CCTFUtils.logger.info("Attributes relevant to the current test have been fetched");
	        
	        // Unlike the writer test, only TestName is added here; the source and lookup record
	        // info are added after resolution.
	        Map<String, Object> otherParams = new HashMap<String, Object>();
	        otherParams.put("TestName", testContext.getName());
	      
	        /// add any other attribute for executor.
	        attributeParams.put("OtherParamaters", otherParams);
	        
	        // resolve runs before any getTestParams read, and the port conflict is checked again
	        // on the resolved map.
	        com.valmeto.ctf.product.Params testdata = new com.valmeto.ctf.product.Params(testContext.getCurrentXmlTest().getAllParameters(),attributeParams);
	        testdata.resolve(productParams);
	        
	        
	        /// Validate input params
	        
	        if(testdata.getTestParams().get("PortsToConnect") != null && testdata.getTestParams().get("PortsToDisconnect") != null)
	        {
	         	CCTFUtils.logger.warn("PortsToConnect and PortsToDisconnect cannot be used together");
	            Assert.fail("PortsToConnect and PortsToDisconnect cannot be used together");
	            return ;
	        }
	        // Each record info stays null when objectNameResolver returns null for its name, and
	        // the nulls are still stored in OtherParamaters for the listener.
	        RecordInfo sourceRecordInfo = null;
	        RecordInfo lookupRecordInfo = null;
	        String sourceObjectName = testdata.getTestParams().get("sourceObject");
	        String[] sourceObjectNameArray = CCTFUtils.objectNameResolver(sourceObjectName);
	        if(sourceObjectNameArray != null){
	        	sourceRecordInfo = new RecordInfo(sourceObjectNameArray);
	        }
	        String lookupObjectName = testdata.getTestParams().get("lookupObject");
	        String[] lookupObjectNameArray = CCTFUtils.objectNameResolver(lookupObjectName);
	        if(lookupObjectNameArray != null){
	        	lookupRecordInfo = new RecordInfo(lookupObjectNameArray);
	        }
	        
	        testdata.getAttributeParams().get("OtherParamaters").put("SourceRecordInfo",sourceRecordInfo);
	        testdata.getAttributeParams().get("OtherParamaters").put("LookupRecordInfo",lookupRecordInfo);
	        
	        
	        // The output name carries no object name: adapID A1 and test T1 give the target
	        // directory plus "A1_T1.txt", and the baseline is "A1_T1.txt" under the baseline
	        // directory.
	        String outputFile = config.getTgtDir() + AdpID + "_" + testContext.getName() + ".txt";	
	        String baseOutputFile = config.getBaseLineDir() + AdpID + "_" + testContext.getName() + ".txt";
        	testdata.setOutputFile(outputFile);
        	testdata.setBaseOutputFile(baseOutputFile);
        	
	        // migrateChecker runs before the listener is created, and the lookup goes through the
	        // CTFLookup interface.
	        try {
	        	CCTFUtils.migrateChecker(testdata);
	        	CCTFUtils.logger.info(String.format("Started [%s][%s]", testContext.getName(), classToRun.getName()));
	        	// The listener must implement CTFLookup and have an accessible no-argument
	        	// constructor, or the cast or the reflective creation fails.
	        	CTFLookup lookup = (CTFLookup) classToRun.newInstance();
	            Result actualResult = lookup.lookup(testdata);
	            CCTFUtils.logger.info(String.format("Completed [%s] [%s] with Status [%s]", testContext.getName(),  classToRun.getName(), actualResult.toString()));
		        Result expectedResult = new Result(expectedStatus, expectedMessage);
	            actualResult.processResultWith(expectedResult);
			} catch (InstantiationException | IllegalAccessException | InvalidPropertiesFormatException e) {
				// Unlike the writer test, only the exception message goes into the failure text,
				// not the exception itself.
				CCTFUtils.logger.fatal("Internal", e);
				Assert.fail("Internal: " + e.getMessage());
			}
	    	
    	}
        else{
        	CCTFUtils.logger.info("Skipping the testcase "+ testContext.getName()+" since the connections used in the testcase could not be established");
        	throw new SkipException("Connection could not be established due to network/resource error. Hence, skipping the testcase "+testContext.getName());
        }
	}
	
	/**
	 * Creates one instance per LOOKUP listener class. If none is registered and CTF is
	 * uninitialized, the CCTF listeners are added and the query is repeated once. An empty or null
	 * set leaves a single placeholder instance.
	 */
	@Factory
	public Object[] factoryMethod() {
	    Set<Class> classes;
	    List<Object> testClasses = new ArrayList<Object>();
	    classes = ProductListeners.getListner(Functionality.LOOKUP);
	    if (classes == null && !ProductListeners.isCtfInitialized()) {
		    ProductListeners.addListners(Products.CCTF.getListners());
		    classes = ProductListeners.getListner(Functionality.LOOKUP);
	    }
	    if(classes != null && classes.size() != 0)
	    {
	        for (Class c: classes) {
	            testClasses.add(new CCIRuntimeLookup(c));
	
	        }
	    }
	    else{
	        testClasses.add(new CCIRuntimeLookup());
	    }
	    return testClasses.toArray();
    }
}
