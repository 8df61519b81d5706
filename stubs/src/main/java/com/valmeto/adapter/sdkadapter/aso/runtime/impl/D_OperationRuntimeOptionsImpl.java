/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperationRuntimeOptionsImpl: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.runtime.impl;

import com.valmeto.adapter.sdkadapter.aso.runtime.D_ExecutionModeEnum;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions;

public class D_OperationRuntimeOptionsImpl implements D_OperationRuntimeOptions, java.io.Serializable {
	private D_ExecutionModeEnum executionMode = D_ExecutionModeEnum.NATIVE;
	private boolean disableCustomClassloadingForSpark;
	private String customTplDirectoryForSpark;
	private boolean ignoreSparkTplLoading;
	private boolean sparkPushdownDisabled;
	private boolean streamingSupported;

	public D_ExecutionModeEnum getExecutionMode() {
		return executionMode;
	}

	public void setExecutionMode(D_ExecutionModeEnum mode) {
		this.executionMode = mode;
	}

	public boolean isDisableCustomClassloadingForSpark() {
		return disableCustomClassloadingForSpark;
	}

	public void setDisableCustomClassloadingForSpark(boolean value) {
		this.disableCustomClassloadingForSpark = value;
	}

	public String getCustomTplDirectoryForSpark() {
		return customTplDirectoryForSpark;
	}

	public void setCustomTplDirectoryForSpark(String dir) {
		this.customTplDirectoryForSpark = dir;
	}

	public boolean isIgnoreSparkTplLoading() {
		return ignoreSparkTplLoading;
	}

	public void setIgnoreSparkTplLoading(boolean value) {
		this.ignoreSparkTplLoading = value;
	}

	public boolean isSparkPushdownDisabled() {
		return sparkPushdownDisabled;
	}

	public void setSparkPushdownDisabled(boolean value) {
		this.sparkPushdownDisabled = value;
	}

	public boolean isStreamingSupported() {
		return streamingSupported;
	}

	public void setStreamingSupported(boolean value) {
		this.streamingSupported = value;
	}
}
