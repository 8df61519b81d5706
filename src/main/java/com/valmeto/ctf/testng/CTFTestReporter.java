/*
 * A TestNG reporter that turns finished suites into a plain-text summary and, when results were
 * recorded through CTFImportZipCustomReport, an XML import-zip report. generateReport walks each
 * suite's test contexts, counting passed, failed and skipped methods and collecting table rows and
 * the stack traces of failures. Failure traces and summaries gather in two builders across all
 * suites. After the loop both are logged, any pending sub-test report text is appended, and
 * everything is written to CTFReport.txt in the output directory, errors first.
 */
package com.valmeto.ctf.testng;

import com.valmeto.cci.utility.TableStringBuilder;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.WriteFile;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.testng.IReporter;
import org.testng.ISuite;
import org.testng.ISuiteResult;
import org.testng.ITest;
import org.testng.ITestContext;
import org.testng.ITestNGMethod;
import org.testng.ITestResult;
import org.testng.xml.XmlSuite;

public class CTFTestReporter implements IReporter {
	/**
	 * These builders are instance state, so text from every suite in one generateReport call ends
	 * up in a single report.
	 */
	private StringBuilder outInstance = new StringBuilder();
	private StringBuilder errorsInstance = new StringBuilder();
	private String outFileName = "CTFReport.txt";

	@Override
	public void generateReport(List<XmlSuite> xmlSuites, List<ISuite> allSuites,
			String outputDirectory) {
		// With no suites, nothing is logged and no files are written.
		if (allSuites == null) {
			return;
		}
		for (ISuite iSuite : allSuites) {
			// Counts and rows are per suite and reset here, while the two text builders keep
			// growing across suites.
			List<TestResult> testResults = new ArrayList<TestResult>(100);
			int successTestsCnt = 0;
			int failedTestsCnt = 0;
			int skippedTestsCnt = 0;

			Map<String, ISuiteResult> suiteResults = iSuite.getResults();
			
			outInstance.append("\n##################################################################################################");
			outInstance.append("\nSuite Name: ");
			outInstance.append(iSuite.getName());
			outInstance.append("\nDetail Results at: ");
			outInstance.append(iSuite.getOutputDirectory());

			Set<String> keys = suiteResults.keySet();
			for (String key : keys) {
				ISuiteResult sr = suiteResults.get(key);
				ITestContext context = sr.getTestContext();

				for (ITestNGMethod iTestNGMethod : context.getPassedTests().getAllMethods()) {
					successTestsCnt++;
					// An instance that implements ITest supplies its own test name for the row;
					// otherwise the plain method name is used. The same rule applies to failed and
					// skipped methods.
					if (iTestNGMethod.getInstance() instanceof ITest) {
						ITest test = (ITest) iTestNGMethod.getInstance();
						testResults.add(new TestResult(context.getName(), test.getTestName(), "PASS"));
					} else {
						testResults.add(new TestResult(context.getName(), iTestNGMethod.getMethodName(), "PASS"));
					}
				}

				// The LinkedHashSet keeps one entry per failing method in its original order, so a
				// method that failed several times gets one row and one error block listing every
				// failure trace.
				for (ITestNGMethod iTestNGMethod : new LinkedHashSet<ITestNGMethod>(context.getFailedTests().getAllMethods())) {
					failedTestsCnt++;
					String methodName = iTestNGMethod.getMethodName();
					if (iTestNGMethod.getInstance() instanceof ITest) {
						ITest test = (ITest) iTestNGMethod.getInstance();
						methodName = test.getTestName();
					}
					testResults.add(new TestResult(context.getName(), methodName, "FAIL"));

					Set<ITestResult> failedResults = context.getFailedTests().getResults(iTestNGMethod);
					if (failedResults != null) {
						errorsInstance
								.append("\n-------------------------")
								.append(context.getName()).append("--")
								.append(methodName)
								.append("-----------------\n");
						for (ITestResult result : failedResults) {
							// Results without a throwable add nothing inside the block, leaving
							// only its header and footer lines.
							if (result != null && result.getThrowable() != null) {
								StringWriter sw = new StringWriter();
								PrintWriter pw = new PrintWriter(sw);
								result.getThrowable().printStackTrace(pw);
								errorsInstance.append(sw.toString());
							}
						}
						errorsInstance.append("\n------------------------------------------------------------------------------------\n");
					}
				}


				for (ITestNGMethod iTestNGMethod : context.getSkippedTests().getAllMethods()) {
					skippedTestsCnt++;
					if (iTestNGMethod.getInstance() instanceof ITest) {
						ITest test = (ITest) iTestNGMethod.getInstance();
						testResults.add(new TestResult(context.getName(), test.getTestName(), "SKIP"));
					} else{
						testResults.add(new TestResult(context.getName(), iTestNGMethod.getMethodName(), "SKIP"));
					}
				}
			}

			TableStringBuilder<TestResult> table = new TableStringBuilder<TestResult>();
			table.addColumn("Test Case Name", TestResult::getTestCaseName);
			table.addColumn("Method & Product", TestResult::getMethod);
			table.addColumn("Status", TestResult::getStatus);

			// Example: two passed, one failed and no skipped methods give "Success: 2, Failures:
			// 1, Skips: 0" above the result table.
			outInstance.append("\nRun Summary:- Success: ")
			.append(successTestsCnt).append(", Failures: ")
			.append(failedTestsCnt)
			.append(", Skips: ")
			.append(skippedTestsCnt);
			outInstance.append("\n#################################################################################################\n");
			outInstance.append(table.createString(testResults));
		}
		CCTFUtils.logger.info(errorsInstance);
		CCTFUtils.logger.info(outInstance);
		// The sub-test text is logged on its own and appended to the summary after the summary was
		// logged. Its source is then deleted through CCTFUtils.
		String subTestData = CCTFUtils.readSubTestReport();
		if(!CCTFUtils.isEmptyOrNull(subTestData)){
			CCTFUtils.logger.info(subTestData);
			outInstance.append(subTestData);
			CCTFUtils.deleteSubTestReport();
		}
		String finalFileName = String.format("%s/%s", outputDirectory, outFileName);
		WriteFile.createFile(finalFileName);
		WriteFile.writeStr(finalFileName, errorsInstance.toString());
		WriteFile.writeStr(finalFileName, outInstance.toString());
		createImportZipReport(outputDirectory);
	}
	private void createImportZipReport(String outputDirectory){
		JAXBContext contextObj = null;
		try {
			// The XML file is written only when the shared report exists, which addTestResult
			// creates on first use.
			if (CCTFUtils.CTFImportZipCustomReport != null) {
				String importZipReportFileName = String.format("%s/%s", outputDirectory, "testng_import_zip.xml");
				contextObj = JAXBContext.newInstance(CTFImportZipCustomReport.class);
				Marshaller marshallerObj = contextObj.createMarshaller();
				marshallerObj.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
				try (FileOutputStream importZipOut = new FileOutputStream(importZipReportFileName)) {
					marshallerObj.marshal(CCTFUtils.CTFImportZipCustomReport, importZipOut);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
