/*
 * Filters the methods of the current test by comparing its comma-separated tags parameter with the
 * test's included and excluded groups. It also gives each method that lacks a retry analyzer one
 * built from the failedTestRetryCount parameter.
 */
package com.valmeto.ctf.testng;

import java.util.ArrayList;
import java.util.List;

import org.testng.IMethodInstance;
import org.testng.IMethodInterceptor;
import org.testng.IRetryAnalyzer;
import org.testng.ITestContext;

public class MethodInterceptor implements IMethodInterceptor {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.testng.IMethodInterceptor#intercept(java.util.List,
	 * org.testng.ITestContext)
	 */
	@Override
	public List<IMethodInstance> intercept(List<IMethodInstance> methods, ITestContext context) {
		List<IMethodInstance> returnedMethods = new ArrayList<IMethodInstance>();

		String tags = context.getCurrentXmlTest().getParameter("tags");
		String retryCnt = context.getCurrentXmlTest().getParameter("failedTestRetryCount");
		List<String> included = context.getCurrentXmlTest().getIncludedGroups();
		List<String> excluded = context.getCurrentXmlTest().getExcludedGroups();

		for (IMethodInstance m : methods) {
			boolean runTest = true;
			// With no groups configured every method runs. Otherwise tags are scanned in order,
			// and a method runs only if an included tag comes before any excluded one. For
			// example, tags "a,b" with a excluded stop at a and drop the method even when b is
			// included. The tags belong to the test, so all its methods share one outcome.
			if (included.size() > 0 || excluded.size() > 0) {
				runTest = false;
				if (tags != null && !tags.trim().isEmpty()) {
					for (String tag : tags.split(",")) {
						if (excluded.contains(tag)) {
							break;
						}
						runTest = included.contains(tag);
						if (runTest) {
							break;
						}
					}
				}
			}

			IRetryAnalyzer retry = m.getMethod().getRetryAnalyzer();
			// An analyzer already set on the method is kept.
			if (retry == null && retryCnt != null) {
				m.getMethod().setRetryAnalyzer(new RetryFailedCase(retryCnt));
			}

			if (runTest) {
				returnedMethods.add(m);
			}

		}
		return returnedMethods;
	}

}
