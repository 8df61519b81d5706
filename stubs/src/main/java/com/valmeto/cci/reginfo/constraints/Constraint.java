/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.constraints.Constraint: only what CTF calls. */
package com.valmeto.cci.reginfo.constraints;

public class Constraint {
	private String expression;

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	@Override
	public String toString() {
		return expression;
	}
}
