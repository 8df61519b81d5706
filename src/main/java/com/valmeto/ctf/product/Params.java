/*
 * Holds a test's string parameters, its nested attribute maps and its output file paths for
 * product operations. resolve rewrites parameterized test values in place, using key/value pairs
 * from a product-specific model Params, and leaves the substitution itself to
 * CCTFUtils.replaceIfParameterized.
 */
package com.valmeto.ctf.product;

import com.valmeto.cci.utils.CCTFUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Params{
	private Map<String,String> testParams;
	private Map<String,Map<String,Object>> attributeParams;
	private String outputFile;
	private String baseOutputFile;
	
	/**
	 * @return the outputFile
	 */
	public String getOutputFile() {
		return outputFile;
	}

	/**
	 * @param outputFile the outputFile to set
	 */
	public void setOutputFile(String outputFile) {
		this.outputFile = outputFile;
	}

	/**
	 * @return the baseOutputFile
	 */
	public String getBaseOutputFile() {
		return baseOutputFile;
	}

	/**
	 * @param baseOutputFile the baseOutputFile to set
	 */
	public void setBaseOutputFile(String baseOutputFile) {
		this.baseOutputFile = baseOutputFile;
	}

	/**
	 * Keeps the given maps by reference, so the in-place replacements made by resolve show through
	 * the caller's testParams map.
	 */
	public Params(Map<String,String> testParams,Map<String,Map<String,Object>> attributeParams){
		super();
		this.testParams = testParams;
		this.attributeParams=attributeParams;
	}
	
	public Map<String, String> getTestParams() {
		return testParams;
	}
	public void setTestParams(Map<String, String> testParams) {
		this.testParams = testParams;
	}
	public Map<String, Map<String, Object>> getAttributeParams() {
		return attributeParams;
	}
	public void setAttributeParams(Map<String, Map<String, Object>> attributeParams) {
		this.attributeParams = attributeParams;
	}
	
    public void resolve(com.valmeto.ctf.models.Params productParams) {
      try {

        Map<String, String> parameterMap = new HashMap<String, String>();
        // Without product params the lookup map stays empty, but the substitution loop below still
        // runs over every test value.
        if (productParams != null) {
          List<com.valmeto.ctf.models.Params.Param> productSpecificParamList =
              productParams.getParam();

          for (com.valmeto.ctf.models.Params.Param eachParam : productSpecificParamList) {
            // A repeated key overwrites the earlier one, so the last product parameter wins.
            parameterMap.put(eachParam.getKey(), eachParam.getValue());
          }
        } else {
          CCTFUtils.logger.info("No product specific paramters given");
        }


        // Replace parameterized test parameter values using the product specific parameters.
        Map<String, String> testParams = this.getTestParams();
        // Only the values of existing keys are replaced, so the key set is not structurally
        // changed during iteration; null values are left alone.
        for (String key : testParams.keySet()) {
          if (testParams.get(key) != null)
            testParams.put(key,
                CCTFUtils.replaceIfParameterized(testParams.get(key), parameterMap));
        }


      } catch (Exception e) {
        // Any exception, including one from a null testParams map, is logged and swallowed, which
        // leaves values replaced up to that point.
        CCTFUtils.logger.error("Missing Paramter Value : " + e.getMessage());
      }
    }
}
