/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.common.CCatalogImportOpts: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.common;

public final class CCatalogImportOpts {
	public static final int DEPTH = 1000;
	public static final int FILTER_NMO_NAME = 1001;
	public static final int FILTER_NMO_DESC = 1002;
	public static final int FILTER_BY_LABEL = 1003;
	public static final int FILTER_BY_NMO_TYPE = 1004;
	public static final int FILTER_BY_PATH = 1005;
	public static final int START_AT = 1006;
	public static final int QUERY = 1007;
	public static final int RETAIN_RECORD_NAME = 1008;
	public static final int ENGINE_TYPE = 1009;
	public static final int SQL_TX_OPTION = 1010;
	public static final int RUNTIME_ATTRIBUTES = 1028;

	public static final OptionDescDefinition[] optionDescriptions = {
			new OptionDescDefinition(DEPTH, "DEPTH", "Number of levels to import"),
			new OptionDescDefinition(FILTER_NMO_NAME, "FILTER_NMO_NAME", "Filter by object name"),
			new OptionDescDefinition(FILTER_NMO_DESC, "FILTER_NMO_DESC", "Filter by object description"),
			new OptionDescDefinition(FILTER_BY_LABEL, "FILTER_BY_LABEL", "Filter by label"),
			new OptionDescDefinition(FILTER_BY_NMO_TYPE, "FILTER_BY_NMO_TYPE", "Filter by object type"),
			new OptionDescDefinition(FILTER_BY_PATH, "FILTER_BY_PATH", "Filter by path"),
			new OptionDescDefinition(START_AT, "START_AT", "Object to start the import at"),
			new OptionDescDefinition(QUERY, "QUERY", "Query whose result is imported"),
			new OptionDescDefinition(RETAIN_RECORD_NAME, "RETAIN_RECORD_NAME", "Record name to keep"),
			new OptionDescDefinition(ENGINE_TYPE, "ENGINE_TYPE", "Execution engine type"),
			new OptionDescDefinition(SQL_TX_OPTION, "SQL_TX_OPTION", "SQL transformation option"),
			new OptionDescDefinition(RUNTIME_ATTRIBUTES, "RUNTIME_ATTRIBUTES", "Runtime attributes") };

	private CCatalogImportOpts() {
	}
}
