/*
 * Plain holder describing one test case: its name, class name, the names of its mandatory
 * parameters, its ordered parameter map, a shared global map and an inclusion flag. Setters keep
 * the given references and getters return them unchanged, so any later change a caller makes to a
 * list or map is also seen here.
 */
package com.valmeto.ctf.models;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeatureTest {
	
	private String testcaseName;
	private List<String> mandatoryTestParams;
	/**
	 * A LinkedHashMap, so iteration follows the order in which parameters were put.
	 */
	private LinkedHashMap<String, String> testParams;
	private String className;
	/**
	 * Defaults to true; only setAddTest(false) turns it off.
	 */
	private boolean addTest = true;
	private Map<String, String> globalParamsMap;
	
	public String getTestcaseName() {
		return testcaseName;
	}
	public void setTestcaseName(String testcaseName) {
		this.testcaseName = testcaseName;
	}
	public List<String> getMandatoryTestParams() {
		return mandatoryTestParams;
	}
	public void setMandatoryTestParams(List<String> mandatoryTestParams) {
		this.mandatoryTestParams = mandatoryTestParams;
	}
	public LinkedHashMap<String, String> getTestParams() {
		return testParams;
	}
	public void setTestParams(LinkedHashMap<String, String> testParams) {
		this.testParams = testParams;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public boolean isAddTest() {
		return addTest;
	}
	public void setAddTest(boolean addTest) {
		this.addTest = addTest;
	}
	public Map<String, String> getGlobalParamsMap() {
		return globalParamsMap;
	}
	public void setGlobalParamsMap(Map<String, String> globalParamsMap) {
		this.globalParamsMap = globalParamsMap;
	}
	

}
