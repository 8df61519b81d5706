/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.utils.ExpressionInfo: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.utils;

import com.valmeto.adapter.sdkadapter.projection.expression.D_BinaryOperatorEnum;
import com.valmeto.adapter.sdkadapter.projection.expression.D_UnaryOperatorEnum;
import com.valmeto.adapter.sdkadapter.projection.simpleexpression.D_LogicalOperatorEnum;

import java.util.ArrayList;
import java.util.List;

/** What expressions a connector supports in a filter or join: simple expressions and which operators. */
public class ExpressionInfo implements java.io.Serializable {
	private boolean simpleExpression;
	private List<D_BinaryOperatorEnum> supportedBinaryOperators = new ArrayList<D_BinaryOperatorEnum>();
	private List<D_UnaryOperatorEnum> supportedUnaryOperators = new ArrayList<D_UnaryOperatorEnum>();
	private D_LogicalOperatorEnum logOperator;

	public boolean isSimpleExpression() {
		return simpleExpression;
	}

	public void setSimpleExpression(boolean simpleExpression) {
		this.simpleExpression = simpleExpression;
	}

	public List<D_BinaryOperatorEnum> getSupportedBinaryOperators() {
		return supportedBinaryOperators;
	}

	public void setSupportedBinaryOperators(List<D_BinaryOperatorEnum> supportedBinaryOperators) {
		this.supportedBinaryOperators = supportedBinaryOperators;
	}

	public List<D_UnaryOperatorEnum> getSupportedUnaryOperators() {
		return supportedUnaryOperators;
	}

	public void setSupportedUnaryOperators(List<D_UnaryOperatorEnum> supportedUnaryOperators) {
		this.supportedUnaryOperators = supportedUnaryOperators;
	}

	public D_LogicalOperatorEnum getLogOperator() {
		return logOperator;
	}

	public void setLogOperator(D_LogicalOperatorEnum logOperator) {
		this.logOperator = logOperator;
	}
}
