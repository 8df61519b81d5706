package com.valmeto.ctf.product.cloud.models;

/**
 * A text-valued binding, such as the field mapping or the data driven condition.
 */
public class DMTJobParamGeneric extends DMTJobParam {

	private String type;
	private String text;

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
