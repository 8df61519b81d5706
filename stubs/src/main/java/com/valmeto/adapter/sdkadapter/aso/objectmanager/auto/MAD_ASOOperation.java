/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.objectmanager.auto.MAD_ASOOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.objectmanager.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.logical.objectmanager.manual.ObjectManagerContextImpl;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;

/** Object manager of an ASO operation: validates its projection graph. */
public class MAD_ASOOperation implements java.io.Serializable {
	private final SD_ASOOperation owner;

	public MAD_ASOOperation(SD_ASOOperation owner) {
		this.owner = owner;
	}

	/**
	 * True when the operation has a projection, every operation is named, and every input
	 * operation that is set belongs to the same projection.
	 */
	public boolean validateAll(boolean fixErrors, ObjectManagerContextImpl ctx, SD_ASOOperation operation, Object listener) {
		SD_ASOOperation op = operation != null ? operation : owner;
		if (op.getProjections().isEmpty())
			return false;
		for (SAD_Projection proj : op.getProjections()) {
			for (SAD_OperationBase ob : proj.getOperations()) {
				if (ob.getName() == null)
					return false;
				SAD_Operation in = ob instanceof SAD_Operation ? ((SAD_Operation) ob).getInputOperation() : null;
				if (in != null && !proj.getOperations().contains(in))
					return false;
			}
		}
		return true;
	}
}
