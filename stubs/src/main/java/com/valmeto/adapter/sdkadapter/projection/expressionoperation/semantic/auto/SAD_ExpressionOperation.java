/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.auto.SAD_ExpressionOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;
import com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.manual.SD_ExpressionOperation;
import java.util.ArrayList;
import java.util.List;

public class SAD_ExpressionOperation extends SD_Operation {
	public static SAD_ExpressionOperation newObj(SD_ASOOperation owner) {
		return new SD_ExpressionOperation();
	}

	private final List<SAD_Expression> expressions = new ArrayList<SAD_Expression>();

	public List<SAD_Expression> getExpressions() {
		return expressions;
	}

	public void addExpression(SAD_Expression expression) {
		expressions.add(expression);
	}
}
