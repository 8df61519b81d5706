/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.manual.SD_ExpressionOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.manual;

import com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.auto.SAD_ExpressionOperation;

import java.util.ArrayList;
import java.util.List;

public class SD_ExpressionOperation extends SAD_ExpressionOperation {
	private final List<Object> ancestorOperations = new ArrayList<Object>();

	/** Operations (besides the input) this expression reads from. */
	public List<Object> getAncestorOperations() {
		return ancestorOperations;
	}

	public void addAncestorOperation(Object operation) {
		ancestorOperations.add(operation);
	}
}
