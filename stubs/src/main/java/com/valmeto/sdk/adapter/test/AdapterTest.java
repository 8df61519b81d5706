/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.test.AdapterTest: only what CTF calls. */
package com.valmeto.sdk.adapter.test;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.sdk.exceptions.SDKException;

import java.io.File;
import java.util.LinkedHashMap;

/** Runs an adapter's operations in a mapping (BDM). */
public class AdapterTest {
	private final String adapterId;
	private final String nmoType;
	private String logFilePath;
	private boolean initialized;

	public AdapterTest(String adapterId, String nmoType) {
		this.adapterId = adapterId;
		this.nmoType = nmoType;
	}

	public String getAdapterId() {
		return adapterId;
	}

	public String getNmoType() {
		return nmoType;
	}

	public String getLogFilePath() {
		return logFilePath;
	}

	public void setLogFilePath(String logFilePath) {
		this.logFilePath = logFilePath;
	}

	/** Prepares the run; creates the log file's folder. */
	public void init() {
		if (logFilePath != null) {
			File parent = new File(logFilePath).getAbsoluteFile().getParentFile();
			if (parent != null)
				parent.mkdirs();
		}
		initialized = true;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void destroy() {
		initialized = false;
	}

	/** Runs a mapping reading through the operation; not available in this stand-in yet. */
	public ReadExecutionContext executeRead(SD_ASOOperation readOperation, String mappingName,
			LinkedHashMap<String, Boolean> connectedFields) throws SDKException {
		throw new SDKException("BDM mapping execution (" + mappingName + ") is not available for " + adapterId);
	}

	/** Runs a mapping from the source operation into the target one; not available in this stand-in yet. */
	public boolean executeWrite(SD_ASOOperation sourceOperation, SD_ASOOperation targetOperation, String mappingName,
			LinkedHashMap<String, Boolean> connectedFields, String writeOperationType) throws SDKException {
		throw new SDKException("BDM mapping execution (" + mappingName + ") is not available for " + adapterId);
	}
}
