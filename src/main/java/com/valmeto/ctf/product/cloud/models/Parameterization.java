/*
 * Holds twenty-one string settings for parameter files and for source, target and lookup
 * connections, objects and their override flags. They are filled either all at once from a string
 * map, keyed by the exact field names, or one by one through setters. Getters return whatever was
 * stored, with no parsing, defaulting or cross-checking between related settings.
 */
package com.valmeto.ctf.product.cloud.models;

import java.util.HashMap;

public class Parameterization {

	/**
	 * Parameter file settings: type, name and directory. Every field starts null and stays null
	 * unless a constructor or setter fills it.
	 */
	private String IICSParameterFileType = null;
	private String IICSParameterFileName = null;
	private String IICSParameterFileDir = null;
	/**
	 * Source group: connection type, default connection and object values, and two override flags
	 * kept as text rather than booleans, so callers interpret their contents themselves.
	 */
	private String IICSParamSourceConnectionType = null;
	private String IICSParamSourceConnDefValue = null;
	private String IICSParamSourceObjDefValue = null;
	private String IICSParamSrcConnAllowOverride = null;
	private String IICSParamSrcObjAllowOverride = null;
	/**
	 * Target group mirrors the source group field for field, using the Tgt abbreviation only in
	 * the two override flag names.
	 */
	private String IICSParamTargetConnectionType = null;
	private String IICSParamTargetConnDefValue = null;
	private String IICSParamTargetObjDefValue = null;
	private String IICSParamTgtConnAllowOverride = null;
	private String IICSParamTgtObjAllowOverride = null;
	/**
	 * Lookup group adds a default condition and a multiple match policy to the connection and
	 * object settings, and has three runtime override flags instead of two.
	 */
	private String IICSParamLookupConnectionType = null;
	private String IICSParamLookupConnDefValue = null;
	private String IICSParamLookupObjDefValue = null;
	private String IICSParamLookupConditionDefValue = null;
	private String IICSParamLookupMultipleMatchPolicy = null;
	private String IICSParamLookupConnAllowRuntimeOverride = null;
	private String IICSParamLookupObjAllowRuntimeOverride = null;
	private String IICSParamLookupConditionAllowRuntimeOverride = null;
	
	/**
	 * Looks up each field under a key spelled exactly like the field. HashMap.get returns null for
	 * an absent key, so a map holding only IICSParameterFileName yields an object with that one
	 * field set and the other twenty null. A null map throws NullPointerException at the first
	 * lookup. Each value is read once into a field, so later changes to the map do not reach this
	 * object.
	 */
	public Parameterization(HashMap<String, String> paramValues){
		this.IICSParameterFileType = paramValues.get("IICSParameterFileType");
		this.IICSParameterFileName = paramValues.get("IICSParameterFileName");
		this.IICSParameterFileDir = paramValues.get("IICSParameterFileDir");
		this.IICSParamSourceConnectionType = paramValues.get("IICSParamSourceConnectionType");
		this.IICSParamSourceConnDefValue = paramValues.get("IICSParamSourceConnDefValue");
		this.IICSParamSourceObjDefValue = paramValues.get("IICSParamSourceObjDefValue");
		this.IICSParamSrcConnAllowOverride = paramValues.get("IICSParamSrcConnAllowOverride");
		this.IICSParamSrcObjAllowOverride = paramValues.get("IICSParamSrcObjAllowOverride");;
		this.IICSParamTargetConnectionType = paramValues.get("IICSParamTargetConnectionType");
		this.IICSParamTargetConnDefValue = paramValues.get("IICSParamTargetConnDefValue");
		this.IICSParamTargetObjDefValue = paramValues.get("IICSParamTargetObjDefValue");
		this.IICSParamTgtConnAllowOverride = paramValues.get("IICSParamTgtConnAllowOverride");
		this.IICSParamTgtObjAllowOverride = paramValues.get("IICSParamTgtObjAllowOverride");
		// Keys in the map that match no field are ignored.
		this.IICSParamLookupConnectionType = paramValues.get("IICSParamLookupConnectionType");
		this.IICSParamLookupConnDefValue = paramValues.get("IICSParamLookupConnDefValue");
		this.IICSParamLookupObjDefValue = paramValues.get("IICSParamLookupObjDefValue");
		this.IICSParamLookupConditionDefValue = paramValues.get("IICSParamLookupConditionDefValue");
		this.IICSParamLookupMultipleMatchPolicy = paramValues.get("IICSParamLookupMultipleMatchPolicy");
		this.IICSParamLookupConnAllowRuntimeOverride = paramValues.get("IICSParamLookupConnAllowRuntimeOverride");
		this.IICSParamLookupObjAllowRuntimeOverride = paramValues.get("IICSParamLookupObjAllowRuntimeOverride");
		this.IICSParamLookupConditionAllowRuntimeOverride = paramValues.get("IICSParamLookupConditionAllowRuntimeOverride");
	}
	
