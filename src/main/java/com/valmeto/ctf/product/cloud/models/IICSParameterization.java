/*
 * Plain bean holding the settings for three parts: a source, a target and a lookup. Each part has
 * a connection type, a default connection value, a default object value and flags saying whether
 * the connection or object may be overridden at run time. The lookup also has a default condition,
 * with its own override flag, and a multiple match policy. Nothing here checks the values; strings
 * start as null and flags as false until a caller sets them.
 */
package com.valmeto.ctf.product.cloud.models;

/**
 * There is no explicit constructor, so the default one applies and every field starts unset.
 */
public class IICSParameterization {
	/**
	 * Free text name, stored and returned unchanged.
	 */
	private String name;
	/**
	 * The source connection type sits beside the default connection value and default object value
	 * below, and each default has its own override flag.
	 */
	private String sourceConnectionType;
	private String sourceConnDefValue;
	private String sourceObjDefValue;
	/**
	 * The name is spelled "Connetion" both in the field and in its getter and setter, and callers
	 * must use that spelling.
	 */
	private String targetConnetionType;
	private String targetConnDefValue;
	private String targetObjDefValue;
	/**
	 * The lookup group repeats the source and target pattern and adds lookupConditionDefValue and
	 * lookupMultipleMatchPolicy.
	 */
	private String lookupConnectionType;
	private String lookupConnDefValue;
	private String lookupObjDefValue;
	/**
	 * Only the lookup carries a default condition, which has the override flag
	 * lookupConditionAllowRuntimeOverride.
	 */
	private String lookupConditionDefValue;
	/**
	 * Has no matching override flag, unlike the connection, object and condition defaults.
	 */
	private String lookupMultipleMatchPolicy;
	/**
	 * All seven flags default to false, so runtime override stays off unless a setter turns it on.
	 */
	private boolean sourceConnAllowRuntimeOverride;
	private boolean targetConnAllowRuntimeOverride;
	private boolean sourceObjAllowRuntimeOverride;
	private boolean targetObjAllowRuntimeOverride;
	private boolean lookupConnAllowRuntimeOverride;
	private boolean lookupObjAllowRuntimeOverride;
	private boolean lookupConditionAllowRuntimeOverride;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSourceConnectionType() {
		return sourceConnectionType;
	}
	public void setSourceConnectionType(String sourceConnectionType) {
		this.sourceConnectionType = sourceConnectionType;
	}
	public String getSourceConnDefValue() {
		return sourceConnDefValue;
	}
	public void setSourceConnDefValue(String sourceConnDefValue) {
		this.sourceConnDefValue = sourceConnDefValue;
	}
	public String getSourceObjDefValue() {
		return sourceObjDefValue;
	}
	public void setSourceObjDefValue(String sourceObjDefValue) {
		this.sourceObjDefValue = sourceObjDefValue;
	}
	/**
	 * Accessor names keep the field's spelling, so the bean property is targetConnetionType.
	 */
	public String getTargetConnetionType() {
		return targetConnetionType;
	}
	public void setTargetConnetionType(String targetConnetionType) {
		this.targetConnetionType = targetConnetionType;
	}
	public String getTargetConnDefValue() {
		return targetConnDefValue;
	}
	public void setTargetConnDefValue(String targetConnDefValue) {
		this.targetConnDefValue = targetConnDefValue;
	}
	public String getTargetObjDefValue() {
		return targetObjDefValue;
	}
	public void setTargetObjDefValue(String targetObjDefValue) {
		this.targetObjDefValue = targetObjDefValue;
	}
	/**
	 * Source and target flags use get-prefixed getters, while the lookup flags further down use
	 * is-prefixed getters; tools that find boolean properties by name see the two groups
	 * differently.
	 */
	public boolean getSourceConnAllowRuntimeOverride() {
		return sourceConnAllowRuntimeOverride;
	}
	public void setSourceConnAllowRuntimeOverride(boolean sourceConnAllowRuntimeOverride) {
		this.sourceConnAllowRuntimeOverride = sourceConnAllowRuntimeOverride;
	}
	public boolean getTargetConnAllowRuntimeOverride() {
		return targetConnAllowRuntimeOverride;
	}
	public void setTargetConnAllowRuntimeOverride(boolean targetConnAllowRuntimeOverride) {
		this.targetConnAllowRuntimeOverride = targetConnAllowRuntimeOverride;
	}
	public boolean getSourceObjAllowRuntimeOverride() {
		return sourceObjAllowRuntimeOverride;
	}
	public void setSourceObjAllowRuntimeOverride(boolean sourceObjAllowRuntimeOverride) {
		this.sourceObjAllowRuntimeOverride = sourceObjAllowRuntimeOverride;
	}
	public boolean getTargetObjAllowRuntimeOverride() {
		return targetObjAllowRuntimeOverride;
	}
	public void setTargetObjAllowRuntimeOverride(boolean targetObjAllowRuntimeOverride) {
		this.targetObjAllowRuntimeOverride = targetObjAllowRuntimeOverride;
	}
	public String getLookupConnectionType() {
		return lookupConnectionType;
	}
	public void setLookupConnectionType(String lookupConnectionType) {
		this.lookupConnectionType = lookupConnectionType;
	}
	public String getLookupConnDefValue() {
		return lookupConnDefValue;
	}
	public void setLookupConnDefValue(String lookupConnDefValue) {
		this.lookupConnDefValue = lookupConnDefValue;
	}
	public String getLookupObjDefValue() {
		return lookupObjDefValue;
	}
	public void setLookupObjDefValue(String lookupObjDefValue) {
		this.lookupObjDefValue = lookupObjDefValue;
	}
	
	/**
	 * Lookup flags are read through is-prefixed getters.
	 */
	public boolean isLookupConnAllowRuntimeOverride() {
		return lookupConnAllowRuntimeOverride;
	}
	public void setLookupConnAllowRuntimeOverride(boolean lookupConnAllowRuntimeOverride) {
		this.lookupConnAllowRuntimeOverride = lookupConnAllowRuntimeOverride;
	}
	public boolean isLookupObjAllowRuntimeOverride() {
		return lookupObjAllowRuntimeOverride;
	}
	public void setLookupObjAllowRuntimeOverride(boolean lookupObjAllowRuntimeOverride) {
		this.lookupObjAllowRuntimeOverride = lookupObjAllowRuntimeOverride;
	}
	public String getLookupConditionDefValue() {
		return lookupConditionDefValue;
	}
	public void setLookupConditionDefValue(String lookupConditionDefValue) {
		this.lookupConditionDefValue = lookupConditionDefValue;
	}
	/**
	 * Only lookupConditionDefValue is paired with this flag.
	 */
	public boolean isLookupConditionAllowRuntimeOverride() {
		return lookupConditionAllowRuntimeOverride;
	}
	public void setLookupConditionAllowRuntimeOverride(boolean lookupConditionAllowRuntimeOverride) {
		this.lookupConditionAllowRuntimeOverride = lookupConditionAllowRuntimeOverride;
	}
	/**
	 * Free text string that nothing here restricts to a fixed set of values.
	 */
	public String getLookupMultipleMatchPolicy() {
		return lookupMultipleMatchPolicy;
	}
	public void setLookupMultipleMatchPolicy(String lookupMultipleMatchPolicy) {
		this.lookupMultipleMatchPolicy = lookupMultipleMatchPolicy;
	}
	
}
