/*
 * Runtime logger that reports TRACE_NONE as its level, yet still writes each message it gets to
 * the shared CCTF logger at info, ignoring both level arguments and returning Success.
 */
package com.valmeto.cci.common;

import com.valmeto.cci.runtime.CStatus;
import com.valmeto.cci.runtime.utils.CLogLevel;
import com.valmeto.cci.runtime.utils.CLogger;
import com.valmeto.cci.runtime.utils.CMessageLevel;
import com.valmeto.cci.utils.CCTFUtils;

public class SampleLoggerDirect implements CLogger {

	@Override
	public CLogLevel getLoggingLevel() {
		return CLogLevel.TRACE_NONE;
	}

	@Override
	public CStatus logMessage(CMessageLevel msgLevel, CLogLevel loglevel,
			String message) {
		CCTFUtils.logger.info(message);
		return CStatus.Success;
	}
}
