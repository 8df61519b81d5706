/*
 * Retry analyzer that lets a failed test rerun up to a configured number of times, counting
 * attempts per analyzer instance.
 */
package com.valmeto.ctf.testng;

import com.valmeto.cci.utils.CCTFUtils;

import org.testng.IRetryAnalyzer;
import org.testng.ITestResult;

public class RetryFailedCase implements IRetryAnalyzer {

	private int retryCnt = 0;
	private int maxRetryCnt = 3; // default maxRetries

	/**
	 * A count that does not parse, such as "two", allows one retry; "0" allows none.
	 */
	public RetryFailedCase(String retryCnt) {
		try {
			maxRetryCnt = Integer.parseInt(retryCnt);
		} catch (Exception e) {
			maxRetryCnt = 1;
		}
	}

	@Override
	public boolean retry(ITestResult result) {

		// Each call under the limit uses up one attempt, even when the result passed.
		if (retryCnt < maxRetryCnt) {
			CCTFUtils.logger.info("Retrying " + result.getName() + " again and the count is " + (retryCnt + 1));
			retryCnt++;
			if (result.getStatus() != ITestResult.SUCCESS) {
				return true;
			}

		}
		return false;
	}
}
