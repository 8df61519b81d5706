/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.runtime;

/** Runtime flags of an ASO operation (engine and Spark settings). */
public interface D_OperationRuntimeOptions {
	D_ExecutionModeEnum getExecutionMode();

	void setExecutionMode(D_ExecutionModeEnum mode);

	boolean isDisableCustomClassloadingForSpark();

	void setDisableCustomClassloadingForSpark(boolean value);

	String getCustomTplDirectoryForSpark();

	void setCustomTplDirectoryForSpark(String dir);

	boolean isIgnoreSparkTplLoading();

	void setIgnoreSparkTplLoading(boolean value);

	boolean isSparkPushdownDisabled();

	void setSparkPushdownDisabled(boolean value);

	boolean isStreamingSupported();

	void setStreamingSupported(boolean value);
}
