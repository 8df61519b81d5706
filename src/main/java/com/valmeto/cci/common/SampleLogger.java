/*
 * Client logger that reports TRACE_NORMAL as its level. It sends every message to the shared CCTF
 * logger at info, ignores both level arguments and always returns true.
 */
package com.valmeto.cci.common;

import com.valmeto.cci.cloud.client.runtime.iface.CCIClientLogLevel;
import com.valmeto.cci.cloud.client.runtime.iface.CCIClientLogger;
import com.valmeto.cci.cloud.client.runtime.iface.CCIClientMessageLevel;
import com.valmeto.cci.utils.CCTFUtils;

public class SampleLogger implements CCIClientLogger {

	@Override
	public CCIClientLogLevel getLoggingLevel() {
		return CCIClientLogLevel.TRACE_NORMAL;
	}

	@Override
	public boolean logMessage(CCIClientMessageLevel msgLevel, CCIClientLogLevel loglevel, String message) {
		CCTFUtils.logger.info(message);
		return true;
	}
}
