/*
 * Extends Parameter with two independent flags, one for connection and one for object runtime
 * parameters, plus a connection parameter name, an object parameter name and an object default
 * value. Each field has a plain getter and setter, and nothing ties a flag to its matching name.
 */
package com.valmeto.ctf.product.cloud.models;

public class MTTaskRuntimeParameter extends Parameter {

	/**
	 * Both flags start false and the three strings start null until their setters run; both flags
	 * may be true at once.
	 */
	private boolean isConnectionRuntimeParameter;
	private boolean isObjectRuntimeParameter;
	private String connectionParameterName;
	private String objectParameterName;
	private String objectDefaultValue;

	/**
	 * Hands the fixed string "mtTaskRuntimeParameterData" to Parameter's String constructor, which
	 * forwards it to NamedModel.
	 */
	public MTTaskRuntimeParameter() {
		super("mtTaskRuntimeParameterData");
	}

	public boolean isConnectionRuntimeParameter() {
		return isConnectionRuntimeParameter;
	}

	public void setConnectionRuntimeParameter(boolean isConnectionRuntimeParameter) {
		this.isConnectionRuntimeParameter = isConnectionRuntimeParameter;
	}

	public boolean isObjectRuntimeParameter() {
		return isObjectRuntimeParameter;
	}

	public void setObjectRuntimeParameter(boolean isObjectRuntimeParameter) {
		this.isObjectRuntimeParameter = isObjectRuntimeParameter;
	}

	public String getConnectionParameterName() {
		return connectionParameterName;
	}

	public void setConnectionParameterName(String connectionParameterName) {
		this.connectionParameterName = connectionParameterName;
	}

	public String getObjectParameterName() {
		return objectParameterName;
	}

	public void setObjectParameterName(String objectParameterName) {
		this.objectParameterName = objectParameterName;
	}

	public String getObjectDefaultValue() {
		return objectDefaultValue;
	}

	public void setObjectDefaultValue(String objectDefaultValue) {
		this.objectDefaultValue = objectDefaultValue;
	}
}
