/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.pushdown.handler.SequenceTxMetadata: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.pushdown.handler;

import com.valmeto.adapter.sdkadapter.aso.utils.SDKColInfoImpl;
import com.valmeto.adapter.sdkadapter.projection.sequenceoperation.semantic.auto.SAD_SequenceOperation;

/** A sequence generator transformation: its output ports (NEXTVAL, CURRVAL) take generated numbers. */
public class SequenceTxMetadata extends PushdownMetadata.TxMetadata {
	private final int incrementBy;
	private final long startValue;
	private final long endValue;
	private final boolean cycle;
	private final long currentValue;
	private final boolean reset;
	private final boolean connected;
	private final String name;
	private final boolean shared;

	public SequenceTxMetadata(SDKColInfoImpl[] colInfo, int txId, int branchId, int incrementBy, long startValue,
			long endValue, boolean cycle, long currentValue, boolean reset, boolean connected, String name,
			boolean shared) {
		super(colInfo, txId, branchId, false);
		this.incrementBy = incrementBy;
		this.startValue = startValue;
		this.endValue = endValue;
		this.cycle = cycle;
		this.currentValue = currentValue;
		this.reset = reset;
		this.connected = connected;
		this.name = name;
		this.shared = shared;
	}

	public int getIncrementBy() {
		return incrementBy;
	}

	public long getStartValue() {
		return startValue;
	}

	public long getEndValue() {
		return endValue;
	}

	public boolean isCycle() {
		return cycle;
	}

	public long getCurrentValue() {
		return currentValue;
	}

	public boolean isReset() {
		return reset;
	}

	public boolean isConnected() {
		return connected;
	}

	public String getName() {
		return name;
	}

	public boolean isShared() {
		return shared;
	}

	/** Adds a sequence operation without input; numbering continues from the current value (the start value after a reset). */
	public SAD_SequenceOperation analyzeSequence(PushdownMetadata pushdown) {
		SAD_SequenceOperation op = SAD_SequenceOperation.newObj(sourceOperation());
		op.setStartValue(reset ? startValue : currentValue);
		op.setEndValue(endValue);
		op.setIncrementBy(incrementBy);
		op.setCycle(cycle);
		for (SDKColInfoImpl col : colInfo)
			if (col != null)
				op.addField(derived(col));
		return add(op, nameFor(name == null ? "Sequence" : name), null);
	}
}