	/**
	 * Leaves all twenty-one fields null, for callers that fill them through setters.
	 */
	public Parameterization(){
		
	}

	/**
	 * Getters and setters pair one to one with the fields; setter parameters drop the IICS prefix
	 * but assign the same field, with no validation.
	 */
	public String getIICSParameterFileType() {
		return IICSParameterFileType;
	}

	/**
	 * Accepts any string, including null, and overwrites whatever the map constructor may have
	 * placed.
	 */
	public void setIICSParameterFileType(String ParameterFileType) {
		this.IICSParameterFileType = ParameterFileType;
	}

	public String getIICSParameterFileName() {
		return IICSParameterFileName;
	}

	public void setIICSParameterFileName(String ParameterFileName) {
		this.IICSParameterFileName = ParameterFileName;
	}

	public String getIICSParameterFileDir() {
		return IICSParameterFileDir;
	}

	public void setIICSParameterFileDir(String ParameterFileDir) {
		this.IICSParameterFileDir = ParameterFileDir;
	}

	public String getIICSParamSourceConnectionType() {
		return IICSParamSourceConnectionType;
	}

	public void setIICSParamSourceConnectionType(String ParamSourceConnectionType) {
		this.IICSParamSourceConnectionType = ParamSourceConnectionType;
	}

	public String getIICSParamSourceConnDefValue() {
		return IICSParamSourceConnDefValue;
	}

	public void setIICSParamSourceConnDefValue(String ParamSourceConnDefValue) {
		this.IICSParamSourceConnDefValue = ParamSourceConnDefValue;
	}

	public String getIICSParamSourceObjDefValue() {
		return IICSParamSourceObjDefValue;
	}

	public void setIICSParamSourceObjDefValue(String ParamSourceObjDefValue) {
		this.IICSParamSourceObjDefValue = ParamSourceObjDefValue;
	}

	/**
	 * Override flags are plain strings, so a setter accepts "true", "Y" or empty text alike, and
	 * the getter returns exactly what was stored.
	 */
	public String getIICSParamSrcConnAllowOverride() {
		return IICSParamSrcConnAllowOverride;
	}

	public void setIICSParamSrcConnAllowOverride(String ParamSrcConnAllowOverride) {
		this.IICSParamSrcConnAllowOverride = ParamSrcConnAllowOverride;
	}

	public String getIICSParamSrcObjAllowOverride() {
		return IICSParamSrcObjAllowOverride;
	}

	public void setIICSParamSrcObjAllowOverride(String ParamSrcObjAllowOverride) {
		this.IICSParamSrcObjAllowOverride = ParamSrcObjAllowOverride;
	}

	public String getIICSParamTargetConnectionType() {
		return IICSParamTargetConnectionType;
	}

	public void setIICSParamTargetConnectionType(String ParamTargetConnectionType) {
		this.IICSParamTargetConnectionType = ParamTargetConnectionType;
	}

	public String getIICSParamTargetConnDefValue() {
		return IICSParamTargetConnDefValue;
	}

	public void setIICSParamTargetConnDefValue(String ParamTargetConnDefValue) {
		this.IICSParamTargetConnDefValue = ParamTargetConnDefValue;
	}

	public String getIICSParamTargetObjDefValue() {
		return IICSParamTargetObjDefValue;
	}

