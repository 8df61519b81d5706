/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.runtime.iface.CCIClientLogger: only what CTF calls. */
package com.valmeto.cci.cloud.client.runtime.iface;

public interface CCIClientLogger {
	CCIClientLogLevel getLoggingLevel();

	boolean logMessage(CCIClientMessageLevel msgLevel, CCIClientLogLevel logLevel, String message);
}
