package com.valmeto.ctf.testng;

import com.valmeto.cci.direct.CCITestConnection;
import com.valmeto.cci.utils.CCTFUtils;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.testng.IInvokedMethod;
import org.testng.IInvokedMethodListener;
import org.testng.ISuite;
import org.testng.ISuiteListener;
import org.testng.ITestResult;
import org.testng.SkipException;

/**
 * Keeps the connection state the tests read. Each suite starts clean. A failed test connection
 * puts its connection into CCTFUtils.connectionsToSkip, so later tests on it are skipped; when the
 * failure is a network error (host unknown or unreachable, connection refused, time-out) the whole
 * environment is marked with CCTFUtils.connectionEnvFailure and every later test is skipped.
 */
public class BeforeAndAfter implements ISuiteListener, IInvokedMethodListener {

	private static final String[] NETWORK_ERRORS = { "java.net.ConnectException", "java.net.UnknownHostException",
			"java.net.NoRouteToHostException", "java.net.SocketTimeoutException" };

	// The state is cleared when a suite ends, not when it starts: InitialParameterResolver, whose onStart
	// runs before this one, marks a failed setup validation as an environment failure.
	@Override
	public void onStart(ISuite suite) {
	}

	@Override
	public void onFinish(ISuite suite) {
		CCTFUtils.connectionEnvFailure = false;
		CCTFUtils.connectionsToSkip.clear();
	}

	@Override
	public void beforeInvocation(IInvokedMethod method, ITestResult testResult) {
	}

	@Override
	public void afterInvocation(IInvokedMethod method, ITestResult testResult) {
		if (!method.isTestMethod() || testResult.getStatus() != ITestResult.FAILURE
				|| testResult.getThrowable() instanceof SkipException
				|| !CCITestConnection.class.equals(method.getTestMethod().getRealClass())) {
			return;
		}
		String connectionName = testResult.getTestContext().getCurrentXmlTest().getParameter("ConnectionName");
		if (connectionName != null) {
			CCTFUtils.connectionsToSkip.add(connectionName);
			CCTFUtils.logger.warn("Test connection failed for [" + connectionName
					+ "]. Tests using this connection will be skipped.");
		}
		if (isNetworkError(testResult.getThrowable())) {
			CCTFUtils.connectionEnvFailure = true;
			CCTFUtils.logger.error("Test connection failed with a network error. Remaining tests will be skipped.");
		}
	}

	// Looks at the cause chain and, because results often carry only the message, at the messages.
	private static boolean isNetworkError(Throwable t) {
		for (Throwable cause = t; cause != null; cause = cause.getCause()) {
			if (cause instanceof SocketException || cause instanceof UnknownHostException
					|| cause instanceof SocketTimeoutException) {
				return true;
			}
			String message = cause.getMessage();
			if (message != null) {
				for (String error : NETWORK_ERRORS) {
					if (message.contains(error)) {
						return true;
					}
				}
			}
			if (cause.getCause() == cause) {
				break;
			}
		}
		return false;
	}
}
