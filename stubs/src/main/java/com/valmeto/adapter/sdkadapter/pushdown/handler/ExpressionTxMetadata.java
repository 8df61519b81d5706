/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.pushdown.handler.ExpressionTxMetadata: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.pushdown.handler;

import com.valmeto.adapter.sdkadapter.aso.utils.SDKColInfoImpl;
import com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.auto.SAD_Expression;
import com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.auto.SAD_ExpressionOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_DerivedField;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;

/** An expression transformation: passes its input ports on and computes each output port from its expression. */
public class ExpressionTxMetadata extends PushdownMetadata.TxMetadata {
	public ExpressionTxMetadata(SDKColInfoImpl[] colInfo, int txId, int branchId, boolean reusable) {
		super(colInfo, txId, branchId, reusable);
	}

	/** Adds an expression operation: input ports as references, output ports as derived fields with their expressions. */
	public SAD_ExpressionOperation analyzeExpression(PushdownMetadata pushdown) {
		SAD_Operation input = input();
		SAD_ExpressionOperation op = SAD_ExpressionOperation.newObj(sourceOperation());
		for (SDKColInfoImpl col : colInfo) {
			if (col == null)
				continue;
			if (col.getPortType() == SDKColInfoImpl.OUTPUT) {
				SAD_DerivedField result = derived(col);
				op.addField(result);
				SAD_Expression expression = SAD_Expression.newObj(sourceOperation());
				expression.setExpression(col.getExpression());
				expression.setResult(result);
				op.addExpression(expression);
			} else {
				op.addField(field(col, input));
			}
		}
		return add(op, nameFor("Expression"), input);
	}
}
