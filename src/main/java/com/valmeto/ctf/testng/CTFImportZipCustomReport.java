/*
 * Builds an XML report of import-zip test results in a single report instance held in a static
 * CCTFUtils field. addTestResult creates that instance on first use, finds the current suite by
 * the name of CCTFUtils.suite or adds a new one, appends a result entry and raises the report-wide
 * counters. CCTFUtils.suite must be set before any result is added. The JAXB annotations map the
 * four counters to attributes of the importzip root and the suite list to suite elements inside a
 * suites wrapper.
 */
package com.valmeto.ctf.testng;

import com.valmeto.cci.utils.CCTFUtils;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import org.testng.ITestNGMethod;
import org.testng.internal.TestNGMethod;

@XmlRootElement(name = "importzip")
public class CTFImportZipCustomReport {

	public int getSkipped() {
		return skipped;
	}
	@XmlAttribute
	public void setSkipped(int skipped) {
		this.skipped = skipped;
	}
	public int getFailed() {
		return failed;
	}
	@XmlAttribute
	public void setFailed(int failed) {
		this.failed = failed;
	}
	public int getTotal() {
		return total;
	}
	@XmlAttribute
	public void setTotal(int total) {
		this.total = total;
	}
	public int getPassed() {
		return passed;
	}
	@XmlAttribute
	public void setPassed(int passed) {
		this.passed = passed;
	}

	/**
	 * @return the suites
	 */
	public List<ImportZipCustomTestSuite> getSuites() {
		return suites;
	}

	/**
	 * These counters cover all suites in the report, not one suite; total always equals passed
	 * plus failed plus skipped.
	 */
	int skipped = 0;
	int failed = 0;
	int total = 0;
	int passed = 0;

	@XmlElementWrapper(name = "suites")
	@XmlElement(name = "suite")
	List<ImportZipCustomTestSuite> suites = new ArrayList<ImportZipCustomTestSuite>();

	public static void addTestResult(String mctName, String testName,
			String status, String timetaken) {
		if (CCTFUtils.CTFImportZipCustomReport == null) {
			CCTFUtils.CTFImportZipCustomReport = new CTFImportZipCustomReport();
		}
		// This is null when no method of the current suite has this name, and the result entry
		// then carries a null class.
		String clazz = getTestCaseClassName(testName);
		CTFImportZipCustomReport report = CCTFUtils.CTFImportZipCustomReport;
		List<ImportZipCustomTestSuite> suiteList = report.getSuites();
		ImportZipCustomTestSuite currentSuite = getCurrentSuite(report, suiteList,
				CCTFUtils.suite.getName());
		ImportZipCustomTestResult testResult = createTestResult(mctName, testName,
				status, timetaken, clazz);
		currentSuite.getTestResults().add(testResult);
		updateTestCount(currentSuite, testName, mctName, status);
	}

	private static String getTestCaseClassName(String testName) {
		List<ITestNGMethod> methodList = CCTFUtils.suite.getAllMethods();
		for (int i = 0; i < methodList.size(); i++) {
			TestNGMethod method = (TestNGMethod) methodList.get(i);
			// The name match ignores case, and the first matching method wins.
			if (method.getMethodName().equalsIgnoreCase(testName)) {
				return (method.getTestClass().getName());
			}
		}
		return null;
	}

	private static void updateTestCount(ImportZipCustomTestSuite currentSuite, String taskName,
			String product, String status) {
		CTFImportZipCustomReport report = CCTFUtils.CTFImportZipCustomReport;
		// Status matching ignores case, and anything other than PASS or FAIL, null included, is
		// counted as skipped; only the status decides which counter moves.
		if ("PASS".equalsIgnoreCase(status)) {
			report.setPassed(report.getPassed() + 1);
		} else if ("FAIL".equalsIgnoreCase(status)) {
			report.setFailed(report.getFailed() + 1);
		} else {
			report.setSkipped(report.getSkipped() + 1);
		}
		report.setTotal(report.getTotal() + 1);
	}

	private static ImportZipCustomTestResult createTestResult(String productName, String taskName,
			String status, String timetaken, String clazz) {
		ImportZipCustomTestResult testResult = new ImportZipCustomTestResult(taskName, productName,
				timetaken, status, clazz);
		return testResult;
	}

	private static ImportZipCustomTestSuite getCurrentSuite(CTFImportZipCustomReport report,
			List<ImportZipCustomTestSuite> suiteList, String suiteName) {
		ImportZipCustomTestSuite currentSuite = null;
		for (int i = 0; i < suiteList.size(); i++) {
			// Suite names are compared ignoring case, so "Smoke" and "SMOKE" share one entry; a
			// new suite is added only when none matches.
			if (suiteList.get(i).getSuiteName().equalsIgnoreCase(suiteName)) {
				currentSuite = suiteList.get(i);
			}
		}
		if (currentSuite == null) {
			currentSuite = new ImportZipCustomTestSuite();
			currentSuite.setSuiteName(suiteName);
			report.getSuites().add(currentSuite);
		}
		return currentSuite;
	}
}
