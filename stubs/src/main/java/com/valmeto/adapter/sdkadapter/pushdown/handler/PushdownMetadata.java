/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.pushdown.handler.PushdownMetadata: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.pushdown.handler;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.utils.SDKColInfoImpl;
import com.valmeto.adapter.sdkadapter.logical.objectmanager.manual.ObjectManagerContextImpl;
import com.valmeto.adapter.sdkadapter.logical.objectmanager.manual.SessionVariableContextImpl;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_DerivedField;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OpFieldRef;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.metadata.common.types.semantic.auto.SAType;

import java.util.HashMap;
import java.util.Map;

/**
 * Merges transformations of a mapping into the read projections of its source ASO operations.
 * The maps describing the mapping are static and shared: which transformation runs in which
 * branch (txBranchMap), its operation kind (txOperMap), which projection operation belongs to
 * which transformation per branch (branchOpTxMap) and the source ASO operation of each branch
 * (srcAsoOpMap). Each analyze call of a *TxMetadata adds its operations to the branch's read
 * projection, in front of the platform sink, and maps their names to its transformation id.
 */
public class PushdownMetadata {
	private static Map<Integer, String> txOperMap = new HashMap<Integer, String>();
	private static Map<Integer, Integer> txBranchMap = new HashMap<Integer, Integer>();
	private static Map<Integer, Map<String, Integer>> branchOpTxMap = new HashMap<Integer, Map<String, Integer>>();
	private static Map<Integer, SD_ASOOperation> srcAsoOpMap = new HashMap<Integer, SD_ASOOperation>();
	private static MergeContext mergeContext = new MergeContext();

	private final boolean pushdownEnabled;
	private final boolean sourcePDO;
	private final boolean fullPDO;
	private final ObjectManagerContextImpl objectManagerContext;
	private final SessionVariableContextImpl sessionContext;
	private final boolean viewPDO;

	/** Starts a new merge: the merge context is reset; the static maps are set by the caller. */
	public PushdownMetadata(boolean pushdownEnabled, boolean sourcePDO, boolean fullPDO,
			ObjectManagerContextImpl objectManagerContext, SessionVariableContextImpl sessionContext, boolean viewPDO) {
		this.pushdownEnabled = pushdownEnabled;
		this.sourcePDO = sourcePDO;
		this.fullPDO = fullPDO;
		this.objectManagerContext = objectManagerContext;
		this.sessionContext = sessionContext;
		this.viewPDO = viewPDO;
		mergeContext = new MergeContext();
	}

	public boolean isPushdownEnabled() {
		return pushdownEnabled;
	}

	public boolean isSourcePDO() {
		return sourcePDO;
	}

	public boolean isFullPDO() {
		return fullPDO;
	}

	public ObjectManagerContextImpl getObjectManagerContext() {
		return objectManagerContext;
	}

	public SessionVariableContextImpl getSessionContext() {
		return sessionContext;
	}

	public boolean isViewPDO() {
		return viewPDO;
	}

	public static Map<Integer, String> getTxOperMap() {
		return txOperMap;
	}

	public static void setTxOperMap(Map<Integer, String> map) {
		txOperMap = map == null ? new HashMap<Integer, String>() : map;
	}

	public static Map<Integer, Integer> getTxBranchMap() {
		return txBranchMap;
	}

	public static void setTxBranchMap(Map<Integer, Integer> map) {
		txBranchMap = map == null ? new HashMap<Integer, Integer>() : map;
	}

	public static Map<Integer, Map<String, Integer>> getBranchOpTxMap() {
		return branchOpTxMap;
	}

	public static void setBranchOpTxMap(Map<Integer, Map<String, Integer>> map) {
		branchOpTxMap = map == null ? new HashMap<Integer, Map<String, Integer>>() : map;
	}

	public static Map<Integer, SD_ASOOperation> getSrcAsoOpMap() {
		return srcAsoOpMap;
	}

	public static void setSrcAsoOpMap(Map<Integer, SD_ASOOperation> map) {
		srcAsoOpMap = map == null ? new HashMap<Integer, SD_ASOOperation>() : map;
	}

	public static MergeContext getMergeContext() {
		return mergeContext;
	}

	/** Which parts of the mapping the merge has gone through. */
	public static class MergeContext implements java.io.Serializable {
		private boolean sourceTraversed;
		private boolean lookupTraversed;
		private boolean routerTraversed;

		public boolean isSourceTraversed() {
			return sourceTraversed;
		}

		public void setSourceTraversed(boolean sourceTraversed) {
			this.sourceTraversed = sourceTraversed;
		}

		public boolean isLookupTraversed() {
			return lookupTraversed;
		}

		public void setLookupTraversed(boolean lookupTraversed) {
			this.lookupTraversed = lookupTraversed;
		}

		public boolean isRouterTraversed() {
			return routerTraversed;
		}

		public void setRouterTraversed(boolean routerTraversed) {
			this.routerTraversed = routerTraversed;
		}
	}

	/** What every transformation has: its ports, id, branch, and where its operations go. */
	public abstract static class TxMetadata implements java.io.Serializable {
		protected final SDKColInfoImpl[] colInfo;
		protected final int txId;
		protected final int branchId;
		protected final boolean reusable;

