/*
 * JAXB model for a "suite" root element holding a suite name and the test results listed under it.
 */
package com.valmeto.ctf.testng;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/** Custom TestSuite XML model to de-serialize Importzip Junit result xml file **/
@XmlRootElement(name = "suite")
class ImportZipCustomTestSuite {

	String name;

	/**
	 * Each test_result child inside the test_results wrapper becomes one list entry; the list
	 * starts empty, so a suite with no results yields an empty list.
	 */
	@XmlElementWrapper(name = "test_results")
	@XmlElement(name = "test_result")
	List<ImportZipCustomTestResult> testResults = new ArrayList<ImportZipCustomTestResult>();

	/**
	 * The attribute name comes from this property, so JAXB reads it as suiteName.
	 */
	@XmlAttribute
	public String getSuiteName() {
		return name;
	}

	public void setSuiteName(String suiteName) {
		this.name = suiteName;
	}

	public List<ImportZipCustomTestResult> getTestResults() {
		return testResults;
	}

}
