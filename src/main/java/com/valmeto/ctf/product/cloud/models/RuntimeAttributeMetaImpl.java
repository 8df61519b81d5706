package com.valmeto.ctf.product.cloud.models;

/**
 * Description of one runtime attribute of a source or target, as listed by the connection
 * metadata call.
 */
public class RuntimeAttributeMetaImpl {

	private String name;
	private String label;
	private String type;
	private String defaultValue;
	private boolean required;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}
}
