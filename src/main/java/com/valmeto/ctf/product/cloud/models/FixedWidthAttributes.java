/*
 * Holds a fixed-width file configuration that Gson turns into JSON, with the type written under
 * the key "@type". Values come either from setters after the no-argument constructor or from a
 * string map, whose entries are parsed into booleans and ints with defaults for absent keys.
 * toJson writes the fields with a fresh default Gson, so keys match field names except for type,
 * and fields that are null are left out.
 */
package com.valmeto.ctf.product.cloud.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

/**
 * Model class for Fixed width attributes.
 *
 */
public class FixedWidthAttributes {
	/**
	 * Both constructors set "fwConfig" here, but the map constructor leaves it null when given a
	 * null map.
	 */
	@SerializedName("@type")
	private String type;
	private String name = null;
	private String description = null;
	private boolean lineSequential = false;
	private int padBytes = 0;
	private int skipRows = 0;
	private String nullChar = null;
	private String nullCharType = null;
	private boolean repeatNullChar = false;
	private boolean stripTrailingBlank = false;
	/**
	 * Raw list with no element type fixed here; it is whatever list the caller supplies in the map
	 * constructor or through setColumns.
	 */
	private ArrayList columns;
	private String id;

	public FixedWidthAttributes() {
		this.type = "fwConfig";
		this.columns = new ArrayList();
	}
		
	/*
	 * Constructor to build this object from an attribute map
	 */
	public FixedWidthAttributes(Map<String, String> fixedWidthAttrMap, ArrayList columns) {
		// With a null map nothing below runs, so type and columns stay null and the other fields
		// keep their initializer values.
		if (fixedWidthAttrMap != null) {
			this.type = "fwConfig";
			this.name = fixedWidthAttrMap.get("name");
			this.description = fixedWidthAttrMap.get("description");
			// Boolean.valueOf yields true only for "true" in any letter case, so a value such as
			// "yes" becomes false, the same as an absent key.
			this.lineSequential = Boolean.valueOf(
					fixedWidthAttrMap.get("lineSequential") != null ? fixedWidthAttrMap.get("lineSequential") : "false");
			// Integer.valueOf throws NumberFormatException for non-numeric text such as "abc";
			// only an absent key falls back to "0".
			this.padBytes = Integer.valueOf(fixedWidthAttrMap.get("padBytes") != null ? fixedWidthAttrMap.get("padBytes") : "0");
			this.skipRows = Integer.valueOf(fixedWidthAttrMap.get("skipRows") != null ? fixedWidthAttrMap.get("skipRows") : "0");
			this.nullChar = fixedWidthAttrMap.get("nullChar");
			this.nullCharType = fixedWidthAttrMap.get("nullCharType");
			this.repeatNullChar = Boolean.valueOf(fixedWidthAttrMap.get("repeatNullChar") != null ? fixedWidthAttrMap.get("repeatNullChar") : "false");
			this.stripTrailingBlank = Boolean
					.valueOf(fixedWidthAttrMap.get("stripTrailingBlank") != null ? fixedWidthAttrMap.get("stripTrailingBlank") : "false");
			this.name = fixedWidthAttrMap.get("name");
			this.columns = new ArrayList();
			// The caller's list reference is stored, replacing the list made on the previous line,
			// so a null argument leaves columns null.
			this.columns = columns;
		}

	}

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean getLineSequential() {
		return lineSequential;
	}
	public void setLineSequential(boolean lineSequential) {
		this.lineSequential = lineSequential;
	}
	public int getPadBytes() {
		return padBytes;
	}
	public void setPadBytes(int padBytes) {
		this.padBytes = padBytes;
	}
	public int getSkipRows() {
		return skipRows;
	}
	public void setSkipRows(int skipRows) {
		this.skipRows = skipRows;
	}
	public String getNullChar() {
		return nullChar;
	}
	public void setNullChar(String nullChar) {
		this.nullChar = nullChar;
	}
	public String getNullCharType() {
		return nullCharType;
	}
	public void setNullCharType(String nullCharType) {
		this.nullCharType = nullCharType;
	}
	/**
	 * Reads repeatNullChar despite the different spelling; the JSON key still comes from the field
	 * name.
	 */
	public boolean getRepeateNullChar() {
		return repeatNullChar;
	}
	public void setRepeateNullChar(boolean repeatNullChar) {
		this.repeatNullChar = repeatNullChar;
	}
	public boolean getStripTrailingBlank() {
		return stripTrailingBlank;
	}
	public void setStripTrailingBlank(boolean stripTrailingBlank) {
		this.stripTrailingBlank = stripTrailingBlank;
	}
	public ArrayList getColumns() {
		return columns;
	}
	public void setColumns(ArrayList columns) {
		this.columns = columns;
	}
	/**
	 * A new Gson per call, using default settings, serializes every field of this object as it is
	 * at the time of the call.
	 */
	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}
