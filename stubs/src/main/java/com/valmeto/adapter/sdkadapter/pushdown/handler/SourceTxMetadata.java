/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.pushdown.handler.SourceTxMetadata: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.pushdown.handler;

import com.valmeto.adapter.sdkadapter.aso.utils.SDKColInfoImpl;
import com.valmeto.adapter.sdkadapter.projection.joinoperation.semantic.auto.SAD_JoinOperation;
import com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.auto.SAD_ProjectionOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;

/** A source transformation: the columns the source (possibly a join of several objects) hands on. */
public class SourceTxMetadata extends PushdownMetadata.TxMetadata {
	private final String name;
	private boolean sourceJoinPDOSupported;

	public SourceTxMetadata(SDKColInfoImpl[] colInfo, int txId, int branchId, boolean reusable, String name) {
		super(colInfo, txId, branchId, reusable);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isSourceJoinPDOSupported() {
		return sourceJoinPDOSupported;
	}

	public void setSourceJoinPDOSupported(boolean sourceJoinPDOSupported) {
		this.sourceJoinPDOSupported = sourceJoinPDOSupported;
	}

	/** Adds a projection of the source ports; a joined source needs join pushdown support. */
	public SAD_ProjectionOperation analyzeSource(PushdownMetadata pushdown) {
		if (!sourceJoinPDOSupported && projection().getFirstOfType(SAD_JoinOperation.class) != null)
			throw new IllegalStateException("Source " + name + " joins several objects but join pushdown is not supported");
		SAD_Operation input = input();
		SAD_ProjectionOperation op = SAD_ProjectionOperation.newObj(sourceOperation());
		for (SDKColInfoImpl col : colInfo)
			if (col != null)
				op.addField(field(col, input));
		PushdownMetadata.getMergeContext().setSourceTraversed(true);
		return add(op, nameFor(name == null ? "Source" : name), input);
	}
}
