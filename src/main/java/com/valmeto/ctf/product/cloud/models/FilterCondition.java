package com.valmeto.ctf.product.cloud.models;

/**
 * Base of the source filter conditions.
 */
public class FilterCondition extends RestModel {

	public FilterCondition() {
	}

	public FilterCondition(String type) {
		super(type);
	}
}
