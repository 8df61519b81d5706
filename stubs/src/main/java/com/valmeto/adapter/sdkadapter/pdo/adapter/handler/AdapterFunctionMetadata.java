/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.pdo.adapter.handler.AdapterFunctionMetadata: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.pdo.adapter.handler;

import java.util.ArrayList;
import java.util.List;

/** A function (stored procedure / external command) call parsed from SQL: its name and argument texts. */
public class AdapterFunctionMetadata implements java.io.Serializable {
	private final String functionName;
	private final List<String> arguments;

	public AdapterFunctionMetadata(String functionName, List<String> arguments) {
		this.functionName = functionName;
		this.arguments = arguments == null ? new ArrayList<String>() : arguments;
	}

	public String getFunctionName() {
		return functionName;
	}

	public List<String> getArguments() {
		return arguments;
	}
}
