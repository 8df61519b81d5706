/*
 * Holds one test outcome as strings: the test case name, method, status and an optional time
 * taken. The values are set only by the constructors and read through getters.
 */
package com.valmeto.ctf.testng;

class TestResult {
	
	String testCaseName;
	String method;
	String timeTaken;
	String status;
	
	/**
	 * This constructor leaves timeTaken null.
	 */
	public TestResult( String testCaseName, String method, String status) {
		this.testCaseName = testCaseName;
		this.method = method;
		this.status = status;
	}
	
	public TestResult( String testCaseName, String method, String timeTaken, String status) {
		this.testCaseName = testCaseName;
		this.method = method;
		this.timeTaken = timeTaken;
		this.status = status;
	}
	
	public String getTestCaseName() {
		return testCaseName;
	}

	public String getMethod() {
		return method;
	}

	public String getTimeTaken() {
		return timeTaken;
	}

	public String getStatus() {
		return status;
	}

}
