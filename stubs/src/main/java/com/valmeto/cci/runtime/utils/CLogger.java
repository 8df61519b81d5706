/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.utils.CLogger: only what CTF calls. */
package com.valmeto.cci.runtime.utils;

import com.valmeto.cci.runtime.CStatus;

/** Log sink the host hands to connectors. */
public interface CLogger {
	CLogLevel getLoggingLevel();

	CStatus logMessage(CMessageLevel msgLevel, CLogLevel logLevel, String message);
}
