/* Stand-in for the vendor SDK's flat-file data-format extensions: the settings CTF sets, kept by name. */
package com.infa.adapter.flatfileparser.flatfileparser.metadata.semantic.iface;

import java.util.LinkedHashMap;
import java.util.Map;

public class SEMFlatFileParserDataformatConfigExtensions {

	private final Map<String, Object> settings = new LinkedHashMap<>();

	public Map<String, Object> getSettings() { return settings; }

	public void setDelimiter(String v) { settings.put("delimiter", v); }
	public void setEscapeChar(String v) { settings.put("escapeChar", v); }
	public void setImportColumnFromFirstLine(Boolean v) { settings.put("importColumnFromFirstLine", v); }
	public void setMaxRowsToPreview(Integer v) { settings.put("maxRowsToPreview", v); }
	public void setQualifier(String v) { settings.put("qualifier", v); }
	public void setQualifierMode(String v) { settings.put("qualifierMode", v); }
	public void setRowDelimiter(String v) { settings.put("rowDelimiter", v); }
	public void setGenerateHeader(Boolean v) { settings.put("generateHeader", v); }
	public void setHeaderLineNumber(Integer v) { settings.put("headerLineNumber", v); }
	public void setFirstDataRow(Integer v) { settings.put("firstDataRow", v); }
	public void setEscapeCharacterDataRetained(Boolean v) { settings.put("escapeCharacterDataRetained", v); }
	public void setDistributionColumn(String v) { settings.put("distributionColumn", v); }
	public void setCodePage(String v) { settings.put("codePage", v); }
	public void setTargetHeader(String v) { settings.put("targetHeader", v); }
	public void setDisableEscapeChar(Boolean v) { settings.put("disableEscapeChar", v); }
	public void setFixedWidthMode(Boolean v) { settings.put("fixedWidthMode", v); }
}
