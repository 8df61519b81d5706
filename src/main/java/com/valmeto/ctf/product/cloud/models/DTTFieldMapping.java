package com.valmeto.ctf.product.cloud.models;

/**
 * A text property of a DTT, e.g. name $p_field_map$, type FIELD_MAPPING and the field map as
 * text.
 */
public class DTTFieldMapping {

	private String name;
	private String type;
	private String text;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
