package com.valmeto.ctf.product.cloud.models;

/**
 * A FILTER property of a DTT; advancedFilterExpression tells whether text is a native expression
 * rather than a simple condition.
 */
public class DTTFilterTx extends DTTFieldMapping {

	private boolean advancedFilterExpression;

	public boolean isAdvancedFilterExpression() {
		return advancedFilterExpression;
	}

	public void setAdvancedFilterExpression(boolean advancedFilterExpression) {
		this.advancedFilterExpression = advancedFilterExpression;
	}
}
