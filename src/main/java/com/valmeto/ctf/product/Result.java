/*
 * Outcome of one product operation: a success flag, a log message, an optional throwable and a
 * test name. merge folds results together. processResultWith and detailedLog compare actual
 * results with an expected Result, treat the expected message as a regular expression that must
 * match the whole actual message, and report a mismatch through TestNG Assert.fail.
 */
package com.valmeto.ctf.product;

import com.valmeto.cci.utils.CCTFUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.testng.Assert;

public class Result{
	private boolean success;
	private String messageToLog;
	private Throwable e;
	private String testName;
	
	/**
	 * The throwable and the test name start as null and are filled in through setters.
	 */
	public Result(boolean status,String messageToLog) {
		this.success = status;
		this.messageToLog = messageToLog;
	}
	
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean status) {
		this.success = status;
	}
	public String getMessageToLog() {
		return messageToLog;
	}
	public void setMessageToLog(String messageToLog) {
		this.messageToLog = messageToLog;
	}
	
	public Throwable getThrowable() {
		return e;
	}
	public void setThrowable(Throwable e) {
		this.e = e;
	}
	
	public String getTestName() {
		return testName;
	}

	public void setTestName(String testName) {
		this.testName = testName;
	}

	/**
	 * Success becomes the AND of both flags, messages are joined with no separator, and the first
	 * non-null throwable is kept; e.g. (true,"a") merged with (false,"b") gives (false,"ab").
	 */
	public void merge(Result result){
		this.success &= result.success;
		if(result.messageToLog != null && this.messageToLog != null)
			this.messageToLog = this.messageToLog + result.messageToLog;
		else if(result.messageToLog != null)
			this.messageToLog = result.messageToLog;
		
		if(result.e != null && this.e == null)
			this.e = result.e;
	}
	
	/**
	 * Success is left out of the text when only a throwable is set, e.g. " Status: \nException:
	 * ...".
	 */
	public String toString(){
		StringBuilder resultStr = new StringBuilder(" Status: ");
		if(this.messageToLog != null && this.e != null){
			resultStr.append(this.success).append("\n Log Message: ").append(this.messageToLog).append("\n" + "Exception: ").append(this.e);
		}else if(this.messageToLog != null){
			resultStr.append(this.success).append("\n Log Message: ").append(this.messageToLog);
		}else if(this.e != null){
			resultStr.append("\n" + "Exception: ").append(this.e);
		}else{
			resultStr.append(this.success);
		}
		return resultStr.toString();
	}

  /**
   * Compares this actual result with the expected one and fails the running TestNG test through
   * Assert.fail on a mismatch; otherwise it only logs. The branches depend on whether this result
   * has a throwable and an actual message, and the last branch, a throwable with no actual
   * message, always fails.
   */
  public void processResultWith(Result expectedResult) {

    // 1. No exception
    if ((this.getThrowable() == null)) {
      // The message check runs only when both messages are set, and a mismatch fails the test
      // before the success flags are compared.
      if (this.getMessageToLog() != null && expectedResult.getMessageToLog() != null) {
        // check that the actual message fully matches the expected pattern
        Pattern pattern = Pattern.compile(expectedResult.getMessageToLog());
        Matcher matcher = pattern.matcher(this.getMessageToLog());

        if (!matcher.matches()) {
          CCTFUtils.logger.warn("Resultant String mismatch");
          Assert.fail(String.format("Message verification failed. Expected:[%s] Actual:[%s]",
              expectedResult.getMessageToLog(), this.getMessageToLog()));
        }
      } else {
        CCTFUtils.logger.warn(
            "==> VerifyMessage parameter is not provided in the testcase. Hence no messages to verify.");
      }
      // Flags that agree only log; actual success against expected failure, or actual failure
      // against expected success, fails the test.
      if (this.isSuccess() && expectedResult.isSuccess()) {
        CCTFUtils.logger.info("The Test is expected to pass & it successfully passes :) \n\n");
      } else if (this.isSuccess() && !expectedResult.isSuccess()) {
        CCTFUtils.logger.info("The Test is expected to fail but passes :(");
        Assert.fail("Test is a Success. But, Expected Result : " + expectedResult.isSuccess());
      } else if (!this.isSuccess() && !expectedResult.isSuccess()) {
        CCTFUtils.logger.info("The Test is expected to fail & it successfully fails :)");
      } else if (expectedResult.isSuccess()) {
        CCTFUtils.logger.warn("The Test is expected to pass but fails :( \n\n");
        Assert.fail(
            String.format(
                " Exception:[%s] occured but the Expected String matches :) \n Expected:[%s] \n Actual:[%s]",
                new Object[] {null, expectedResult.getMessageToLog(), this.getMessageToLog()}));
      } else {
        CCTFUtils.logger.info("The Test is expected to fail & it successfully fails :)");
      }
    } else if (this.getMessageToLog() != null) {
      // 2. Exception and there is an actual message to verify.
      // check that the actual message fully matches the expected pattern
      if (expectedResult.getMessageToLog() != null) {
      Pattern pattern = Pattern.compile(expectedResult.getMessageToLog());
      Matcher matcher = pattern.matcher(this.getMessageToLog());

      if (matcher.matches()) {
        CCTFUtils.logger.warn(String.format(
            " Exception:[%s] occured but the Expected String matches :) \n Expected:[%s] \n Actual:[%s]",
            this.getThrowable().toString(), expectedResult.getMessageToLog(),
            this.getMessageToLog()));
      }
      }
      if (this.isSuccess() && expectedResult.isSuccess()) {
        CCTFUtils.logger.info("The Test is expected to pass & it successfully passes :) \n\n");
      } else if (this.isSuccess() && !expectedResult.isSuccess()) {
        CCTFUtils.logger.info("The Test is expected to fail but passes :(");
        Assert.fail("Test is a Success. But, Expected Result : " + expectedResult.isSuccess());
      } else if (!this.isSuccess() && !expectedResult.isSuccess()) {
        CCTFUtils.logger.info("The Test is expected to fail & it successfully fails :)");
      } else {
        Assert.fail(
            String.format("Expected result doesn't match. Expected Result :[%s] \n Actual:[%s]",
                expectedResult.toString(), this.toString()));
      }
    } else {
      // Reached with a throwable and no actual message, so the test fails whatever the expected
      // result says.
      CCTFUtils.logger.warn(String.format(
          "Exception:[%s] occured & the expected message does not match :( \n Expected:[%s] \n Actual:[%s]",
          this.getThrowable().toString(), expectedResult.getMessageToLog(), this.getMessageToLog()));
      Assert.fail(String.format(
          "Exception occured & the expected message does not match :( \n Expected:[%s] \n Actual:[%s]",
          expectedResult.getMessageToLog(), this.getMessageToLog()));
    }

  }

  /**
   * Checks each actual result in a batch against one expected result and rewrites each result's
   * message in place with its verdict. Reported entries are gathered into one report, and a single
   * Assert.fail after the loop lists them all, so every result is checked even after a failure.
   */
  public void detailedLog(List<Result> actualResult, Result expectedResult) {
    boolean isTestSuccess = true;
    StringBuilder resultStr = new StringBuilder("\n" + "Log Messages OF MCT'S Executed as Part of Import Zip: ");
    for (Result res : actualResult) {
      // When an expected message is set, only the regex decides: success flags are ignored, and
      // matching entries are not added to the report.
      if (expectedResult.getMessageToLog() != null) {
        Pattern pattern = Pattern.compile(expectedResult.getMessageToLog());
        Matcher matcher = pattern.matcher(res.getMessageToLog());
        if (!matcher.matches()) {
          String log = String.format("Message verification failed. Expected:[%s] Actual:[%s]", expectedResult.getMessageToLog(), res.getMessageToLog());
          res.setMessageToLog(log);
          isTestSuccess = false;
          this.resultBuilder(res, resultStr);
        } else {
          String log = String.format("Message verification succeeded. Expected:[%s] Actual:[%s]", expectedResult.getMessageToLog(), res.getMessageToLog());
          res.setMessageToLog(log);
        }
      } else if (res.isSuccess() && expectedResult.isSuccess()) {
        // String concatenation turns a null message into the text "null" ahead of the verdict.
        res.setMessageToLog(res.getMessageToLog() + "\n" + "The Test is expected to pass & it successfully passes :) \n\n");
        this.resultBuilder(res, resultStr);
      } else if (res.isSuccess() && !expectedResult.isSuccess()) {
        res.setMessageToLog(res.getMessageToLog() + "\n" + "Test is a Success. But, Expected Result : " + expectedResult.isSuccess());
        isTestSuccess = false;
        this.resultBuilder(res, resultStr);
      } else if (expectedResult.isSuccess()) {
        res.setMessageToLog(res.getMessageToLog() + "\n" + "The Test is expected to pass but fails :( \n\n");
        isTestSuccess = false;
        this.resultBuilder(res, resultStr);
      } else {
        res.setMessageToLog(res.getMessageToLog() + "\n" + "The Test is expected to fail & it successfully fails :)");
        this.resultBuilder(res, resultStr);
      }
    }
    if (!isTestSuccess) {
      Assert.fail(resultStr.toString());
    }
  }

  /**
   * Frames each entry with dashed rules and shows its test name, message and throwable, printing
   * "null" for absent values.
   */
  private void resultBuilder(Result res, StringBuilder resultStr) {
    resultStr.append("\n-------------------------------------------------------------------------------" + "\n" + res.getTestName() + "-" + res.getMessageToLog() + "\n"
            + res.getThrowable() + "\n-------------------------------------------------------------------------------" + "\n");
  }
}