		protected TxMetadata(SDKColInfoImpl[] colInfo, int txId, int branchId, boolean reusable) {
			this.colInfo = colInfo == null ? new SDKColInfoImpl[0] : colInfo;
			this.txId = txId;
			this.branchId = branchId;
			this.reusable = reusable;
		}

		public SDKColInfoImpl[] getColInfo() {
			return colInfo;
		}

		public int getTxId() {
			return txId;
		}

		public int getBranchId() {
			return branchId;
		}

		public boolean isReusable() {
			return reusable;
		}

		protected SD_ASOOperation sourceOperation() {
			SD_ASOOperation op = srcAsoOpMap.get(branchId);
			if (op == null)
				throw new IllegalStateException("No source ASO operation for branch " + branchId);
			return op;
		}

		protected SAD_Projection projection() {
			SAD_Projection proj = sourceOperation().getReadProjection();
			if (proj == null)
				throw new IllegalStateException("The source ASO operation of branch " + branchId + " has no read projection");
			return proj;
		}

		/** The last operation of the branch that belongs to transformation id, or null. */
		protected SAD_Operation outputOf(int id) {
			if (id < 0)
				return null;
			Map<String, Integer> ops = branchOpTxMap.get(branchId);
			String kind = txOperMap.get(id);
			SAD_Operation found = null;
			for (SAD_OperationBase op : projection().getOperations()) {
				if (!(op instanceof SAD_Operation) || op instanceof SAD_PlatformSink || op.getName() == null)
					continue;
				if ((ops != null && Integer.valueOf(id).equals(ops.get(op.getName()))) || op.getName().equals(kind))
					found = (SAD_Operation) op;
			}
			return found;
		}

		/** Where the ports come from: the transformation of the first port that names one, else the platform sink's input. */
		protected SAD_Operation input() {
			for (SDKColInfoImpl c : colInfo) {
				if (c == null)
					continue;
				SAD_Operation op = outputOf(c.getFromTxId());
				if (op != null)
					return op;
			}
			SAD_PlatformSink sink = (SAD_PlatformSink) projection().getFirstOfType(SAD_PlatformSink.class);
			return sink == null ? null : sink.getInputOperation();
		}

		/** The name declared for this transformation in branchOpTxMap and not yet used, else the given name. */
		protected String nameFor(String fallback) {
			Map<String, Integer> ops = branchOpTxMap.get(branchId);
			if (ops != null)
				for (Map.Entry<String, Integer> e : ops.entrySet())
					if (Integer.valueOf(txId).equals(e.getValue()) && projection().getOperationUsingName(e.getKey()) == null)
						return e.getKey();
			return fallback;
		}

		/** Adds the operation in front of the platform sink under a unique name and maps it to this transformation. */
		protected <T extends SAD_Operation> T add(T op, String name, SAD_Operation input) {
			SAD_Projection proj = projection();
			op.setName(proj.getUniqueOpName(name));
			op.setInputOperation(input);
			SAD_OperationBase sink = proj.getFirstOfType(SAD_PlatformSink.class);
			proj.addOperation(sink == null ? proj.getOperationSize() : proj.getOperations().indexOf(sink), op);
			Map<String, Integer> ops = branchOpTxMap.get(branchId);
			if (ops == null) {
				ops = new HashMap<String, Integer>();
				branchOpTxMap.put(branchId, ops);
			}
			ops.put(op.getName(), txId);
			txBranchMap.put(txId, branchId);
			return op;
		}

		/** A reference to the input field the port reads (by source name, else by its own name), else a field of the port's own type. */
		protected SAD_FieldBase field(SDKColInfoImpl col, SAD_Operation input) {
			SAD_FieldBase from = null;
			if (input != null && col.getPortType() != SDKColInfoImpl.OUTPUT) {
				if (col.getSourceName() != null && !col.getSourceName().isEmpty())
					from = input.getFieldUsingName(col.getSourceName());
				if (from == null)
					from = input.getFieldUsingName(col.getName());
			}
			if (from != null) {
				SAD_OpFieldRef ref = SAD_OpFieldRef.newObj(sourceOperation());
				ref.setAncestorField(from);
				ref.setName(col.getName());
				return ref;
			}
			return derived(col);
		}

		protected SAD_DerivedField derived(SDKColInfoImpl col) {
			SAD_DerivedField f = SAD_DerivedField.newObj(sourceOperation());
			f.setName(col.getName());
			f.setPrecision(col.getPrecision());
			f.setScale(col.getScale());
			f.setType(dataType(col.getDataTypeId()));
			return f;
		}
	}

	/** The platform data type of an id, from SD_Projection's data type map. */
	@SuppressWarnings("unchecked")
	static SAType dataType(int id) {
		try {
			SD_Projection.initDataTypeMap();
			java.lang.reflect.Field f = SD_Projection.class.getDeclaredField("PLAT_DATATTYPE_MAP");
			f.setAccessible(true);
			return ((Map<Integer, ? extends SAType>) f.get(null)).get(id);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
