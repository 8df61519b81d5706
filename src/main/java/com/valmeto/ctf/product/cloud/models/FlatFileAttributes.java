/*
 * Holds delimited flat file settings that Gson turns into JSON with "flatFileAttrs" under "@type".
 * Values come from setters or from a string map whose keys partly differ from the field names.
 */
package com.valmeto.ctf.product.cloud.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class FlatFileAttributes {

	@SerializedName("@type")
	private String dataType = "flatFileAttrs";
	private String delimiter = null;
	private String textQualifier = null;
	private String escapeChar = null;
	private int headerLineNo;
	private int firstDataRow;
	private String fixedWidthMode = null;

	/**
	 * headerLineNo 1 and firstDataRow 2 are set only here; the map constructor uses the same
	 * values only as fallbacks for absent keys.
	 */
	public FlatFileAttributes() {
		this.headerLineNo = 1;
		this.firstDataRow = 2;
	}

	/*
	 * Constructor to build this object from an attribute map
	 */
	public FlatFileAttributes(Map<String, String> dataFormatAttributes) {
		// With a null map both line numbers stay at the int default of 0, not 1 and 2 as in the
		// no-argument constructor.
		if (dataFormatAttributes != null) {
			this.delimiter = dataFormatAttributes.get("delimiter");
			// The map key is "qualifier", and further down "headerLineNumber" fills headerLineNo;
			// non-numeric text in either number key makes Integer.valueOf throw
			// NumberFormatException.
			this.textQualifier = dataFormatAttributes.get("qualifier");
			this.escapeChar = dataFormatAttributes.get("escapeChar");
			this.firstDataRow = Integer
					.valueOf(dataFormatAttributes.get("firstDataRow") != null ? dataFormatAttributes.get("firstDataRow") : "2");
			this.headerLineNo = Integer.valueOf(
					dataFormatAttributes.get("headerLineNumber") != null ? dataFormatAttributes.get("headerLineNumber") : "1");
			this.fixedWidthMode = dataFormatAttributes.get("fixedWidthMode");
		}

	}

	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	public String getTextQualifier() {
		return textQualifier;
	}

	public void setTextQualifier(String textQualifier) {
		this.textQualifier = textQualifier;
	}

	public String getEscapeChar() {
		return escapeChar;
	}

	public void setEscapeChar(String escapeChar) {
		this.escapeChar = escapeChar;
	}

	public int getHeaderLineNo() {
		return headerLineNo;
	}

	public void setHeaderLineNo(int headerLineNo) {
		this.headerLineNo = headerLineNo;
	}

	public int getFirstDataRow() {
		return firstDataRow;
	}

	public void setFirstDataRow(int firstDataRow) {
		this.firstDataRow = firstDataRow;
	}

	public String getFixedWidthMode() {
		return fixedWidthMode;
	}

	public void setFixedWidthMode(String fixedWidthMode) {
		this.fixedWidthMode = fixedWidthMode;
	}

	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
