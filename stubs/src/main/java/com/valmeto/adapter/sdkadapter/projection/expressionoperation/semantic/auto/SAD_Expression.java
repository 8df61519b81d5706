/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.auto.SAD_Expression: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_DerivedField;

/** One expression of an expression operation and the field receiving its result. */
public class SAD_Expression implements java.io.Serializable {
	private String expression;
	private SAD_DerivedField result;

	public static SAD_Expression newObj(SD_ASOOperation owner) {
		return new SAD_Expression();
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public SAD_DerivedField getResult() {
		return result;
	}

	public void setResult(SAD_DerivedField result) {
		this.result = result;
	}
}