	public void setIICSParamTargetObjDefValue(String ParamTargetObjDefValue) {
		this.IICSParamTargetObjDefValue = ParamTargetObjDefValue;
	}

	/**
	 * Target flag accessors keep the Tgt abbreviation of their fields, unlike the target
	 * connection and object value accessors, which spell Target in full.
	 */
	public String getIICSParamTgtConnAllowOverride() {
		return IICSParamTgtConnAllowOverride;
	}

	public void setIICSParamTgtConnAllowOverride(String ParamTgtConnAllowOverride) {
		this.IICSParamTgtConnAllowOverride = ParamTgtConnAllowOverride;
	}

	public String getIICSParamTgtObjAllowOverride() {
		return IICSParamTgtObjAllowOverride;
	}

	public void setIICSParamTgtObjAllowOverride(String ParamTgtObjAllowOverride) {
		this.IICSParamTgtObjAllowOverride = ParamTgtObjAllowOverride;
	}

	public String getIICSParamLookupConnectionType() {
		return IICSParamLookupConnectionType;
	}

	public void setIICSParamLookupConnectionType(String ParamLookupConnectionType) {
		this.IICSParamLookupConnectionType = ParamLookupConnectionType;
	}

	public String getIICSParamLookupConnDefValue() {
		return IICSParamLookupConnDefValue;
	}

	public void setIICSParamLookupConnDefValue(String ParamLookupConnDefValue) {
		this.IICSParamLookupConnDefValue = ParamLookupConnDefValue;
	}

	public String getIICSParamLookupObjDefValue() {
		return IICSParamLookupObjDefValue;
	}

	public void setIICSParamLookupObjDefValue(String ParamLookupObjDefValue) {
		this.IICSParamLookupObjDefValue = ParamLookupObjDefValue;
	}

	public String getIICSParamLookupConditionDefValue() {
		return IICSParamLookupConditionDefValue;
	}

	public void setIICSParamLookupConditionDefValue(String ParamLookupConditionDefValue) {
		this.IICSParamLookupConditionDefValue = ParamLookupConditionDefValue;
	}

	/**
	 * The multiple match policy is stored verbatim; no set of permitted policies is enforced here.
	 */
	public String getIICSParamLookupMultipleMatchPolicy() {
		return IICSParamLookupMultipleMatchPolicy;
	}

	public void setIICSParamLookupMultipleMatchPolicy(String ParamLookupMultipleMatchPolicy) {
		this.IICSParamLookupMultipleMatchPolicy = ParamLookupMultipleMatchPolicy;
	}

	/**
	 * Lookup override accessors say AllowRuntimeOverride, whereas source and target ones say
	 * AllowOverride; the constructor's map keys follow the same spelling, so callers must use the
	 * matching key.
	 */
	public String getIICSParamLookupConnAllowRuntimeOverride() {
		return IICSParamLookupConnAllowRuntimeOverride;
	}

	public void setIICSParamLookupConnAllowRuntimeOverride(String ParamLookupConnAllowRuntimeOverride) {
		this.IICSParamLookupConnAllowRuntimeOverride = ParamLookupConnAllowRuntimeOverride;
	}

	public String getIICSParamLookupObjAllowRuntimeOverride() {
		return IICSParamLookupObjAllowRuntimeOverride;
	}

	public void setIICSParamLookupObjAllowRuntimeOverride(String ParamLookupObjAllowRuntimeOverride) {
		this.IICSParamLookupObjAllowRuntimeOverride = ParamLookupObjAllowRuntimeOverride;
	}

	public String getIICSParamLookupConditionAllowRuntimeOverride() {
		return IICSParamLookupConditionAllowRuntimeOverride;
	}

	/**
	 * Like every setter, it replaces the stored value outright, so passing null after map
	 * construction clears that setting.
	 */
	public void setIICSParamLookupConditionAllowRuntimeOverride(String ParamLookupConditionAllowRuntimeOverride) {
		this.IICSParamLookupConditionAllowRuntimeOverride = ParamLookupConditionAllowRuntimeOverride;
	}

}
