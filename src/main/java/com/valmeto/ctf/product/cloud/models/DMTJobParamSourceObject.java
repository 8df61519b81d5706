package com.valmeto.ctf.product.cloud.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DMTJobParamSourceObject extends DMTJobParam {

	/**
	 * These are raw List types, so element types are not checked. Anything added is accepted and
	 * kept as it is.
	 */
	private List filterFields = new ArrayList();
	private List sortFields = new ArrayList();
	private List overriddenFields = new ArrayList();
	/**
	 * A free-form map with Object values. Its contents are not validated here.
	 */
	private Map<String, Object> sourceObject = new HashMap<String, Object>();
	/**
	 * Defaults to "Source". The matching target class defaults to "Target".
	 */
	private String type = "Source";
	/**
	 * These String options start null, meaning unset. None of the setters check the values they
	 * receive.
	 */
	private String ccmDataFormat = null;
	private String advancedFilterExpression = null;
	/**
	 * Both attribute maps start empty rather than null. setRuntimeAttrs and setOprRuntimeAttrs can
	 * still store null.
	 */
	private Map<String, String> runtimeAttrs = new HashMap<>();
	private Map<String, String> oprRuntimeAttrs = new HashMap<>();
	/**
	 * This is a primitive flag that defaults to false, so it is never null.
	 */
	private boolean handleSpecialChars = false;
	private String userDefinedJoin = null;
	/**
	 * The attributes are held as one opaque String and are not parsed or split here.
	 */
	private String srcFFAttrs = null;
	private String customQuery = null;

	/**
	 * @return the filterFields
	 */
	public List getFilterFields() {
		return filterFields;
	}

	/**
	 * @param filterFields
	 *            the filterFields to set
	 */
	public void setFilterFields(List filterFields) {
		this.filterFields = filterFields;
	}

	/**
	 * @return the sortFields
	 */
	public List getSortFields() {
		return sortFields;
	}

	/**
	 * @param sortFields
	 *            the sortFields to set
	 */
	public void setSortFields(List sortFields) {
		this.sortFields = sortFields;
	}

	/**
	 * @return the sourceObject
	 */
	public Map<String, Object> getSourceObject() {
		return sourceObject;
	}

	/**
	 * @param sourceObject
	 *            the sourceObject to set
	 */
	public void setSourceObject(Map<String, Object> sourceObject) {
		this.sourceObject = sourceObject;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the overriddenFields
	 */
	public List getOverriddenFields() {
		return overriddenFields;
	}

	/**
	 * @param overriddenFields
	 *            the overriddenFields to set
	 */
	public void setOverriddenFields(List overriddenFields) {
		this.overriddenFields = overriddenFields;
	}

	/**
	 * @return the ccmDataFormat
	 */
	public String getCcmDataFormat() {
		return ccmDataFormat;
	}

	/**
	 * @param ccmDataFormat
	 *            the ccmDataFormat to set
	 */
	public void setCcmDataFormat(String ccmDataFormat) {
		this.ccmDataFormat = ccmDataFormat;
	}

	/**
	 * @return the advancedFilterExpression
	 */
	public String getAdvancedFilterExpression() {
		return advancedFilterExpression;
	}

	/**
	 * @param advancedFilterExpression
	 *            the advancedFilterExpression to set
	 */
	public void setAdvancedFilterExpression(String advancedFilterExpression) {
		this.advancedFilterExpression = advancedFilterExpression;
	}

	/**
	 * @return the runtimeAttrs
	 */
	public Map<String, String> getRuntimeAttrs() {
		return runtimeAttrs;
	}

	/**
	 * @param runtimeAttrs
	 *            the runtimeAttrs to set
	 */
	public void setRuntimeAttrs(Map<String, String> runtimeAttrs) {
		this.runtimeAttrs = runtimeAttrs;
	}

	/**
	 * @return the oprRuntimeAttrs
	 */
	public Map<String, String> getOprRuntimeAttrs() {
		return oprRuntimeAttrs;
	}

	/**
	 * @param oprRuntimeAttrs
	 *            the oprRuntimeAttrs to set
	 */
	public void setOprRuntimeAttrs(Map<String, String> oprRuntimeAttrs) {
		this.oprRuntimeAttrs = oprRuntimeAttrs;
	}

	/**
	 * @return the handleSpecialChars
	 */
	public boolean isHandleSpecialChars() {
		return handleSpecialChars;
	}

	/**
	 * @param handleSpecialChars
	 *            the handleSpecialChars to set
	 */
	public void setHandleSpecialChars(boolean handleSpecialChars) {
		this.handleSpecialChars = handleSpecialChars;
	}

	/**
	 * @return the userDefinedJoin
	 */
	public String getUserDefinedJoin() {
		return userDefinedJoin;
	}

	/**
	 * @param userDefinedJoin
	 *            the userDefinedJoin to set
	 */
	public void setUserDefinedJoin(String userDefinedJoin) {
		this.userDefinedJoin = userDefinedJoin;
	}

	/**
	 * @return the srcFFAttrs
	 */
	public String getSrcFFAttrs() {
		return srcFFAttrs;
	}

	/**
	 * @param srcFFAttrs
	 *            the srcFFAttrs to set
	 */
	public void setSrcFFAttrs(String srcFFAttrs) {
		this.srcFFAttrs = srcFFAttrs;
	}

	/**
	 * @return the customQuery
	 */
	public String getCustomQuery() {
		return customQuery;
	}

	/**
	 * @param customQuery the customQuery to set
	 */
	public void setCustomQuery(String customQuery) {
		this.customQuery = customQuery;
	}

}
