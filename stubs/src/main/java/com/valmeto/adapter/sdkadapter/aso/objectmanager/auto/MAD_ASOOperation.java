/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.objectmanager.auto.MAD_ASOOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.objectmanager.auto;

import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_PushdownRuntimeMetadataImpl;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.logical.objectmanager.manual.ObjectManagerContextImpl;
import com.valmeto.adapter.sdkadapter.logical.objectmanager.manual.SessionVariableContextImpl;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;

import java.lang.reflect.InvocationTargetException;

/** Object manager of an ASO operation: validates its projection graph. */
public class MAD_ASOOperation implements java.io.Serializable {
	private final SD_ASOOperation owner;

	public MAD_ASOOperation(SD_ASOOperation owner) {
		this.owner = owner;
	}

	/**
	 * True when the operation has a projection, every operation is named, and every input
	 * operation that is set belongs to the same projection. With pushdown enabled in the context's
	 * session and pushdown metadata on the operation, the connector's pushdown handler must also
	 * accept it (and then fills the metadata's pushdown contexts).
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
		SessionVariableContextImpl session = ctx == null ? null : ctx.getSessionContext();
		if (session == null || !session.isPushdownEnabled() || !(op.getPushdownRuntimeMetadata() instanceof D_PushdownRuntimeMetadataImpl))
			return true;
		return pushdown(op, (D_PushdownRuntimeMetadataImpl) op.getPushdownRuntimeMetadata(), session);
	}

	/**
	 * Hands the operation to the pushdown handler its connector names (descriptor key pdoHandler):
	 * its method pushdown(SD_ASOOperation, D_PushdownRuntimeMetadataImpl, SessionVariableContextImpl)
	 * returns whether it can push the operation down and fills the metadata's pushdown contexts.
	 */
	private static boolean pushdown(SD_ASOOperation op, D_PushdownRuntimeMetadataImpl metadata, SessionVariableContextImpl session) {
		String adapterId = op._get_imfObject().getBaseASO() == null ? null : op._get_imfObject().getBaseASO().getExtensionId();
		if (adapterId == null || ExtensionManager.getInstance().getConnectorProperties(adapterId).getProperty("pdoHandler", "").trim().isEmpty())
			return false;
		Object handler = ExtensionManager.getInstance().createConnectorObject(adapterId, "pdoHandler");
		try {
			return Boolean.TRUE.equals(handler.getClass()
					.getMethod("pushdown", SD_ASOOperation.class, D_PushdownRuntimeMetadataImpl.class, SessionVariableContextImpl.class)
					.invoke(handler, op, metadata, session));
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("The pushdown handler of connector " + adapterId + " has no method pushdown", e);
		}
	}
}
