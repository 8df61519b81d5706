/*
 * Holds one source filter of a DTT as five strings, with no checks. It extends nothing, so unlike
 * SimpleFilterCondition it writes no "@type", and it keeps the data type under type rather than
 * dataType.
 */
package com.valmeto.ctf.product.cloud.models;

/**
 * One "field operator value" filter of a DTT source; type is the field's data type.
 */
public class DTTSimpleFilterCondition {

	private String objectName;
	private String field;
	private String operator;
	private String type;
	/**
	 * Always text, whatever type says.
	 */
	private String value;

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
