package com.valmeto.ctf.product.cloud.models;

/**
 * One "field operator value" filter on a source object, e.g. field Age, operator greaterThan,
 * value 30. value is kept as text; dataType tells how to compare it.
 */
public class SimpleFilterCondition extends FilterCondition {

	private String objectName;
	private String field;
	private String operator;
	private String dataType;
	private String value;

	public SimpleFilterCondition() {
		super("simpleFilterCondition");
	}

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

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
